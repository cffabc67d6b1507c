/*
 * Holds typed references to the views of the activity_prerequisites layout, so callers reach its
 * buttons, images, texts and barriers without repeating id lookups. inflate builds the view tree
 * from the layout and hands its root to bind. bind finds each required child by id and wraps the
 * top_logo child in a TopLogoBinding. Only after that does it call the private constructor, and
 * the fields it sets never change afterward.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Every public field is final and non-null once built, because bind throws before the constructor
 * runs if any view is absent.
 */
public final class ActivityPrerequisitesBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCancelPrerequisites;

  @NonNull
  public final Button bStartPrerequisites;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, but they are bound like the other
   * views, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier bottomPreq;

  @NonNull
  public final ImageView ivPrerequisitesEmail;

  @NonNull
  public final ImageView ivPrerequisitesRegistrationCard;

  @NonNull
  public final ImageView ivPrerequisitesThermostat;

  /**
   * Holds the nested binding for the included top-logo layout, not the raw included view, so the
   * logo's own children are reached through it.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final Barrier topPreq;

  @NonNull
  public final TextView tvPrerequisitesEmail;

  @NonNull
  public final TextView tvPrerequisitesNeeded;

  @NonNull
  public final TextView tvPrerequisitesRegistrationCard;

  @NonNull
  public final TextView tvPrerequisitesThermostat;

  /**
   * Private, so bind is the only way to create an instance and its null checks cannot be skipped.
   */
  private ActivityPrerequisitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bCancelPrerequisites, @NonNull Button bStartPrerequisites,
      @NonNull Barrier bottomPreq, @NonNull ImageView ivPrerequisitesEmail,
      @NonNull ImageView ivPrerequisitesRegistrationCard,
      @NonNull ImageView ivPrerequisitesThermostat, @NonNull TopLogoBinding topLogo,
      @NonNull Barrier topPreq, @NonNull TextView tvPrerequisitesEmail,
      @NonNull TextView tvPrerequisitesNeeded,
      @NonNull TextView tvPrerequisitesRegistrationCard,
      @NonNull TextView tvPrerequisitesThermostat) {
    this.rootView = rootView;
    this.bCancelPrerequisites = bCancelPrerequisites;
    this.bStartPrerequisites = bStartPrerequisites;
    this.bottomPreq = bottomPreq;
    this.ivPrerequisitesEmail = ivPrerequisitesEmail;
    this.ivPrerequisitesRegistrationCard = ivPrerequisitesRegistrationCard;
    this.ivPrerequisitesThermostat = ivPrerequisitesThermostat;
    this.topLogo = topLogo;
    this.topPreq = topPreq;
    this.tvPrerequisitesEmail = tvPrerequisitesEmail;
    this.tvPrerequisitesNeeded = tvPrerequisitesNeeded;
    this.tvPrerequisitesRegistrationCard = tvPrerequisitesRegistrationCard;
    this.tvPrerequisitesThermostat = tvPrerequisitesThermostat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPrerequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrerequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // always left to the next lines, so root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_prerequisites, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrerequisitesBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found. The label and the String local after the block share a name, but Java keeps labels
    // and variables in separate namespaces.
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are absent. If
      // b_cancel_prerequisites and bottomPreq are both missing, only b_cancel_prerequisites
      // appears in the message.
      id = R.id.b_cancel_prerequisites;
      // The generic result is cast to Button at this assignment. A view of another type under this
      // id therefore throws ClassCastException here instead of being reported as missing.
      Button bCancelPrerequisites = ViewBindings.findChildViewById(rootView, id);
      if (bCancelPrerequisites == null) {
        break missingId;
      }

      id = R.id.b_start_prerequisites;
      Button bStartPrerequisites = ViewBindings.findChildViewById(rootView, id);
      if (bStartPrerequisites == null) {
        break missingId;
      }

      id = R.id.bottomPreq;
      Barrier bottomPreq = ViewBindings.findChildViewById(rootView, id);
      if (bottomPreq == null) {
        break missingId;
      }

      id = R.id.iv_prerequisites_email;
      ImageView ivPrerequisitesEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivPrerequisitesEmail == null) {
        break missingId;
      }

      id = R.id.iv_prerequisites_registration_card;
      ImageView ivPrerequisitesRegistrationCard = ViewBindings.findChildViewById(rootView, id);
      if (ivPrerequisitesRegistrationCard == null) {
        break missingId;
      }

      id = R.id.iv_prerequisites_thermostat;
      ImageView ivPrerequisitesThermostat = ViewBindings.findChildViewById(rootView, id);
      if (ivPrerequisitesThermostat == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Built only after the null check above, so TopLogoBinding.bind never receives null.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.topPreq;
      Barrier topPreq = ViewBindings.findChildViewById(rootView, id);
      if (topPreq == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_email;
      TextView tvPrerequisitesEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerequisitesEmail == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_needed;
      TextView tvPrerequisitesNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerequisitesNeeded == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_registration_card;
      TextView tvPrerequisitesRegistrationCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerequisitesRegistrationCard == null) {
        break missingId;
      }

      id = R.id.tv_prerequisites_thermostat;
      TextView tvPrerequisitesThermostat = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerequisitesThermostat == null) {
        break missingId;
      }

      // The root cast runs last, after every child lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityPrerequisitesBinding((ConstraintLayout) rootView, bCancelPrerequisites,
          bStartPrerequisites, bottomPreq, ivPrerequisitesEmail, ivPrerequisitesRegistrationCard,
          ivPrerequisitesThermostat, binding_topLogo, topPreq, tvPrerequisitesEmail,
          tvPrerequisitesNeeded, tvPrerequisitesRegistrationCard, tvPrerequisitesThermostat);
    }
    // Turns the numeric id into its resource name, so a missing bottomPreq yields a message ending
    // in :id/bottomPreq rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced; callers find the missing
    // view's name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
