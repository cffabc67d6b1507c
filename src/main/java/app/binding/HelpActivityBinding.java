/*
 * Binds the help screen layout: a done button, an image view used as a video button, a message
 * text, the nested logo binding, and the root exposed a second time as layout. inflate builds the
 * tree and hands the root to bind. bind throws with the name of the first absent id, and otherwise
 * passes all views to the private constructor.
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

public final class HelpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is public, while the root field is private and reached
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView helpMessage;

  private HelpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Button doneButton, @NonNull ImageView videoButton,
      @NonNull TopLogoBinding topLogo, @NonNull TextView helpMessage) {
    this.rootView = rootView;
    this.layout = layout;
    this.doneButton = doneButton;
    this.videoButton = videoButton;
    this.topLogo = topLogo;
    this.helpMessage = helpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup and without setting id. If the root is not a
      // ConstraintLayout, ClassCastException comes first and id is never read.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.ibVideo;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The nested binding is built only after the logo view's null check has passed.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      return new HelpActivityBinding((ConstraintLayout) rootView, layout, doneButton, videoButton,
          binding_topLogo, helpMessage);
    }
    // Example: if ibVideo is absent, the done_button lookup passes, the video lookup breaks, and
    // ibVideo is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
