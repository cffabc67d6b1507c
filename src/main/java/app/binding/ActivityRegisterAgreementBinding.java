/*
 * Binds the activity_register_agreement layout. inflate creates the tree and passes its root to
 * bind. bind resolves the help text, the agree and terms buttons, the play image, the header and
 * the included top logo by id, then stores them in an instance whose fields never change. A
 * missing view is reported by throwing with that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class ActivityRegisterAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView, so the layout must declare a TextView or a subclass under help_button. A
   * Button is a TextView subclass, so it also fits.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Button ibAgree;

  @NonNull
  public final Button ibTermsAndConditions;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvHeader;

  private ActivityRegisterAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpButton, @NonNull Button ibAgree,
      @NonNull Button ibTermsAndConditions, @NonNull ImageView ivPlay,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.ibAgree = ibAgree;
    this.ibTermsAndConditions = ibTermsAndConditions;
    this.ivPlay = ivPlay;
    this.topLogo = topLogo;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so bind receives the layout's root and not the
    // parent. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAgreementBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // On any null lookup, control jumps past the return to the throw, with id still set to the
    // view that failed.
    missingId: {
      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ib_agree;
      Button ibAgree = ViewBindings.findChildViewById(rootView, id);
      if (ibAgree == null) {
        break missingId;
      }

      id = R.id.ib_terms_and_conditions;
      Button ibTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (ibTermsAndConditions == null) {
        break missingId;
      }

      // This id is written ivPlay, unlike the underscore ids around it. The constant name must
      // match the id in the layout exactly.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The topLogo field receives this nested binding, not the View found above.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast happens only once all six children are found. A root of another type throws
      // ClassCastException here.
      return new ActivityRegisterAgreementBinding((ConstraintLayout) rootView, helpButton, ibAgree,
          ibTermsAndConditions, ivPlay, binding_topLogo, tvHeader);
    }
    // For example, without tvHeader all earlier lookups succeed, and the message ends with
    // :id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
