/*
 * Wraps the inflated account-creation confirmation layout and keeps direct references to its
 * required child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate variants build the view tree and hand it to bind. bind looks up each child by id in a
 * fixed order and only then calls the private constructor with all of them. It fails fast with a
 * NullPointerException naming the first view it cannot find, so any instance that exists has every
 * field set. The top logo is held as its own nested binding rather than as a raw view.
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
import com.dalretix.bluelink.views.ProgressLayout;

public final class AccountCreationConfirmationBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which returns it with its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Not a raw view: bind finds the view with id top_logo and passes it to TopLogoBinding.bind,
   * storing the resulting binding here.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvHeader;

  private AccountCreationConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btRegister, @NonNull TextView helpButton,
      @NonNull ImageView ivPlay, @NonNull ProgressLayout progressLayout,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRegister = btRegister;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated without parent layout params and stays detached,
    // so the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's own root, not the
    // parent, and bind searches the right tree. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_account_creation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreationConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its id in id before searching, so after any break id names the first
    // missing view. For example, if bt_cancel is found but bt_register is not, the later checks
    // are skipped and the exception names bt_register.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast assumes the inflated root is a
      // ConstraintLayout; a root of another type throws ClassCastException.
      return new AccountCreationConfirmationBinding((ConstraintLayout) rootView, btCancel,
          btRegister, helpButton, ivPlay, progressLayout, binding_topLogo, tvHeader);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
