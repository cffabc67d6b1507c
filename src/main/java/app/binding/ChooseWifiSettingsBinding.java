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
 * {@link ViewBinding} for {@code activity_choose_wifi_settings.xml}
 */
public final class ChooseWifiSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCancelWifi;

  @NonNull
  public final Button bStartWifi;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final ImageView ibVideoWifi1;

  @NonNull
  public final ImageView ibVideoWifi2;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvShow1;

  @NonNull
  public final TextView tvWifi1;

  @NonNull
  public final TextView tvWifi2;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ChooseWifiSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bCancelWifi, @NonNull Button bStartWifi, @NonNull TextView helpButton,
      @NonNull Guideline horizontalGuideline1, @NonNull ImageView ibVideoWifi1,
      @NonNull ImageView ibVideoWifi2, @NonNull TopLogoBinding topLogo, @NonNull TextView tvShow,
      @NonNull TextView tvShow1, @NonNull TextView tvWifi1, @NonNull TextView tvWifi2,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4) {
    this.rootView = rootView;
    this.bCancelWifi = bCancelWifi;
    this.bStartWifi = bStartWifi;
    this.helpButton = helpButton;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.ibVideoWifi1 = ibVideoWifi1;
    this.ibVideoWifi2 = ibVideoWifi2;
    this.topLogo = topLogo;
    this.tvShow = tvShow;
    this.tvShow1 = tvShow1;
    this.tvWifi1 = tvWifi1;
    this.tvWifi2 = tvWifi2;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ChooseWifiSettingsBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link ChooseWifiSettingsBinding}
   */
  @NonNull
  public static ChooseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so parent may be null
    // whenever attachToParent is false.
    View root = inflater.inflate(R.layout.activity_choose_wifi_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link ChooseWifiSettingsBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link ChooseWifiSettingsBinding}
   */
  @NonNull
  public static ChooseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/activity_choose_wifi_settings.xml}, to the returned {@link ChooseWifiSettingsBinding}.
   *
   * @param rootView the root view of {@code res/layout/activity_choose_wifi_settings.xml}
   * @return the newly-created {@link ChooseWifiSettingsBinding}
   */
  @NonNull
  public static ChooseWifiSettingsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the last lookup, so that the exception after the block names the missing
    // view.
    int id;
    // A missing view breaks out of this block. Falling past it always ends in the throw.
    missingId: {
      id = R.id.b_cancel_wifi;
      Button bCancelWifi = ViewBindings.findChildViewById(rootView, id);
      if (bCancelWifi == null) {
        break missingId;
      }

      id = R.id.b_start_wifi;
      Button bStartWifi = ViewBindings.findChildViewById(rootView, id);
      if (bStartWifi == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline1;
      Guideline horizontalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.ibVideoWifi1;
      ImageView ibVideoWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoWifi1 == null) {
        break missingId;
      }

      id = R.id.ibVideoWifi2;
      ImageView ibVideoWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoWifi2 == null) {
        break missingId;
      }

      // The top bar is taken as a plain View and handed to TopLogoBinding, which checks its own
      // children.
      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // TopLogoBinding.bind runs before the remaining lookups. An error inside the included bar is
      // therefore raised by that call, not by the throw below.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tvShow;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tvShow1;
      TextView tvShow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShow1 == null) {
        break missingId;
      }

      id = R.id.tvWifi1;
      TextView tvWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi1 == null) {
        break missingId;
      }

      id = R.id.tvWifi2;
      TextView tvWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi2 == null) {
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

      id = R.id.vertical_guideline3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ChooseWifiSettingsBinding((ConstraintLayout) rootView, bCancelWifi, bStartWifi,
          helpButton, horizontalGuideline1, ibVideoWifi1, ibVideoWifi2, binding_topLogo, tvShow,
          tvShow1, tvWifi1, tvWifi2, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4);
    }
    // Names the first required view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
