/*
 * Ties the views of the activity_account_email layout to typed fields so callers reach them
 * without doing their own lookups. Either inflate call builds the view tree and passes its root to
 * bind, or a caller hands bind an existing root. bind looks up every required child by id, binds
 * the included top bar through TopLogoBinding, and only then calls the private constructor. The
 * finished object cannot change: each field is final and non-null, and getRoot returns the same
 * ConstraintLayout that container holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class AccountEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelEmailButton;

  @NonNull
  public final Button enterEmailButton;

  /**
   * Holds the same object as rootView, the layout's root cast to ConstraintLayout, not a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText confirmEmailInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * A nested binding rather than a view; the top bar's own root view is reached through
   * topLogo.getRoot().
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView confirmEmailLabel;

  @NonNull
  public final TextView newEmailLabel;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private AccountEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelEmailButton, @NonNull Button enterEmailButton,
      @NonNull ConstraintLayout container, @NonNull EditText confirmEmailInput,
      @NonNull EditText emailInput, @NonNull Guideline topGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo,
      @NonNull TextView confirmEmailLabel, @NonNull TextView newEmailLabel) {
    this.rootView = rootView;
    this.cancelEmailButton = cancelEmailButton;
    this.enterEmailButton = enterEmailButton;
    this.container = container;
    this.confirmEmailInput = confirmEmailInput;
    this.emailInput = emailInput;
    this.topGuideline = topGuideline;
    this.startGuideline = startGuideline;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.confirmEmailLabel = confirmEmailLabel;
    this.newEmailLabel = newEmailLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the root element are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still goes to the inflater so the root gets layout params suited to it, while
    // attaching is left to the next line; a caller passing true must therefore pass a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_account_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout or the cast at container throws
   * ClassCastException.
   */
  @NonNull
  public static AccountEmailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bt_cancel_change_email;
      // findChildViewById searches the children of rootView, not rootView itself, and its result
      // is cast to the declared type at this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      Button cancelEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEmailButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_email;
      Button enterEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailButton == null) {
        break missingId;
      }

      // Needs no lookup, so it can never take the missing-view path; it also makes a wrong root
      // type fail here with ClassCastException, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_confirm_email;
      EditText confirmEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailInput == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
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

      id = R.id.top_logo;
      // Found as a plain View because it is the root of an included layout; its own children are
      // then bound by TopLogoBinding.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // A missing child inside the top bar throws from TopLogoBinding.bind, whose message names
      // that inner id, not top_logo.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_confirm_email_label;
      TextView confirmEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_email_label;
      TextView newEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (newEmailLabel == null) {
        break missingId;
      }

      return new AccountEmailBinding((ConstraintLayout) rootView, cancelEmailButton,
          enterEmailButton, container, confirmEmailInput, emailInput, topGuideline, startGuideline,
          helpButton, progressLayout, binding_topLogo, confirmEmailLabel, newEmailLabel);
    }
    // Lookups run in a fixed order, so only the first absent id is reported; getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
