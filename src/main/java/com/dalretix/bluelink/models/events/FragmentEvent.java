/*
 * Immutable pairing of a BaseFragment with a String tag, both fixed at construction and returned
 * by getters without null checks.
 */
package com.dalretix.bluelink.models.events;

import com.dalretix.bluelink.fragments.BaseFragment;

public class FragmentEvent {

    private BaseFragment fragment;
    private String tag;

    public FragmentEvent(BaseFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public String getTag() {
        return tag;
    }
}
