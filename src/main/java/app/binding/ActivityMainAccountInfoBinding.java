/*
 * Binds the account-info screen layout to three fields: a frame container, a progress view and the
 * nested logo binding. inflate builds the tree and calls bind. bind checks each id in turn and
 * throws with the name of the first missing one, so a returned instance has no null fields.
 */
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

public final class ActivityMainAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TopLogoBinding topLogo;

  private ActivityMainAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressLayout progressLayout,
      @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent. When
    // attaching is asked for, addView below does it, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fl_update_acc_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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
      // The logo view is wrapped in its own binding only after its null check has passed.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      return new ActivityMainAccountInfoBinding((ConstraintLayout) rootView, fragmentContainer,
          progressLayout, binding_topLogo);
    }
    // This is reached only by a break. Example: if progress_layout is absent, the frame lookup
    // passes, id still holds the progress_layout id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
