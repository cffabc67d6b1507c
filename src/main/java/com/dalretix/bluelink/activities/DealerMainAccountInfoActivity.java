/*
 * Hosts the name step fragment, created with the register_type extra. When the fragment reports
 * completion through onStepCompleted, the activity copies first and last name from SessionManager
 * into the employee held by DealerSessionHolder and sends it with updateDealerEmployee. A progress
 * overlay covers the request. Success stores the returned employee and shows a saving dialog whose
 * button returns to the launch activity. Failure shows the error text.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.view.View;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.StepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountFirstStepFragment;
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee;

import app.binding.ActivityMainAccountInfoBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DialogUtils;
import dialogs.MessageDialog;
import session.DealerSessionHolder;
import session.SessionManager;

/**
 * Account info step of the dealer employee registration: shows the name step and then saves the
 * employee whose email and password the previous screens collected.
 */
public class DealerMainAccountInfoActivity extends BaseSharedActivity<ActivityMainAccountInfoBinding>
        implements StepFragment.OnStepFragmentInteractionListener {

    /**
     * Stays null when the intent has no extras, and is passed to the fragment unchanged.
     */
    private String registerType;
    private MessageDialog dialog;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void dismissDialogAndGoHome(View view) {
        DialogUtils.dismissDialog(dialog);
        Intent intent = AppUtils.getLaunchIntent(this);
        // CLEAR_TOP removes activities above an existing launch activity in the task. finish also
        // removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void saveEmployee() {
        // Requires the session holder to already contain an employee; a null value throws on the
        // next line.
        ServiceDealerEmployee employee = DealerSessionHolder.Companion.getInstance().getDealerEmployee().getValue();
        employee.setFirstName(SessionManager.getInstance().getFirstName());
        employee.setLastName(SessionManager.getInstance().getLastName());
        AppUtils.setViewVisible(binding.progressLayout, true);
        getJobTracker().add(ObnolorClient.getInstance().updateDealerEmployee(employee, new ApiCallback<ServiceDealerEmployee>() {
            @Override
            public void onSuccess(ServiceDealerEmployee result) {
                AppUtils.setViewVisible(binding.progressLayout, false);
                // Stores the server's copy rather than the locally modified one.
                DealerSessionHolder.Companion.getInstance().setEmployee(result);
                // The dialog is kept in a field so dismissDialogAndGoHome can close it before
                // navigating.
                dialog = DialogUtils.createSavingDialog(DealerMainAccountInfoActivity.this, null, view -> dismissDialogAndGoHome(view));
                dialog.show();
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtils.setViewVisible(binding.progressLayout, false);
                showErrorDialog(AppUtils.getErrorMessage(DealerMainAccountInfoActivity.this, throwable));
            }
        }));
    }

    @Override
    protected ActivityMainAccountInfoBinding createBinding() {
        return ActivityMainAccountInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            registerType = getIntent().getExtras().getString("register_type");
        }
        // The tag lets the fragment be found later by name in the fragment manager.
        replaceFragment(R.id.fl_update_acc_fragment_container,
                UpdateAccountFirstStepFragment.newInstance(registerType), "UpdateAccountFirstStepFragment");
        binding.topLogo.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.first_screen_activity_title);
    }

    @Override
    public void onStepCompleted() {
        // The fragment calls this through the listener interface, which makes the save the last
        // step of this screen.
        saveEmployee();
    }
}
