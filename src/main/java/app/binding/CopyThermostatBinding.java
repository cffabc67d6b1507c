package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

/**
 * {@link ViewBinding} for {@code activity_copy_thermostat.xml}
 */
public final class CopyThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout copyThermostatFragmentContainer;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TopLogoBinding topLogo;

  /**
   * Private so that instances come only from bind.
   */
  private CopyThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout copyThermostatFragmentContainer,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.copyThermostatFragmentContainer = copyThermostatFragmentContainer;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link CopyThermostatBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link CopyThermostatBinding}
   */
  @NonNull
  public static CopyThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only if attachToParent is true. parent may be null only in
    // the other case.
    View root = inflater.inflate(R.layout.activity_copy_thermostat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link CopyThermostatBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link CopyThermostatBinding}
   */
  @NonNull
  public static CopyThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/activity_copy_thermostat.xml}, to the returned {@link CopyThermostatBinding}.
   *
   * @param rootView the root view of {@code res/layout/activity_copy_thermostat.xml}
   * @return the newly-created {@link CopyThermostatBinding}
   */
  @NonNull
  public static CopyThermostatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and id then names the missing view.
    missingId: {
      id = R.id.copy_thermostat_fragment_container;
      FrameLayout copyThermostatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyThermostatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The top bar is checked by TopLogoBinding.bind, which raises its own error if any of its
      // views are missing.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CopyThermostatBinding((ConstraintLayout) rootView, copyThermostatFragmentContainer,
          progressLayout, binding_topLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
