/*
 * Binds the two children of the activity_video layout: a nested TopLogoBinding for the top_logo
 * child and an ExoPlayer PlayerView. inflate builds the tree and hands it to bind. bind finds both
 * children, in that order, or throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopLogoBinding topLogo;

  /**
   * Nothing in this class sets a player on this PlayerView; the binding only holds the reference.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private VideoBinding(@NonNull ConstraintLayout rootView, @NonNull TopLogoBinding topLogo,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.topLogo = topLogo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not the parent; attaching happens
    // below when requested, and a null parent is allowed only when it is not.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id naming the absent view; if both are missing, top_logo is
    // reported because it is checked first.
    missingId: {
      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new VideoBinding((ConstraintLayout) rootView, binding_topLogo, videoView);
    }
    // getResourceName gives the package:type/entry form, so a missing player yields "Missing
    // required view with ID: <package>:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
