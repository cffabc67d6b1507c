/*
 * Binds the smart data report screen, whose RelativeLayout root holds a frame container, a
 * progress layout and an included top logo. inflate produces the tree, and bind checks the three
 * children in order. If one is missing, bind throws a NullPointerException with that id's resource
 * name; only when all three are found does it build the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class SmartDataReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only looked up by id; this binding places nothing inside the container.
   */
  @NonNull
  public final FrameLayout flSmartDataReportFragmentContainer;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TopLogoBinding topLogo;

  private SmartDataReportBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSmartDataReportFragmentContainer,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.flSmartDataReportFragmentContainer = flSmartDataReportFragmentContainer;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartDataReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartDataReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is returned and bound. Attaching
    // happens by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_data_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartDataReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so after a break it names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.fl_smart_data_report_fragment_container;
      FrameLayout flSmartDataReportFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSmartDataReportFragmentContainer == null) {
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
      // The include has passed its null check, so it is wrapped in its own TopLogoBinding before
      // the outer instance is built.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // The root is cast to RelativeLayout, not ConstraintLayout. Binding a view tree with a
      // different root type throws ClassCastException here.
      return new SmartDataReportBinding((RelativeLayout) rootView,
          flSmartDataReportFragmentContainer, progressLayout, binding_topLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
