/*
 * The same ViewModel setup as BaseViewModelActivity, built on ThermostatsBaseActivity: a ViewModel
 * of the constructor's class, scoped to this activity, is stored before super.onCreate runs, so
 * the superclass's creation steps can already use it.
 */
package com.dalretix.bluelink.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import app.viewmodel.ApplicationViewModel;

public abstract class BaseViewModelHostActivity<E extends ApplicationViewModel, VB extends ViewBinding> extends ThermostatsBaseActivity<VB> {

	private KClass<E> viewModelClass;
	protected E viewModel;

	public BaseViewModelHostActivity(KClass<E> clazz) {
		viewModelClass = clazz;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Kotlin class is turned into a Java Class for the provider. A configuration change
		// returns the same instance for this activity.
		E viewModel = ViewModelProviders.of(this)
				.get(JvmClassMappingKt.getJavaClass(viewModelClass));
		setViewModel(viewModel);
		super.onCreate(savedInstanceState);
	}

	protected final E getViewModel() {
		return viewModel;
	}

	protected final void setViewModel(E e) {
		viewModel = e;
	}

}
