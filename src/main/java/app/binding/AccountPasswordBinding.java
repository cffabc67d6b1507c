/*
 * Binds the views of the activity_account_password layout to typed fields, so callers reach each
 * control without their own findViewById calls. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child once, builds a nested TopLogoBinding
 * for the top bar and stores every reference in a final field. If the layout lacks a required id,
 * bind fails with a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class AccountPasswordBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind passes the same object as
   * contentLayout, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bShowConfirmPassword;

  @NonNull
  public final ImageButton bShowNewPassword;

  @NonNull
  public final Button btCancelChangePassword;

  @NonNull
  public final Button btEnterPassword;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final SwitchCompat scUseManualRegistration;

  /**
   * Holds a nested binding rather than a view; it is built from the view with the top_logo id.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvConfirmPasswordLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvUseManualRegistration;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * only stores the references and checks nothing.
   */
  private AccountPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bShowConfirmPassword, @NonNull ImageButton bShowNewPassword,
      @NonNull Button btCancelChangePassword, @NonNull Button btEnterPassword,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etConfirmPassword,
      @NonNull EditText etPassword, @NonNull Guideline guideline13, @NonNull Guideline guideline3,
      @NonNull TextView helpButton, @NonNull ImageView ivPlay,
      @NonNull ProgressLayout progressLayout, @NonNull SwitchCompat scUseManualRegistration,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvConfirmPasswordLabel,
      @NonNull TextView tvPasswordLabel, @NonNull TextView tvUseManualRegistration) {
    this.rootView = rootView;
    this.bShowConfirmPassword = bShowConfirmPassword;
    this.bShowNewPassword = bShowNewPassword;
    this.btCancelChangePassword = btCancelChangePassword;
    this.btEnterPassword = btEnterPassword;
    this.contentLayout = contentLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.guideline13 = guideline13;
    this.guideline3 = guideline3;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.progressLayout = progressLayout;
    this.scUseManualRegistration = scUseManualRegistration;
    this.topLogo = topLogo;
    this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvUseManualRegistration = tvUseManualRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. With a null parent, LayoutInflater drops the
   * layout_ attributes of the root element.
   */
  @NonNull
  public static AccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach set to false so the inflater builds layout params that fit
   * that parent, and the root is added by hand only when asked. A true attachToParent needs a
   * non-null parent for addView.
   */
  @NonNull
  public static AccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root is already in the
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static AccountPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. The block ends in a return, so the code after it runs only on a break.
    missingId: {
      id = R.id.b_show_confirm_password;
      // findChildViewById returns whatever type the variable declares. A view with this id but
      // another class fails here with a ClassCastException, not with the missing-view message.
      ImageButton bShowConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (bShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.b_show_new_password;
      ImageButton bShowNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (bShowNewPassword == null) {
        break missingId;
      }

      id = R.id.bt_cancel_change_password;
      Button btCancelChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btCancelChangePassword == null) {
        break missingId;
      }

      id = R.id.bt_enter_password;
      Button btEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btEnterPassword == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so it is cast rather than looked up and
      // cannot take the missing-view path. A root that is not a ConstraintLayout throws a
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sc_use_manual_registration;
      SwitchCompat scUseManualRegistration = ViewBindings.findChildViewById(rootView, id);
      if (scUseManualRegistration == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // Found as a plain View and handed to TopLogoBinding, which checks the views inside the
      // included bar.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // A missing view inside the top bar is reported by TopLogoBinding.bind with an id from that
      // layout.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_confirm_password_label;
      TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_use_manual_registration;
      TextView tvUseManualRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvUseManualRegistration == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null above caused a break.
      return new AccountPasswordBinding((ConstraintLayout) rootView, bShowConfirmPassword,
          bShowNewPassword, btCancelChangePassword, btEnterPassword, contentLayout,
          etConfirmPassword, etPassword, guideline13, guideline3, helpButton, ivPlay, progressLayout,
          scUseManualRegistration, binding_topLogo, tvConfirmPasswordLabel, tvPasswordLabel,
          tvUseManualRegistration);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing et_password
    // view yields a message ending in :id/et_password. The exception takes the place of a null
    // return, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
