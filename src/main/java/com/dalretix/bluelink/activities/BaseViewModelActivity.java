/*
 * An activity base that gets a ViewModel of the class passed to the constructor, scoped to this
 * activity, and stores it before calling super.onCreate, so the superclass's creation steps can
 * already use it.
 */
package com.dalretix.bluelink.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import app.viewmodel.ApplicationViewModel;

public abstract class BaseViewModelActivity<E extends ApplicationViewModel, VB extends ViewBinding> extends BaseInviteActivity<VB> {

	private KClass<E> viewModelClass;
	protected E viewModel;

	public BaseViewModelActivity(KClass<E> clazz) {
		super();
		viewModelClass = clazz;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Kotlin class is converted to a Java Class for ViewModelProviders. This local shadows
		// the field and is stored through setViewModel.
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
