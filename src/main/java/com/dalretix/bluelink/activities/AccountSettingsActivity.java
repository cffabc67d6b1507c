/*
 * Account settings screen built on BaseAccountSettingsActivity. It inflates AccountSettingsBinding
 * from the layout inflater, and after a delete it logs out locally through AppUtils, passing the
 * job tracker and true.
 */
package com.dalretix.bluelink.activities;

import app.binding.AccountSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class AccountSettingsActivity
        extends BaseAccountSettingsActivity {

    public AccountSettingsActivity() {
        super();
    }

    @Override
    protected AccountSettingsBinding createBinding() {
        AccountSettingsBinding inflate = AccountSettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void navigateAfterDelete() {
        AppUtils.logoutLocal(this, getJobTracker(), true);
    }

}
