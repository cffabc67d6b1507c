/*
 * Binds the views of the system-off home options fragment layout,
 * R.layout.fragment_system_off_home_options, to typed final fields. inflate creates the tree,
 * optionally adds it to a parent, and passes its root to bind. bind checks twelve ids in a fixed
 * order, keeping the current id in a local variable. A null result leaves the labeled block, and
 * the exception names that id. Several ids, such as ib_fan, ib_heat_cool, tv_fan_mode and
 * tv_heat_cool_mode, match ones looked up by AutoHomeOptionsBinding, but each binding searches
 * only its own root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Created only through bind, so every field of an instance refers to a view that was present in
 * the layout.
 */
public final class SystemOffHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibFan;

  @NonNull
  public final ImageButton ibHeatCool;

  @NonNull
  public final ImageButton ibHumiditySign;

  /**
   * A plain TextView here, so tv_fan_mode in this layout may be any TextView subclass, including
   * the AppCompatTextView that AutoHomeOptionsBinding requires for its own tv_fan_mode.
   */
  @NonNull
  public final TextView tvFanMode;

  @NonNull
  public final TextView tvHeatCoolMode;

  @NonNull
  public final TextView tvRoomHumidityPercentLabel;

  @NonNull
  public final TextView tvRoomHumidityPercentSign;

  @NonNull
  public final TextView tvRoomHumidityPercentValue;

  @NonNull
  public final TextView tvRoomTemperature;

  @NonNull
  public final TextView tvRoomTemperatureLabel;

  @NonNull
  public final TextView tvSystemOff;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Assigns each argument to the field of the same name. The many TextView parameters mean bind
   * must keep this order exactly.
   */
  private SystemOffHomeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibFan, @NonNull ImageButton ibHeatCool,
      @NonNull ImageButton ibHumiditySign, @NonNull TextView tvFanMode,
      @NonNull TextView tvHeatCoolMode, @NonNull TextView tvRoomHumidityPercentLabel,
      @NonNull TextView tvRoomHumidityPercentSign, @NonNull TextView tvRoomHumidityPercentValue,
      @NonNull TextView tvRoomTemperature, @NonNull TextView tvRoomTemperatureLabel,
      @NonNull TextView tvSystemOff, @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.ibFan = ibFan;
    this.ibHeatCool = ibHeatCool;
    this.ibHumiditySign = ibHumiditySign;
    this.tvFanMode = tvFanMode;
    this.tvHeatCoolMode = tvHeatCoolMode;
    this.tvRoomHumidityPercentLabel = tvRoomHumidityPercentLabel;
    this.tvRoomHumidityPercentSign = tvRoomHumidityPercentSign;
    this.tvRoomHumidityPercentValue = tvRoomHumidityPercentValue;
    this.tvRoomTemperature = tvRoomTemperature;
    this.tvRoomTemperatureLabel = tvRoomTemperatureLabel;
    this.tvSystemOff = tvSystemOff;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemOffHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent, and bind
    // searches and casts that root.
    View root = inflater.inflate(R.layout.fragment_system_off_home_options, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException and no
    // binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemOffHomeOptionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Breaking from this block skips the return, so execution reaches the exception with id still
    // set to the view that failed. For example, if ib_fan and ib_heat_cool are found but
    // ib_humidity_sign is not, id equals R.id.ib_humidity_sign.
    missingId: {
      id = R.id.ib_fan;
      // The generic lookup result is cast to ImageButton on assignment, so a differently typed
      // ib_fan throws ClassCastException rather than reaching the null check.
      ImageButton ibFan = ViewBindings.findChildViewById(rootView, id);
      if (ibFan == null) {
        break missingId;
      }

      id = R.id.ib_heat_cool;
      ImageButton ibHeatCool = ViewBindings.findChildViewById(rootView, id);
      if (ibHeatCool == null) {
        break missingId;
      }

      id = R.id.ib_humidity_sign;
      ImageButton ibHumiditySign = ViewBindings.findChildViewById(rootView, id);
      if (ibHumiditySign == null) {
        break missingId;
      }

      id = R.id.tv_fan_mode;
      TextView tvFanMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFanMode == null) {
        break missingId;
      }

      id = R.id.tv_heat_cool_mode;
      TextView tvHeatCoolMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatCoolMode == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity_percent_label;
      TextView tvRoomHumidityPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumidityPercentLabel == null) {
        break missingId;
      }

      // The humidity label, sign and value are three separate ids, and each must exist on its own
      // or bind fails at the first one absent.
      id = R.id.tv_room_humidity_percent_sign;
      TextView tvRoomHumidityPercentSign = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumidityPercentSign == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity_percent_value;
      TextView tvRoomHumidityPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumidityPercentValue == null) {
        break missingId;
      }

      id = R.id.tv_room_temperature;
      TextView tvRoomTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTemperature == null) {
        break missingId;
      }

      id = R.id.tv_room_temperature_label;
      TextView tvRoomTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.tv_system_off;
      TextView tvSystemOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemOff == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      // Final lookup. It only runs after the other eleven ids were found.
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Reached when all twelve views exist. The cast throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new SystemOffHomeOptionsBinding((ConstraintLayout) rootView, ibFan, ibHeatCool,
          ibHumiditySign, tvFanMode, tvHeatCoolMode, tvRoomHumidityPercentLabel,
          tvRoomHumidityPercentSign, tvRoomHumidityPercentValue, tvRoomTemperature,
          tvRoomTemperatureLabel, tvSystemOff, verticalGuideline2);
    }
    // getResourceName converts the failed id into a package:id/entry string for the message, for
    // example one ending in id/tv_system_off.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException, so callers never hold a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
