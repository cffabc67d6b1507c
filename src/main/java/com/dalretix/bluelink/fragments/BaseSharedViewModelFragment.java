/*
 * Gives a fragment a ViewModel scoped to its host activity, so every fragment of that activity
 * that asks for the same class gets one shared instance. onCreate resolves it from the Kotlin
 * class passed to the constructor. When shouldHandleBackPress returns true, onCreate also
 * registers a back callback that routes to the overridable onBackPressed.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import app.viewmodel.ApplicationViewModel;

/**
 * A Fragment with a connected ViewModel whose lifecycle is tied to the parent Activity.
 * <p/>
 * This class handles registering the shared ViewModel and back press escapes that can be
 * overridden to modify default behavior.
 */
public abstract class BaseSharedViewModelFragment<T extends ApplicationViewModel, VB extends ViewBinding> extends BaseFragment<VB> {

    protected T sharedViewModel;

    private KClass<T> clazz;
    /**
     * Private and never assigned in this class, so it stays false; subclasses enable back handling
     * by overriding shouldHandleBackPress.
     */
    private boolean backPressHandled;


    public BaseSharedViewModelFragment(KClass<T> clazz) {
        super();
        this.clazz = clazz;
    }

    private final void registerBackCallback() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseSharedViewModelFragment.this.onBackPressed();
            }
        };
        OnBackPressedDispatcher onBackPressedDispatcher = this.requireActivity().getOnBackPressedDispatcher();
        // Passing the fragment as lifecycle owner removes the callback automatically when the
        // fragment is destroyed. While enabled, the callback consumes every back press, so the
        // default empty onBackPressed swallows it.
        onBackPressedDispatcher.addCallback(this, callback);
    }

    /** Whether this fragment registers its own back press handling */
    protected boolean shouldHandleBackPress() {
        return backPressHandled;
    }

    protected void onBackPressed() {
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @NonNull
    protected final T getSharedViewModel() {
        T viewModel = this.sharedViewModel;

        return viewModel;
    }

    protected final void setSharedViewModel(@NonNull T viewModel) {
        this.sharedViewModel = viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Scoping to requireActivity rather than to the fragment is what shares the instance;
        // requireActivity throws if the fragment is not attached.
        ViewModel viewModel = ViewModelProviders.of(this.requireActivity()).get(JvmClassMappingKt.getJavaClass(this.clazz));
        setSharedViewModel((T) (ApplicationViewModel) viewModel);
        super.onCreate(savedInstanceState);
        if (shouldHandleBackPress()) {
            registerBackCallback();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
