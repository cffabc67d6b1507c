/*
 * Gives callers typed references to the device-details layout's views instead of repeated id
 * lookups. Both inflate overloads build R.layout.activity_device_details and pass its root to
 * bind. bind finds each child by id, casts it and hands all of them to the private constructor.
 * The top_logo child is wrapped in a TopLogoBinding rather than kept as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout deviceDetailsContainer;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TopLogoBinding topLogo;

  private ActivityDeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout deviceDetailsContainer,
      @NonNull ProgressLayout progressLayout, @NonNull TabLayout slidingTabs,
      @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.container = container;
    this.deviceDetailsContainer = deviceDetailsContainer;
    this.progressLayout = progressLayout;
    this.slidingTabs = slidingTabs;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent, while
    // a non-null parent still supplies layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    // When this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fl_device_details;
      FrameLayout deviceDetailsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      return new ActivityDeviceDetailsBinding((RelativeLayout) rootView, container,
          deviceDetailsContainer, progressLayout, slidingTabs, binding_topLogo);
    }
    // Reached only through a break, with id left at the lookup that failed. Example:
    // fl_device_details is found but progress_layout is absent, so id is R.id.progress_layout and
    // the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
