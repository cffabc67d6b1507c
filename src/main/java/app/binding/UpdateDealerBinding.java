/*
 * Binds a screen made of a FrameLayout container and the included top bar. inflate creates
 * activity_update_dealer and passes its root to bind. bind finds the container, then the top bar,
 * and builds the instance; a missing ID ends in a NullPointerException naming it.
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

public final class UpdateDealerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing here puts content into this container; whatever fills it must be added by the caller.
   */
  @NonNull
  public final FrameLayout flUpdateDealerFragmentContainer;

  @NonNull
  public final TopLogoBinding topLogo;

  private UpdateDealerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUpdateDealerFragmentContainer, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.flUpdateDealerFragmentContainer = flUpdateDealerFragmentContainer;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is not attached and gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that the returned view is the layout root; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_update_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDealerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.fl_update_dealer_fragment_container;
      FrameLayout flUpdateDealerFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUpdateDealerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // The top bar is an included layout, taken as a plain View and bound by TopLogoBinding.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // The root cast throws ClassCastException if the top level of the layout is not a
      // ConstraintLayout.
      return new UpdateDealerBinding((ConstraintLayout) rootView, flUpdateDealerFragmentContainer,
          binding_topLogo);
    }
    // The container is checked before the top bar, so if both are absent the message names
    // fl_update_dealer_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
