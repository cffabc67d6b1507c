package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalretix.bluelink.R;

/**
 * {@link ViewBinding} for {@code activity_wifi_setup_steps.xml}
 */
public final class WifiSetupStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNextStep;

  @NonNull
  public final ImageButton ibPrevStep;

  /**
   * Declared as a Button despite its ib prefix. The layout must declare it as a Button or a Button
   * subclass.
   */
  @NonNull
  public final Button ibStartWifiSteps;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvWifiSettingTitle;

  @NonNull
  public final ViewPager vpWifiSteps;

  /**
   * Private so that instances come only from bind.
   */
  private WifiSetupStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNextStep, @NonNull ImageButton ibPrevStep,
      @NonNull Button ibStartWifiSteps, @NonNull TopLogoBinding topLogo,
      @NonNull TextView tvWifiSettingTitle, @NonNull ViewPager vpWifiSteps) {
    this.rootView = rootView;
    this.ibNextStep = ibNextStep;
    this.ibPrevStep = ibPrevStep;
    this.ibStartWifiSteps = ibStartWifiSteps;
    this.topLogo = topLogo;
    this.tvWifiSettingTitle = tvWifiSettingTitle;
    this.vpWifiSteps = vpWifiSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link WifiSetupStepsBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link WifiSetupStepsBinding}
   */
  @NonNull
  public static WifiSetupStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. It is added by hand only
    // when asked.
    View root = inflater.inflate(R.layout.activity_wifi_setup_steps, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link WifiSetupStepsBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link WifiSetupStepsBinding}
   */
  @NonNull
  public static WifiSetupStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/activity_wifi_setup_steps.xml}, to the returned {@link WifiSetupStepsBinding}.
   *
   * @param rootView the root view of {@code res/layout/activity_wifi_setup_steps.xml}
   * @return the newly-created {@link WifiSetupStepsBinding}
   */
  @NonNull
  public static WifiSetupStepsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id then names the missing view.
    missingId: {
      id = R.id.ib_next_step;
      ImageButton ibNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ibNextStep == null) {
        break missingId;
      }

      id = R.id.ib_prev_step;
      ImageButton ibPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevStep == null) {
        break missingId;
      }

      id = R.id.ib_start_wifi_steps;
      Button ibStartWifiSteps = ViewBindings.findChildViewById(rootView, id);
      if (ibStartWifiSteps == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The included top bar is bound before the remaining lookups, so its errors surface from
      // TopLogoBinding.bind.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_wifi_setting_title;
      TextView tvWifiSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSettingTitle == null) {
        break missingId;
      }

      id = R.id.vp_wifi_steps;
      ViewPager vpWifiSteps = ViewBindings.findChildViewById(rootView, id);
      if (vpWifiSteps == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WifiSetupStepsBinding((ConstraintLayout) rootView, ibNextStep, ibPrevStep,
          ibStartWifiSteps, binding_topLogo, tvWifiSettingTitle, vpWifiSteps);
    }
    // Names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
