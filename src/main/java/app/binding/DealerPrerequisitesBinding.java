/*
 * Wraps the activity_dealer_prerequisites layout as a ViewBinding. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds every required child by id, binds the
 * nested top_logo subtree through TopLogoBinding, and passes everything to the private
 * constructor. The resulting object holds only final references, so it reflects the tree at bind
 * time and never looks views up again. A missing child stops construction with a
 * NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Each public field is one child of the inflated tree and is filled once by bind; rootView is
 * private and is reached only through getRoot.
 */
public final class DealerPrerequisitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView addressCheckmark;

  @NonNull
  public final ImageView companyNameCheckmark;

  @NonNull
  public final ImageView emailCheckmark;

  @NonNull
  public final ImageView licenseNumberCheckmark;

  @NonNull
  public final ImageView phoneCheckmark;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView neededText;

  @NonNull
  public final TextView phoneText;

  /**
   * Holds a nested binding rather than a View, so the top bar's children are reached as fields of
   * topLogo.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  /**
   * Guidelines are bound like the other views even though they only position siblings; removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Arguments are positional and several share a type (seven TextViews, five ImageViews), so their
   * order must match the call in bind; a swap still compiles and wires the wrong view to a field.
   */
  private DealerPrerequisitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button startButton,
      @NonNull ImageView addressCheckmark, @NonNull ImageView companyNameCheckmark,
      @NonNull ImageView emailCheckmark, @NonNull ImageView licenseNumberCheckmark,
      @NonNull ImageView phoneCheckmark, @NonNull TopLogoBinding topLogo,
      @NonNull TextView additionalInfoText, @NonNull TextView addressText,
      @NonNull TextView companyNameText, @NonNull TextView emailText, @NonNull TextView licenseText,
      @NonNull TextView neededText, @NonNull TextView phoneText, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.startButton = startButton;
    this.addressCheckmark = addressCheckmark;
    this.companyNameCheckmark = companyNameCheckmark;
    this.emailCheckmark = emailCheckmark;
    this.licenseNumberCheckmark = licenseNumberCheckmark;
    this.phoneCheckmark = phoneCheckmark;
    this.topLogo = topLogo;
    this.additionalInfoText = additionalInfoText;
    this.addressText = addressText;
    this.companyNameText = companyNameText;
    this.emailText = emailText;
    this.licenseText = licenseText;
    this.neededText = neededText;
    this.phoneText = phoneText;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static DealerPrerequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerPrerequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; parent is passed so the
    // root's layout params come from it, and addView below does the attaching, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_dealer_prerequisites, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerPrerequisitesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding that lookup's id; reaching the return means every child was found.
    missingId: {
      id = R.id.b_cancel_prerequisites;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_start_prerequisites;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.iv_address_checkmark;
      ImageView addressCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (addressCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_company_name_checkmark;
      ImageView companyNameCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (companyNameCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_email_checkmark;
      ImageView emailCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_license_number_checkmark;
      ImageView licenseNumberCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_phone_checkmark;
      ImageView phoneCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheckmark == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // Looked up as a plain View because it is bound again through TopLogoBinding rather than
      // used directly.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Runs before the text and guideline lookups, so any exception from TopLogoBinding.bind
      // propagates before those children are checked.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_additional_info;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_license;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_needed;
      TextView neededText = ViewBindings.findChildViewById(rootView, id);
      if (neededText == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups succeed.
      return new DealerPrerequisitesBinding((ConstraintLayout) rootView, cancelButton, startButton,
          addressCheckmark, companyNameCheckmark, emailCheckmark, licenseNumberCheckmark,
          phoneCheckmark, binding_topLogo, additionalInfoText, addressText, companyNameText,
          emailText, licenseText, neededText, phoneText, verticalGuideline1, verticalGuideline2);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, if
    // iv_email_checkmark is the first absent view, the message ends in id/iv_email_checkmark
    // rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
