/*
 * Collects a phone number, a country dialing prefix and an updates opt-in as one account step. The
 * country picker is built from two parallel string arrays shown as "prefix - ISO" entries; picking
 * one leaves only the prefix in the field. submitStep checks the input with isPhoneValid. On
 * success, savePhone writes the normalized phone to the host's account user, the LocationProvider
 * user and SessionManager (update mode), or to SessionManager alone (other modes), then notifies
 * the listener. On failure a ConfirmDialog offers to go on anyway through onRetryConfirmed.
 * setupCountryPicker must run before any method that reads countryPrefixes.
 */
package com.dalretix.bluelink.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.evdavel.cloudmatixsdk.models.User;

import java.util.ArrayList;
import java.util.List;

import app.binding.UpdateAccountFourthStepBinding;

import app.util.AppUtils;

import dialogs.ConfirmDialog;
import dialogs.EmptyTextWatcher;

import managers.LocationProvider;
import session.SessionManager;

/**
 * Fourth Step fragment for update account steps.
 */
public class UpdateAccountFourthStepFragment extends StepFragment<UpdateAccountFourthStepBinding> {

    private static final String REGISTER_TYPE = "register_type";
    /**
     * Parallel arrays filled by setupCountryPicker, where index i of each describes the same
     * country; they are null before that call.
     */
    String[] countryPrefixes, countryIsoCodes;
    private TextView helpText;
    private EditText phoneField;
    private CheckBox updateCheckBox;
    private AutoCompleteTextView countryCodeField;
    private ImageView supportIcon;
    private Button nextButton;
    /**
     * As in the other steps, this default survives only when the fragment has no arguments; a
     * Bundle without the key sets it to null.
     */
    private String registerType = "update_value";

    public static UpdateAccountFourthStepFragment newInstance(String registerType) {
        Bundle args = new Bundle();

        if (registerType != null) {
            args.putString(REGISTER_TYPE, registerType);
        }

        UpdateAccountFourthStepFragment fragment = new UpdateAccountFourthStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UpdateAccountFourthStepBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UpdateAccountFourthStepBinding.inflate(inflater, container, false);
    }

    /**
     * Phone digits are normalized by formatPhone before storing. A prefix reaches SessionManager
     * and the LocationProvider user only if it exactly matches a list entry (ignoring case), and
     * it is stored without dashes, e.g. "+12-34" becomes "+1234". The host's account user gets the
     * dash-stripped prefix even when it is not in the list.
     */
    private void savePhone() {
        String phone = this.phoneField.getText().toString();
        String prefix = countryCodeField.getText().toString();
        boolean isChecked = updateCheckBox.isChecked();
        // Update mode stores the formatted phone on the activity's user, the session and the
        // location user.
        if ("update_value".equalsIgnoreCase(registerType)) {

            if (getActivity() != null && getActivity() instanceof MainAccountInfoActivity) {
                phone = formatPhone(phone, prefix);

                // The LocationProvider user is updated in place and then set back on the provider.
                User user = LocationProvider.getInstance().getUser();
                if (isKnownPrefix(prefix)) {
                    user.setPhonePrefix(stripDashes(prefix));
                    SessionManager.getInstance().setPhonePrefix(stripDashes(prefix));
                }

                SessionManager.getInstance().setPhone(phone);

                user.setPhone(phone);

                // Written back after both the prefix and the phone are set, so the provider holds
                // the updated user.
                LocationProvider.getInstance().setUser(user);

                ((MainAccountInfoActivity) getActivity()).getAccountUser().setPhone(phone);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setPhonePrefix(stripDashes(prefix));

                ((MainAccountInfoActivity) getActivity()).getAccountUser().getUserData().setSetUpdate(isChecked);
            }

        } else {
            // Outside update mode the opt-in is kept in the session rather than on a user object.
            phone = formatPhone(phone, prefix);
            if (isKnownPrefix(prefix)) {
                SessionManager.getInstance().setPhonePrefix(stripDashes(prefix));
            }

            SessionManager.getInstance().setPhone(phone);
            SessionManager.getInstance().setUpdate(isChecked);
        }


    }

    /**
     * Only non-empty stored values overwrite the fields. The stored prefix has no dashes, so
     * findCountryPrefix maps it back to its list form. The opt-in defaults to unchecked when user
     * data or the flag is missing. A null user leaves every field unchanged.
     */
    private void loadPhone() {
        User user = LocationProvider.getInstance().getUser();
        if (user != null) {
            String phone = user.getPhone();
            String phonePrefix = user.getPhonePrefix();

            if (!TextUtils.isEmpty(phone)) {
                phoneField.setText(phone);
            }

            if (!TextUtils.isEmpty(phonePrefix)) {
                countryCodeField.setText(findCountryPrefix(phonePrefix));
            }
            if (user.getUserData() != null && user.getUserData().getSetUpdate() != null) {
                updateCheckBox.setChecked(user.getUserData().getSetUpdate());
            } else {
                updateCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Pairs entry i of the prefix array with entry i of the ISO array, so the ISO array must be at
     * least as long as the prefix array. Each dropdown item reads "prefix - ISO".
     */
    private void setupCountryPicker() {
        countryPrefixes = getResources().getStringArray(R.array.countries_phone_prefix);
        countryIsoCodes = getResources().getStringArray(R.array.countries_phone_prefix_iso);

        List<Pair<String, String>> countriesCodes = new ArrayList<>();

        for (int i = 0; i < countryPrefixes.length; i++) {
            countriesCodes.add(new Pair<>(countryPrefixes[i], countryIsoCodes[i]));
        }
        String[] items = new String[countryPrefixes.length];
        for (int i = 0; i < countryPrefixes.length; i++) {
            items[i] = countriesCodes.get(i).first + " - " + countriesCodes.get(i).second;
        }
        ArrayAdapter<String> countryAdapter =
                new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, items);

        countryCodeField.setAdapter(countryAdapter);

        countryCodeField.setOnClickListener(this::onCountryFieldClicked);
        // TYPE_NULL stops typing, so the field changes only through list selection and code.
        countryCodeField.setInputType(InputType.TYPE_NULL);
        countryCodeField.setOnItemClickListener(
                (parent, view, position, id) -> onCountrySelected(parent, view, position, id)
        );

        // reopen the dropdown once the field has been cleared
        countryCodeField.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    countryCodeField.showDropDown();
                }
            }
        });
    }

    /**
     * Valid only when both fields are non-empty, the prefix is in the list, and the joined text
     * minus "+", "-", "(" and ")" is 2 to 15 characters long. Example: prefix "+12" and phone
     * "345-678" give "12345678", length 8, which passes. Spaces are not removed, so they count
     * toward the length.
     */
    private boolean isPhoneValid() {
        String phone = phoneField.getText().toString();
        String code = countryCodeField.getText().toString();

        String fullNum = (code + phone).replace("+", "")
                .replace("-", "")
                .replace(")", "")
                .replace("(", "");

        return !TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(code) &&
                isKnownPrefix(code) &&
                fullNum.length() < 16 &&
                fullNum.length() > 1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        isPhoneValid();
    }

    /**
     * Removes brackets, parentheses, dashes and spaces. "+" is removed only when a prefix is
     * given. Example: "(555) 123-4567" with prefix "+1" gives "5551234567". The prefix itself is
     * not added to the result.
     */
    private String formatPhone(String phone, String prefix) {

        String phonetmp = phone.replace("[", "")
                .replace("]", "")
                .replace(")", "")
                .replace("(", "");
        if (prefix != null && !prefix.isEmpty())
            phonetmp = phonetmp.replace("+", "");
        phonetmp = phonetmp.replace("-", "").replace(" ", "");

        return phonetmp;
    }

    /**
     * Compares each list entry, with dashes removed, to the stored value and returns the entry in
     * list form. Returns "" when nothing matches, which clears the field.
     */
    private String findCountryPrefix(String prefixRead) {
        for (String prefix : countryPrefixes) {
            if (prefix.replace("-", "")
                    .equalsIgnoreCase(prefixRead)) {
                return prefix;
            }
        }

        return "";
    }

    private String stripDashes(String string) {
        return string.replace("-", "");
    }

    /**
     * By the time the item listener runs, AutoCompleteTextView has already put the full "prefix -
     * ISO" item text in the field. Splitting on " - " keeps the prefix, which is returned only if
     * it is in the list, e.g. "P - C" gives "P".
     */
    private String selectedCountryPrefix() {
        if (TextUtils.isEmpty(countryCodeField.getText().toString())) {
            return "";
        }

        String selectedPrefix = countryCodeField.getText().toString().split(" - ")[0];
        for (String prefix : countryPrefixes) {
            if (selectedPrefix.equalsIgnoreCase(prefix)) {
                return prefix;
            }
        }

        return "";

    }

    /**
     * Exact match ignoring case; a null prefix never matches.
     */
    private boolean isKnownPrefix(String prefix) {
        for (String prefixListItem : countryPrefixes) {
            if (prefixListItem.equalsIgnoreCase(prefix)) {
                return true;
            }
        }

        return false;
    }

    private void onNextClicked(View view) {
        submitStep();
    }

    /**
     * Swaps the full item text for the bare prefix. If no prefix matches, the field is emptied,
     * and the empty-text watcher then reopens the dropdown.
     */
    private void onCountrySelected(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboard(countryCodeField, requireActivity());
        countryCodeField.setText(selectedCountryPrefix());
    }

    @Override
    protected void initViews() {
        countryCodeField = binding.countryCodeInput;
        phoneField = binding.phoneInput;
        updateCheckBox = binding.updatesCheckBox;
        helpText = binding.helpText;
        nextButton = binding.nextButton;
        supportIcon = binding.supportIcon;

        if (getArguments() != null) {
            // getString returns null when newInstance received a null mode.
            registerType = getArguments().getString(REGISTER_TYPE);
        }

        // Must come before loadPhone and the countryPrefixes[0] default below, because both read
        // the arrays.
        setupCountryPicker();

        if ("update_value".equalsIgnoreCase(registerType)) {
            loadPhone();
            supportIcon.setVisibility(View.GONE);
        } else {
            // Outside update mode the first list entry is the default prefix; this line throws if
            // the array is empty.
            countryCodeField.setText(countryPrefixes[0]);
            helpText.setVisibility(View.VISIBLE);
            supportIcon.setVisibility(View.VISIBLE);
        }


        // Added after pre-filling, so setting the initial text does not reach this fragment's
        // onTextChanged.
        countryCodeField.addTextChangedListener(this);
        phoneField.addTextChangedListener(this);
        phoneField.requestFocus();

        nextButton.setOnClickListener(this::onNextClicked);
        helpText.setOnClickListener(this::onHelpClicked);
        supportIcon.setOnClickListener(this::onSupportClicked);
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    /**
     * Invalid input does not block the step. The dialog cannot be dismissed with back or an
     * outside tap, and its confirm action saves and completes anyway.
     */
    public void submitStep() {
        if (isPhoneValid()) {
            savePhone();
            if (listener != null) {
                listener.onStepCompleted();
            }

        } else {
            Dialog dialog = new ConfirmDialog(getActivity(), this::onRetryConfirmed);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void showHelp() {
        String title = getString(R.string.email_registration_activity_help_title);
        String message = getString(R.string.account_registration_phone_help_message);
        AppUtils.openHelp(requireContext(), title, message);
    }

    public void showSupport() {
        AppUtils.openWifiHelpVideo(requireContext(), SessionManager.getInstance().getHelpVideo());
    }

    /**
     * Saves whatever the fields hold, with no validation, then completes the step.
     */
    private void onRetryConfirmed(View view) {
        savePhone();
        if (listener != null) {
            listener.onStepCompleted();
        }
    }

    private void onSupportClicked(View view) {
        showSupport();
    }

    /**
     * Clears any highlighted row before reopening the full list.
     */
    private void onCountryFieldClicked(View view) {
        AppUtils.hideKeyboard(view, requireContext());
        countryCodeField.clearListSelection();
        countryCodeField.showDropDown();
    }
}
