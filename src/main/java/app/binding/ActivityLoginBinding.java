/*
 * Ties the views of the login screen layout to typed, final fields, so callers reach each widget
 * without doing their own lookups. Creation runs from inflate to bind. inflate builds the tree
 * from the layout resource and can add it to a parent. bind finds each required child by id, wraps
 * the nested logo view in its own binding, and passes everything to the private constructor. If
 * any required id is absent, bind throws instead of returning a partial object, so a returned
 * instance has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose top element is another type
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox forgotPasswordCheckBox;

  @NonNull
  public final CheckBox rememberMeCheckBox;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by an id lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final SwitchCompat scanSwitch;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * This field holds a nested binding, not a view. bind finds the included view by id and hands it
   * to TopLogoBinding.bind, so that layout's children are reached through this field.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView biometricsText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView privacyStatement;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Many parameters share a type, so this parameter order must match the call
   * in bind exactly; a swapped pair would still compile and fill the wrong fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull CheckBox forgotPasswordCheckBox,
      @NonNull CheckBox rememberMeCheckBox, @NonNull ConstraintLayout formLayout,
      @NonNull Button emailSignInButton, @NonNull EditText emailField,
      @NonNull EditText passwordField, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull SwitchCompat scanSwitch,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TopLogoBinding topLogo, @NonNull TextView biometricsText,
      @NonNull TextView copyrightText, @NonNull TextView passwordLabel,
      @NonNull TextView privacyStatement, @NonNull TextView termsConditions,
      @NonNull TextView usernameLabel, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.forgotPasswordCheckBox = forgotPasswordCheckBox;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.formLayout = formLayout;
    this.emailSignInButton = emailSignInButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.scanSwitch = scanSwitch;
    this.emailInputLayout = emailInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.topLogo = topLogo;
    this.biometricsText = biometricsText;
    this.copyrightText = copyrightText;
    this.passwordLabel = passwordLabel;
    this.privacyStatement = privacyStatement;
    this.termsConditions = termsConditions;
    this.usernameLabel = usernameLabel;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes are not turned into layout parameters, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. With true, inflate would return
    // the parent instead of the layout's root, and bind needs the root. A non-null parent still
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, that
    // is, only when a lookup came back null.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cb_forgot_password;
      CheckBox forgotPasswordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      CheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      // This takes the root itself and does not update id. It sits after three lookups, so a wrong
      // root type throws ClassCastException here, after those three pass.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.guideline2_2;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline2_3;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.switch_scan;
      SwitchCompat scanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanSwitch == null) {
        break missingId;
      }

      id = R.id.tip_email;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.tip_password;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // The view is found as a plain View because it is only handed to the nested binding, not
      // stored. A null here is reported like any other missing id.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // This runs only after the null check, so TopLogoBinding.bind never receives null. Nothing
      // here catches what that call throws.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_biometrics;
      TextView biometricsText = ViewBindings.findChildViewById(rootView, id);
      if (biometricsText == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_password_text;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_statement;
      TextView privacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatement == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.tv_username_text;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. rootView is cast again here;
      // it is the same object already held as formLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cancelButton,
          forgotPasswordCheckBox, rememberMeCheckBox, formLayout, emailSignInButton, emailField,
          passwordField, guidelineStart, guidelineEnd, helpButton, progressLayout, scanSwitch,
          emailInputLayout, passwordInputLayout, binding_topLogo, biometricsText, copyrightText,
          passwordLabel, privacyStatement, termsConditions, usernameLabel, verticalGuideline);
    }
    // id still holds the lookup that broke. Example: with both cb_remember_me and et_email absent,
    // the cancel and forgot-password lookups pass, the remember-me lookup breaks, and the message
    // names cb_remember_me in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
