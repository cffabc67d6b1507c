/*
 * Inflates or binds the geofence home-location dialog layout, whose root is a LinearLayout. It
 * exposes two buttons, two switches, four text views, a guideline and two plain views as final
 * fields. The inflate overloads inflate without attaching, add the root to the parent on request,
 * and delegate to bind. bind looks up each child by ID, in an order different from the field and
 * constructor order, and throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class GeofenceHomeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSetLocation;

  /**
   * Typed as a plain View, so only View methods are available; it is found under
   * R.id.v_content_dialog.
   */
  @NonNull
  public final View contentDialog;

  @NonNull
  public final Guideline guideline8;

  /**
   * Also a plain View, found under R.id.v_title_dialog.
   */
  @NonNull
  public final View titleDialog;

  @NonNull
  public final SwitchCompat switchUseCurrentLoc;

  @NonNull
  public final SwitchCompat switchUseRegisteredAddress;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSetLocation;

  @NonNull
  public final TextView tvUseCurrentLocation;

  @NonNull
  public final TextView tvUseRegisteredAddress;

  /**
   * contentDialog and titleDialog sit third and fifth here but are looked up last in bind.
   * Arguments must follow this parameter order, not the lookup order.
   */
  private GeofenceHomeLocationBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btSetLocation, @NonNull View contentDialog, @NonNull Guideline guideline8,
      @NonNull View titleDialog, @NonNull SwitchCompat switchUseCurrentLoc,
      @NonNull SwitchCompat switchUseRegisteredAddress, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSetLocation, @NonNull TextView tvUseCurrentLocation,
      @NonNull TextView tvUseRegisteredAddress) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSetLocation = btSetLocation;
    this.contentDialog = contentDialog;
    this.guideline8 = guideline8;
    this.titleDialog = titleDialog;
    this.switchUseCurrentLoc = switchUseCurrentLoc;
    this.switchUseRegisteredAddress = switchUseRegisteredAddress;
    this.tvMainTitle = tvMainTitle;
    this.tvSetLocation = tvSetLocation;
    this.tvUseCurrentLocation = tvUseCurrentLocation;
    this.tvUseRegisteredAddress = tvUseRegisteredAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new LinearLayout rather than the parent.
    // addView then attaches it only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_geofence_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceHomeLocationBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw below can name the view that was not found. If, say,
    // bt_cancel and bt_set_location exist but guideline8 does not, the break leaves id at
    // R.id.guideline8.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_set_location;
      Button btSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btSetLocation == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.switch_use_current_loc;
      SwitchCompat switchUseCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (switchUseCurrentLoc == null) {
        break missingId;
      }

      id = R.id.switch_use_registered_address;
      SwitchCompat switchUseRegisteredAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchUseRegisteredAddress == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_location;
      TextView tvSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLocation == null) {
        break missingId;
      }

      id = R.id.tv_use_current_location;
      TextView tvUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_use_registered_address;
      TextView tvUseRegisteredAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRegisteredAddress == null) {
        break missingId;
      }

      id = R.id.v_content_dialog;
      View contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.v_title_dialog;
      View titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have succeeded.
      return new GeofenceHomeLocationBinding((LinearLayout) rootView, btCancel, btSetLocation,
          contentDialog, guideline8, titleDialog, switchUseCurrentLoc, switchUseRegisteredAddress,
          tvMainTitle, tvSetLocation, tvUseCurrentLocation, tvUseRegisteredAddress);
    }
    // Reached only through a break; getResourceName converts the stored ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
