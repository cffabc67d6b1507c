/*
 * Holds typed references to the views of a layout with up and down buttons and value labels for a
 * high and a low limit, enter, cancel and help controls, two guidelines and an included top bar.
 * Callers either inflate activity_change_temperature through one of the inflate methods, which
 * both end in bind, or pass an already inflated root to bind directly. bind resolves each child ID
 * in a fixed order and binds the top bar through TopLogoBinding. It then either returns a complete
 * instance or throws, naming the first ID it could not find.
 */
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Every field is final and non-null once built, because bind calls the constructor only after all
 * lookups have succeeded.
 */
public final class ChangeTemperatureBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, which narrows the return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton downHighButton;

  @NonNull
  public final ImageButton downLowButton;

  @NonNull
  public final Button enterButton;

  /**
   * Bound from the ID guideline2_3, so the field name and the layout ID differ; search the layout
   * for guideline2_3 when changing it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView helpButton;

  /**
   * A nested binding rather than a view: its own fields reach the children of the included top
   * bar, and its root is the view found under top_logo.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvHighLimitLabel;

  @NonNull
  public final TextView tvHighLimitValue;

  @NonNull
  public final TextView tvLowLimitLabel;

  @NonNull
  public final TextView tvLowLimitValue;

  @NonNull
  public final ImageButton upHighButton;

  @NonNull
  public final ImageButton upLowButton;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * The only way to get an instance is through bind, which guarantees every argument was found;
   * the constructor just stores the references.
   */
  private ChangeTemperatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageButton downHighButton, @NonNull ImageButton downLowButton,
      @NonNull Button enterButton, @NonNull Guideline guideline2, @NonNull TextView helpButton,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvHighLimitLabel,
      @NonNull TextView tvHighLimitValue, @NonNull TextView tvLowLimitLabel,
      @NonNull TextView tvLowLimitValue, @NonNull ImageButton upHighButton,
      @NonNull ImageButton upLowButton, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downHighButton = downHighButton;
    this.downLowButton = downLowButton;
    this.enterButton = enterButton;
    this.guideline2 = guideline2;
    this.helpButton = helpButton;
    this.topLogo = topLogo;
    this.tvHighLimitLabel = tvHighLimitLabel;
    this.tvHighLimitValue = tvHighLimitValue;
    this.tvLowLimitLabel = tvLowLimitLabel;
    this.tvLowLimitValue = tvLowLimitValue;
    this.upHighButton = upHighButton;
    this.upLowButton = upLowButton;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // and the root is not attached, so the caller must put getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when the caller asks to attach, because inflating with attach
    // returns the parent instead of the layout root that bind needs; the parent is still passed so
    // the root's layout_ attributes are applied.
    View root = inflater.inflate(R.layout.activity_change_temperature, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    // Binding runs after attaching, so a bind failure still leaves the root added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChangeTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    // Any failed lookup jumps straight to the shared error path below the block; reaching the
    // return inside it means all fourteen lookups succeeded.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches below the root, never the root itself; a view with this ID but
      // of another class fails the cast with ClassCastException before the null check.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.down_high_button;
      ImageButton downHighButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downHighButton == null) {
        break missingId;
      }

      id = R.id.down_low_button;
      ImageButton downLowButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downLowButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.guideline2_3;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // A child missing inside the top bar fails in TopLogoBinding.bind, before the later lookups
      // here.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_high_limit_label;
      TextView tvHighLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_high_limit_value;
      TextView tvHighLimitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_low_limit_label;
      TextView tvLowLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_low_limit_value;
      TextView tvLowLimitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowLimitValue == null) {
        break missingId;
      }

      id = R.id.up_high_button;
      ImageButton upHighButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (upHighButton == null) {
        break missingId;
      }

      id = R.id.up_low_button;
      ImageButton upLowButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (upLowButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top-level view of the layout is not a
      // ConstraintLayout.
      return new ChangeTemperatureBinding((ConstraintLayout) rootView, cancelButton, downHighButton,
          downLowButton, enterButton, guideline2, helpButton, binding_topLogo, tvHighLimitLabel,
          tvHighLimitValue, tvLowLimitLabel, tvLowLimitValue, upHighButton, upLowButton,
          verticalGuideline1);
    }
    // id still holds the ID of the lookup that returned null, because each step overwrote it just
    // before searching. If up_high_button is the first one absent, the message names
    // up_high_button, even when up_low_button is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
