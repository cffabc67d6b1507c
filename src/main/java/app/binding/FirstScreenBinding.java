/*
 * Inflates or binds the first-screen layout and exposes its buttons, text views, barrier and
 * included top logo as final fields. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and then hand the root to bind, which does the lookups. bind finds
 * each required child by ID in order and builds a nested TopLogoBinding from the included view. It
 * throws a NullPointerException naming the first ID it cannot find. The root is kept both in the
 * private rootView used by getRoot and in the public topLevelLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Holds the views of R.layout.activity_first_screen, including a nested TopLogoBinding for the
 * included top logo.
 */
public final class FirstScreenBinding implements ViewBinding {
  /**
   * Same object as topLevelLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogIn;

  @NonNull
  public final Button buttonRegister;

  /**
   * A nested binding rather than a view; its own root is the view found under R.id.top_logo.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final Barrier topPreq;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvRegisterText;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final ConstraintLayout topLevelLayout;

  /**
   * The includeTopLogo parameter becomes the topLogo field. topLevelLayout is last in the list,
   * and bind also passes the same root as the first argument.
   */
  private FirstScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogIn,
      @NonNull Button buttonRegister, @NonNull TopLogoBinding includeTopLogo,
      @NonNull Barrier topPreq, @NonNull TextView tvAppVersion, @NonNull TextView tvCopyright,
      @NonNull TextView tvLoginText, @NonNull TextView tvPrivacyStatement,
      @NonNull TextView tvRegisterText, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvThankYou, @NonNull ConstraintLayout topLevelLayout) {
    this.rootView = rootView;
    this.buttonLogIn = buttonLogIn;
    this.buttonRegister = buttonRegister;
    this.topLogo = includeTopLogo;
    this.topPreq = topPreq;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.tvLoginText = tvLoginText;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvRegisterText = tvRegisterText;
    this.tvTermsConditions = tvTermsConditions;
    this.tvThankYou = tvThankYou;
    this.topLevelLayout = topLevelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent instead of the new
    // root, and bind would search the wrong view. addView runs only when attachToParent is true,
    // so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_first_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstScreenBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any missing-ID check.
    ConstraintLayout topLevelLayout = (ConstraintLayout) rootView;
    int id;
    // id is reassigned before every lookup, so when a break exits this block it still holds the ID
    // that was not found. For example, a layout lacking R.id.register_button breaks with id set to
    // that value, and the message names it.
    missingId: {
      id = R.id.login_button;
      Button buttonLogIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogIn == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View includeTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (includeTopLogo == null) {
        break missingId;
      }
      // Any view missing inside the included top bar is reported by TopLogoBinding.bind with its
      // own ID, not by this method.
      TopLogoBinding binding_includeTopLogo = TopLogoBinding.bind(includeTopLogo);

      id = R.id.topPreq;
      Barrier topPreq = ViewBindings.findChildViewById(rootView, id);
      if (topPreq == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_statement;
      TextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tv_register_text;
      TextView tvRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterText == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      // topLevelLayout and the first argument are both rootView, so getRoot and topLevelLayout
      // return the same view.
      return new FirstScreenBinding((ConstraintLayout) rootView, buttonLogIn, buttonRegister,
          binding_includeTopLogo, topPreq, tvAppVersion, tvCopyright, tvLoginText,
          tvPrivacyStatement, tvRegisterText, tvTermsConditions, tvThankYou, topLevelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
