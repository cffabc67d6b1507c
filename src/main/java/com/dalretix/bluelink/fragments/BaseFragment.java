/*
 * Supplies common fragment plumbing. A subclass inflates its binding in createBinding,
 * onCreateView stores the result in binding, and onViewCreated then calls initViews, so initViews
 * can rely on binding being set. Rx subscriptions added to getDisposables are cleared in
 * onDestroy, and two helpers swap child fragments into a container.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.dalretix.bluelink.activities.BaseInviteActivity;

/**
 * Base {@link Fragment} whose layout is inflated through a view binding.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreateView and kept afterwards; it is null before the view is created.
     */
    protected VB binding;

    @Override
    public void onDestroy() {
        // clear disposes every subscription but leaves the container usable, unlike dispose, which
        // would make it dispose anything added later at once.
        disposables.clear();
        super.onDestroy();
    }

    @NonNull
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /** Returns the parent activity, throwing if it is missing or of the wrong type */
    @NonNull
    protected BaseInviteActivity requireBaseActivity() throws NullPointerException, IllegalStateException {
        // Both failures throw IllegalStateException: a null activity after detach, or a host not
        // derived from BaseInviteActivity.
        if(getActivity() == null) {
            throw new IllegalStateException("getActivity() is null. Fragment may have been detached");
        }

        if (!(getActivity() instanceof BaseInviteActivity)) {
            throw new IllegalStateException("Parent activity must inherit from BaseActivity.");
        }

        return (BaseInviteActivity) getActivity();
    }

    /**
     * Initializes the views of {@link #binding}.
     * <p/>
     * This method is called after the {@link #binding} has been inflated and set.
     */
    protected abstract void initViews();

    protected abstract VB createBinding(LayoutInflater inflater,
                                        ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    public void addChildFragment(int containerId,
                                 @NonNull Fragment fragment,
                                 @Nullable String tag) {
        // Uses replace, so any fragment already in the container is removed, and disallows the
        // back stack, so pressing back does not undo the change.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .disallowAddToBackStack()
                .commit();
    }

    public void replaceChildFragment(int containerId,
                                     @NonNull Fragment fragment,
                                     @Nullable String tag,
                                     @Nullable String backstackTag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A null backstackTag makes the replacement permanent, as in addChildFragment; a non-null
        // one lets back restore the previous child.
        if (backstackTag != null) {
            transaction.addToBackStack(backstackTag);
        }

        transaction.replace(containerId, fragment, tag).commit();
    }
}
