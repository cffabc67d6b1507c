/*
 * Binds the right-hand home options panel on a view that is already inflated; the class has no
 * inflate, only bind, and NonAutoHomeOptionsBinding calls bind on its layout_right_home_options
 * child. bind finds nineteen required children in a fixed order: hold, override and home-options
 * buttons, guidelines, humidity and temperature texts, schedule text and an image area. The first
 * absent child stops construction with a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class RightHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View used for spacing; bind requires it like any control.
   */
  @NonNull
  public final View additionalSpaceUp;

  @NonNull
  public final Button cancelHoldButton;

  @NonNull
  public final Button cancelHomeOptionsButton;

  @NonNull
  public final Button cancelOverrideButton;

  @NonNull
  public final Button enterHomeOptionsButton;

  @NonNull
  public final Button overrideButton;

  /**
   * Filled from id horizontal_guideline, which has no numeric suffix, while horizontalGuideline2
   * comes from horizontal_guideline2.
   */
  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final ImageButton humiditySignButton;

  @NonNull
  public final TextView followingProgramText;

  @NonNull
  public final TextView overrideHoldText;

  /**
   * Typed as AppCompatTextView, as is roomTemperatureText, so the views at those ids must be
   * AppCompatTextView instances; otherwise bind fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final AppCompatTextView roomHumidityLabelText;

  /**
   * The humidity reading is spread over three required views: this sign text,
   * roomHumidityValueText and roomHumidityLabelText.
   */
  @NonNull
  public final TextView roomHumiditySignText;

  @NonNull
  public final TextView roomHumidityValueText;

  @NonNull
  public final AppCompatTextView roomTemperatureText;

  @NonNull
  public final TextView roomTemperatureLabelText;

  @NonNull
  public final TextView scheduleText;

  /**
   * An ImageView despite the v_ prefix of its id; the lookup casts it to ImageView.
   */
  @NonNull
  public final ImageView additionalOperationsArea;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Twenty parameters including the root, many sharing TextView or Button types; their order must
   * match the return in bind, or views land in the wrong fields with no compile error.
   */
  private RightHomeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View additionalSpaceUp, @NonNull Button cancelHoldButton,
      @NonNull Button cancelHomeOptionsButton, @NonNull Button cancelOverrideButton,
      @NonNull Button enterHomeOptionsButton, @NonNull Button overrideButton,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline horizontalGuideline2,
      @NonNull ImageButton humiditySignButton, @NonNull TextView followingProgramText,
      @NonNull TextView overrideHoldText, @NonNull AppCompatTextView roomHumidityLabelText,
      @NonNull TextView roomHumiditySignText, @NonNull TextView roomHumidityValueText,
      @NonNull AppCompatTextView roomTemperatureText, @NonNull TextView roomTemperatureLabelText,
      @NonNull TextView scheduleText, @NonNull ImageView additionalOperationsArea,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.additionalSpaceUp = additionalSpaceUp;
    this.cancelHoldButton = cancelHoldButton;
    this.cancelHomeOptionsButton = cancelHomeOptionsButton;
    this.cancelOverrideButton = cancelOverrideButton;
    this.enterHomeOptionsButton = enterHomeOptionsButton;
    this.overrideButton = overrideButton;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.humiditySignButton = humiditySignButton;
    this.followingProgramText = followingProgramText;
    this.overrideHoldText = overrideHoldText;
    this.roomHumidityLabelText = roomHumidityLabelText;
    this.roomHumiditySignText = roomHumiditySignText;
    this.roomHumidityValueText = roomHumidityValueText;
    this.roomTemperatureText = roomTemperatureText;
    this.roomTemperatureLabelText = roomTemperatureLabelText;
    this.scheduleText = scheduleText;
    this.additionalOperationsArea = additionalOperationsArea;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the panel's own top view, not the enclosing
    // screen's root.
    return rootView;
  }

  /**
   * Takes a view that is already in a tree; with no inflate here, the caller handles inflation and
   * attachment.
   */
  @NonNull
  public static RightHomeOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still set, so the code after the block can name exactly
    // that view.
    missingId: {
      id = R.id.additional_space_up;
      View additionalSpaceUp = ViewBindings.findChildViewById(rootView, id);
      if (additionalSpaceUp == null) {
        break missingId;
      }

      id = R.id.bt_cancel_hold;
      Button cancelHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHoldButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel_home_options;
      Button cancelHomeOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHomeOptionsButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel_override;
      Button cancelOverrideButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOverrideButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_home_options;
      Button enterHomeOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (enterHomeOptionsButton == null) {
        break missingId;
      }

      id = R.id.bt_override;
      Button overrideButton = ViewBindings.findChildViewById(rootView, id);
      if (overrideButton == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.ib_humidity_sign;
      ImageButton humiditySignButton = ViewBindings.findChildViewById(rootView, id);
      if (humiditySignButton == null) {
        break missingId;
      }

      id = R.id.tv_following_program;
      TextView followingProgramText = ViewBindings.findChildViewById(rootView, id);
      if (followingProgramText == null) {
        break missingId;
      }

      id = R.id.tv_override_hold;
      TextView overrideHoldText = ViewBindings.findChildViewById(rootView, id);
      if (overrideHoldText == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity_percent_label;
      AppCompatTextView roomHumidityLabelText = ViewBindings.findChildViewById(rootView, id);
      if (roomHumidityLabelText == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity_percent_sign;
      TextView roomHumiditySignText = ViewBindings.findChildViewById(rootView, id);
      if (roomHumiditySignText == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity_percent_value;
      TextView roomHumidityValueText = ViewBindings.findChildViewById(rootView, id);
      if (roomHumidityValueText == null) {
        break missingId;
      }

      id = R.id.tv_room_temperature;
      AppCompatTextView roomTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (roomTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_room_temperature_label;
      TextView roomTemperatureLabelText = ViewBindings.findChildViewById(rootView, id);
      if (roomTemperatureLabelText == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.v_additional_operations_area;
      ImageView additionalOperationsArea = ViewBindings.findChildViewById(rootView, id);
      if (additionalOperationsArea == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The view passed in must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after every lookup has passed.
      return new RightHomeOptionsBinding((ConstraintLayout) rootView, additionalSpaceUp,
          cancelHoldButton, cancelHomeOptionsButton, cancelOverrideButton, enterHomeOptionsButton,
          overrideButton, horizontalGuideline1, horizontalGuideline2, humiditySignButton,
          followingProgramText, overrideHoldText, roomHumidityLabelText, roomHumiditySignText,
          roomHumidityValueText, roomTemperatureText, roomTemperatureLabelText, scheduleText,
          additionalOperationsArea, verticalGuideline);
    }
    // When NonAutoHomeOptionsBinding calls this bind, the exception escapes its bind unchanged, so
    // the reported id belongs to this panel, for example tv_schedule, and not to the outer screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
