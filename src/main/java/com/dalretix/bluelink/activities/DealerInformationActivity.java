/*
 * Shows the dealer contact details stored on the current user and lets them be edited and saved.
 * initViews takes the dealer info from the user held by LocationProvider, or blank values, and
 * enters view mode through setEditMode, which swaps the buttons, switches the input types and
 * refills the fields from dealerInfo. In view mode, tapping the phone, email or website field
 * dials, writes or opens it. In edit mode a shared text watcher enables Save only while name,
 * phone and email are non-empty. Save asks for confirmation, sends a User built from the fields to
 * createUser, stores the returned user and closes on success, and shows the error in a dialog on
 * failure.
 */
package com.dalretix.bluelink.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.DealerInfo;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;

import app.binding.DealerInformationBinding;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import managers.LocationProvider;

import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.EmptyTextWatcher;
import dialogs.MessageDialog;

public class DealerInformationActivity extends BaseSharedActivity<DealerInformationBinding> {

    ProgressLayout progressLayout;

    Button editButton;

    Button cancelButton;

    Button saveButton;

    Button backButton;

    Button serviceConnectButton;

    EditText nameField;

    EditText emailField;

    EditText websiteField;

    EditText phoneField;

    private MessageDialog messageDialog;
    /**
     * Source for every refill of the fields. It changes only when the server answers a save, so
     * leaving edit mode through Cancel discards typed text by refilling from these stored values.
     */
    private DealerInfo dealerInfo;
    /**
     * Gates the tap actions on the phone, email and website fields, and chooses plain or
     * underlined text in populateFields.
     */
    private boolean editMode = false;

    /**
     * One instance is shared by all four fields. The setText calls in populateFields also fire it,
     * so the Save button's enabled state is recomputed after every refill as well as after typing.
     */
    private final TextWatcher textWatcher = new EmptyTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The website is not checked, so Save can be enabled with an empty website.
            AppUtils.setButtonEnabled(saveButton, hasRequiredFields());
        }
    };

    @Override
    protected DealerInformationBinding createBinding() {
        return DealerInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;
        serviceConnectButton = binding.btServiceDealerConnect;
        backButton = binding.btDealerInformationDone;
        editButton = binding.btUpdateDealer;
        cancelButton = binding.btCancel;
        saveButton = binding.btSave;
        websiteField = binding.tvDealerWebsite;
        emailField = binding.tvDealerEmail;
        phoneField = binding.tvDealerPhone;
        nameField = binding.tvDealerName;

        User user = LocationProvider.getInstance().getUser();

        // Each step of the chain may be null. The fallback of four empty strings lets
        // populateFields run without null checks on dealerInfo.
        if (user != null && user.getUserData() != null && user.getUserData().getDealerInfo() != null) {
            dealerInfo = user.getUserData().getDealerInfo();
        } else {
            dealerInfo = new DealerInfo("", "", "", "");
        }

        // Order matters: dealerInfo must be set and the watchers registered before
        // setEditMode(false) fills the fields, so that the initial fill already sets Save's
        // enabled state.
        updateServiceConnectVisibility();
        registerTextWatchers();
        setEditMode(false);

        serviceConnectButton.setOnClickListener(this::onServiceConnectClicked);
        backButton.setOnClickListener(this::onBackClicked);
        editButton.setOnClickListener(this::onEditClicked);
        binding.btDealerSmartDataReport.setOnClickListener(this::onSmartDataReportClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
        phoneField.setOnClickListener(this::onPhoneClicked);
        emailField.setOnClickListener(this::onEmailClicked);
        websiteField.setOnClickListener(this::onWebsiteClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        saveButton.setOnClickListener(this::onSaveButtonClicked);
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.dealer_information_title);
    }

    public void exitEditMode() {
        setEditMode(false);
    }

    public void goBack() {
        onBackPressed();
    }

    public void openEmail() {

        // Taps in edit mode only place the cursor. toString drops the underline span added in view
        // mode, so the plain address is sent.
        if (!editMode && !TextUtils.isEmpty(emailField.getText().toString())) {
            AppUtils.sendEmail(this, emailField.getText().toString());
        }
    }

    public void showHelp() {

        AppUtils.openHelp(this,
                getString(R.string.dealer_information_help_page_title),
                getString(R.string.dealer_information_help_message));
    }

    public void dialPhone() {

        // Same guard as openEmail: the field must be in view mode and non-empty.
        if (!editMode && !TextUtils.isEmpty(phoneField.getText().toString())) {
            AppUtils.dialPhone(this, phoneField.getText().toString());
        }
    }

    /**
     * Shows a dialog with the text: "Saving changes".
     */
    public void showSaveDialog() {

        // Dismiss the previous dialog, if there is one
        DialogUtils.dismissDialog(activeDialog);

        // Create the dialog
        activeDialog = DialogUtils.createResourceDialog(
                this,
                R.string.note,
                R.string.saving_changes,
                R.string.ok,
                this::dismissSaveDialog,
                this::onSaveConfirmed);

        // Show the dialog
        DialogUtils.showDialog(activeDialog);
    }

    public void openServiceConnect() {

        Intent serviceConnectIntent = new Intent(this, ServiceConnectActivity.class);
        startActivity(serviceConnectIntent);
    }

    public void openSmartDataReport() {
        startActivity(new Intent(this, SmartDataReportActivity.class));
    }

    public void enterEditMode() {
        setEditMode(true);
    }

    public void openWebsite() {

        // Same guard as openEmail, with the field text passed unchanged as the URL.
        if (!editMode && !TextUtils.isEmpty(websiteField.getText().toString())) {
            AppUtils.openUrl(this, websiteField.getText().toString());
        }
    }

    /**
     * Registers the text watchers for the input fields.
     */
    private void registerTextWatchers() {
        // Phone, name and email feed hasRequiredFields. The website watcher only re-runs the same
        // check.
        nameField.addTextChangedListener(textWatcher);
        websiteField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
        phoneField.addTextChangedListener(textWatcher);
    }

    /**
     * Creates a message dialog with the provided message.
     * @param message String to display.
     */
    private void showMessageDialog(String message) {
        // Only builds the dialog and keeps it in messageDialog. The caller must show it, as the
        // error path in saveDealerInfo does right after.
        messageDialog = DialogUtils.createDialog(this, message, true, this::dismissMessageDialog);
    }

    private void onServiceConnectClicked(View v) {
        openServiceConnect();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onEditClicked(View v) {
        enterEditMode();
    }

    private void onSmartDataReportClicked(View v) {
        openSmartDataReport();
    }

    private void onHelpClicked(View v) {
        showHelp();
    }

    private void onPhoneClicked(View v) {
        dialPhone();
    }

    private void onEmailClicked(View v) {
        openEmail();
    }

    private void onWebsiteClicked(View v) {
        openWebsite();
    }

    private void onCancelClicked(View v) {
        exitEditMode();
    }

    private void onSaveButtonClicked(View v) {
        showSaveDialog();
    }

    private void dismissMessageDialog(View v) {
        messageDialog.dismiss();
    }

    private void dismissSaveDialog(View v) {
        // Closes the confirmation dialog built in showSaveDialog, held in the inherited
        // activeDialog field.
        activeDialog.dismiss();
    }

    /**
     * Callback for the "Saving changes" dialog.
     * @param dialogInterface Active dialog.
     */
    private void onSaveConfirmed(DialogInterface dialogInterface) {
        // The dialog passes itself in, and the argument is ignored. The network save starts only
        // from this callback.
        saveDealerInfo();
    }

    private void saveDealerInfo() {

        // Hide the keyboard
        AppUtils.hideKeyboard(nameField, this);

        // Show the progress indicator
        AppUtils.setViewVisible(progressLayout, true);

        // Create the dealer info model from the input fields
        String phone = phoneField.getText().toString();
        String website = websiteField.getText().toString();
        String email = emailField.getText().toString();
        String name = nameField.getText().toString();

        // Argument order is email, name, phone, website. Swapping any pair would store values
        // under the wrong key. This local shadows the field, which is updated only from the server
        // response.
        DealerInfo dealerInfo = new DealerInfo(email, name, phone, website);

        // Add it into the user data structure
        UserData userData = new UserData(dealerInfo);

        // The request carries only the dealer info, wrapped as UserData inside a new User.
        User user = new User(userData);

        // The request job is handed to the activity's job tracker. The callbacks run code that
        // touches views and dialogs of this activity.
        getJobTracker().add(ObnolorClient.getInstance().createUser(user, new ApiCallback<User>() {
            @Override
            public void onSuccess(User result) {
                AppUtils.setViewVisible(progressLayout, false);

                // The server's returned user replaces the shared one, so other screens reading
                // LocationProvider see the saved dealer info.
                LocationProvider.getInstance().setUser(result);

                DealerInformationActivity.this.dealerInfo = result.getUserData().getDealerInfo();

                // A successful save closes the screen, so the refreshed field value is not
                // displayed here.
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtils.setViewVisible(progressLayout, false);

                String message = AppUtils.getErrorMessage(DealerInformationActivity.this, throwable);
                showMessageDialog(message);
                // The progress overlay is hidden first, then the dialog built by showMessageDialog
                // is shown. The screen stays in edit mode with the typed values.
                DialogUtils.showDialog(messageDialog);
            }
        }));
    }

    /**
     * Enables/disables the edit mode.
     * @param enable True to enable edit mode
     */
    private void setEditMode(boolean enable) {

        // Hide the virtual keyboard.
        AppUtils.hideKeyboard(nameField, this);

        editMode = enable;

        // Edit and Back appear only in view mode; Cancel and Save only in edit mode.
        editButton.setVisibility(enable ? View.GONE : View.VISIBLE);
        backButton.setVisibility(enable ? View.GONE : View.VISIBLE);

        cancelButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(enable ? View.VISIBLE : View.GONE);

        // TYPE_NULL in view mode stops the keyboard from editing while the fields still receive
        // clicks for dial, email and website.
        emailField.setInputType(enable ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_NULL);
        nameField.setInputType(enable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
        phoneField.setInputType(enable ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_NULL);
        websiteField.setInputType(enable ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT : InputType.TYPE_NULL);

        // Called on every mode change, so entering edit mode swaps the underlined text for plain
        // text, and leaving it drops unsaved edits.
        populateFields();
    }

    /**
     * Shows the "Open Service Connect" button if required.
     */
    private void updateServiceConnectVisibility() {
        // Only made visible here. In dealer builds the button keeps whatever visibility the layout
        // gives it.
        if (!AppUtils.isDealerBuild()) {
            serviceConnectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Populate the views with the dealer information data.
     */
    private void populateFields() {
        // Underlining in view mode marks the three tappable fields. The name has no action, so it
        // is always plain.
        emailField.setText(editMode ? dealerInfo.getEmail() : AppUtils.underline(dealerInfo.getEmail()));
        phoneField.setText(editMode ? dealerInfo.getPhone() : AppUtils.underline(dealerInfo.getPhone()));
        websiteField.setText(editMode ? dealerInfo.getWebsite() : AppUtils.underline(dealerInfo.getWebsite()));
        nameField.setText(dealerInfo.getName());
    }

    /**
     * Checks whether all required fields are filled.
     * @return True if the required fields are filled
     */
    private boolean hasRequiredFields() {
        // Requires phone, name and email. For example, name "A", phone "1", empty email gives
        // false and keeps Save disabled.
        return !TextUtils.isEmpty(phoneField.getText().toString())
                && !TextUtils.isEmpty(nameField.getText().toString())
                && !TextUtils.isEmpty(emailField.getText().toString());
    }
}
