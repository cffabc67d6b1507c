/*
 * Gives typed access to a screen layout made of an input field, buttons, labels, guidelines, a
 * progress view and a nested header. Both inflate overloads end in bind. bind checks ten children
 * in a fixed order and turns the header view into its own TopLogoBinding. The resulting object
 * holds non-null references into a single view tree whose root getRoot returns, and a missing
 * child throws instead of yielding a partial binding.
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

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both; this field
   * and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Holds a nested binding, not a view; its own fields reach the views inside the header.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView enterAccountLabel;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull ConstraintLayout layout, @NonNull Button enterButton, @NonNull EditText emailInput,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull TextView helpButton, @NonNull ProgressLayout progressLayout,
      @NonNull TopLogoBinding topLogo, @NonNull TextView emailLabel,
      @NonNull TextView enterAccountLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.layout = layout;
    this.enterButton = enterButton;
    this.emailInput = emailInput;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.emailLabel = emailLabel;
    this.enterAccountLabel = enterAccountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off even when a parent is given, so that bind gets the layout root;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // This field needs no lookup and no null check because it is the root itself, so no id is
      // recorded for it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.et_email_value;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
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
      // Typed only as View, because it is immediately handed to TopLogoBinding.bind rather than
      // stored directly.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own exception naming any view missing
      // inside the header, before the two label lookups below run.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.tv_enter_account;
      TextView enterAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterAccountLabel == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root, consistent with the earlier cast that produced
      // layout.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, cancelButton, layout,
          enterButton, emailInput, firstGuideline, secondGuideline, helpButton, progressLayout,
          binding_topLogo, emailLabel, enterAccountLabel);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
