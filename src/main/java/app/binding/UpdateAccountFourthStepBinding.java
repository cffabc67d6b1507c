/*
 * Binds fragment_update_account_fourth_step to typed fields: the phone prefix and number inputs,
 * the updates check box, the next button, a help text and an icon. inflate builds the tree and
 * hands the root to bind. bind looks up the six ids in order and returns a binding only when each
 * one is present; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Binding for fragment_update_account_fourth_step: phone prefix and number and the updates
 * opt-in of the account update wizard.
 */
public final class UpdateAccountFourthStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from et_phone_prefix; as an AutoCompleteTextView, it lets the prefix be typed or picked
   * from suggestions.
   */
  @NonNull
  public final AutoCompleteTextView countryCodeInput;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView supportIcon;

  @NonNull
  public final CheckBox updatesCheckBox;

  private UpdateAccountFourthStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView countryCodeInput, @NonNull TextView helpText,
      @NonNull Button nextButton, @NonNull EditText phoneInput, @NonNull ImageView supportIcon,
      @NonNull CheckBox updatesCheckBox) {
    this.rootView = rootView;
    this.countryCodeInput = countryCodeInput;
    this.helpText = helpText;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.supportIcon = supportIcon;
    this.updatesCheckBox = updatesCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAccountFourthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent and attachment comes from addView, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_update_account_fourth_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAccountFourthStepBinding bind(@NonNull View rootView) {
    // id is set before each lookup; a failed lookup breaks out of missingId with id still naming
    // that view.
    int id;
    missingId: {
      id = R.id.et_phone_prefix;
      AutoCompleteTextView countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // Field names here do not match the ids: nextButton reads ib_done_update_account_fifth_step,
      // supportIcon reads ivPlay, updatesCheckBox reads cb_newsletter_option and helpText reads
      // help_button.
      id = R.id.ib_done_update_account_fifth_step;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView supportIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportIcon == null) {
        break missingId;
      }

      id = R.id.cb_newsletter_option;
      CheckBox updatesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (updatesCheckBox == null) {
        break missingId;
      }

      // This line is reached only after all six lookups have succeeded; the root must itself be a
      // ConstraintLayout, or the cast throws.
      return new UpdateAccountFourthStepBinding((ConstraintLayout) rootView, countryCodeInput,
          helpText, nextButton, phoneInput, supportIcon, updatesCheckBox);
    }
    // The numeric id is turned into its resource name so that the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
