/*
 * Gives typed access to the views of the set humidity fragment layout,
 * R.layout.fragment_set_humidity, which pairs humidity and dehumidity setpoint controls with
 * current humidity text. Both entry points end in bind. inflate creates the tree and optionally
 * attaches it to a parent, while bind works on a tree that already exists. bind looks up eighteen
 * child ids one by one, records the id of each step, and throws at the first one not found. The
 * constructor only stores the found views, so every field of a returned binding is non-null and
 * never changes.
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
 * Fields are public and final, so holders read the views directly and cannot reassign them.
 */
public final class SetHumidityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelSetHumidity;

  @NonNull
  public final Button btEnterReportSetHumidity;

  /**
   * Held as a TextView although it acts as a button, so the layout must give help_button a
   * TextView or subclass. A Button would also satisfy that type.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageButton ibDehumidityIcon;

  @NonNull
  public final ImageButton ibDehumiditySetpointDown;

  @NonNull
  public final ImageButton ibDehumiditySetpointUp;

  @NonNull
  public final ImageButton ibHumidityIcon;

  @NonNull
  public final ImageButton ibHumiditySetpointDown;

  @NonNull
  public final ImageButton ibHumiditySetpointUp;

  @NonNull
  public final TextView tvChangeDehumiditySetpoint;

  @NonNull
  public final TextView tvChangeHumiditySetpoint;

  @NonNull
  public final TextView tvCurrentHumidity;

  @NonNull
  public final TextView tvCurrentHumidityLabel;

  @NonNull
  public final TextView tvDehumiditySetpoint;

  @NonNull
  public final TextView tvDehumiditySetpointSign;

  @NonNull
  public final TextView tvHumiditySetpoint;

  @NonNull
  public final TextView tvHumiditySetpointSign;

  /**
   * A ConstraintLayout Guideline, fetched only so the layout is checked to contain it and so
   * callers can reach it.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Called only from bind after all eighteen lookups succeed. Many parameters share the types
   * TextView or ImageButton, so the call must keep this exact order, or a view lands in the wrong
   * field without any compile error.
   */
  private SetHumidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelSetHumidity, @NonNull Button btEnterReportSetHumidity,
      @NonNull TextView helpButton, @NonNull ImageButton ibDehumidityIcon,
      @NonNull ImageButton ibDehumiditySetpointDown, @NonNull ImageButton ibDehumiditySetpointUp,
      @NonNull ImageButton ibHumidityIcon, @NonNull ImageButton ibHumiditySetpointDown,
      @NonNull ImageButton ibHumiditySetpointUp, @NonNull TextView tvChangeDehumiditySetpoint,
      @NonNull TextView tvChangeHumiditySetpoint, @NonNull TextView tvCurrentHumidity,
      @NonNull TextView tvCurrentHumidityLabel, @NonNull TextView tvDehumiditySetpoint,
      @NonNull TextView tvDehumiditySetpointSign, @NonNull TextView tvHumiditySetpoint,
      @NonNull TextView tvHumiditySetpointSign, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.btCancelSetHumidity = btCancelSetHumidity;
    this.btEnterReportSetHumidity = btEnterReportSetHumidity;
    this.helpButton = helpButton;
    this.ibDehumidityIcon = ibDehumidityIcon;
    this.ibDehumiditySetpointDown = ibDehumiditySetpointDown;
    this.ibDehumiditySetpointUp = ibDehumiditySetpointUp;
    this.ibHumidityIcon = ibHumidityIcon;
    this.ibHumiditySetpointDown = ibHumiditySetpointDown;
    this.ibHumiditySetpointUp = ibHumiditySetpointUp;
    this.tvChangeDehumiditySetpoint = tvChangeDehumiditySetpoint;
    this.tvChangeHumiditySetpoint = tvChangeHumiditySetpoint;
    this.tvCurrentHumidity = tvCurrentHumidity;
    this.tvCurrentHumidityLabel = tvCurrentHumidityLabel;
    this.tvDehumiditySetpoint = tvDehumiditySetpoint;
    this.tvDehumiditySetpointSign = tvDehumiditySetpointSign;
    this.tvHumiditySetpoint = tvHumiditySetpoint;
    this.tvHumiditySetpointSign = tvHumiditySetpointSign;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetHumidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach disabled returns the layout's own root, which is what bind needs to
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_set_humidity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetHumidityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step assigns id first and breaks on null, so the error path always knows which view
    // failed. For example, if bt_cancel_set_humidity is found but bt_enter_report_set_humidity is
    // not, id holds R.id.bt_enter_report_set_humidity.
    missingId: {
      id = R.id.bt_cancel_set_humidity;
      // findChildViewById searches rootView's descendants. Its result is cast to the variable's
      // type at this assignment, so a view of an incompatible class throws ClassCastException here
      // instead of being reported as missing.
      Button btCancelSetHumidity = ViewBindings.findChildViewById(rootView, id);
      if (btCancelSetHumidity == null) {
        break missingId;
      }

      id = R.id.bt_enter_report_set_humidity;
      Button btEnterReportSetHumidity = ViewBindings.findChildViewById(rootView, id);
      if (btEnterReportSetHumidity == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ib_dehumidity_icon;
      ImageButton ibDehumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibDehumidityIcon == null) {
        break missingId;
      }

      id = R.id.ib_dehumidity_setpoint_down;
      ImageButton ibDehumiditySetpointDown = ViewBindings.findChildViewById(rootView, id);
      if (ibDehumiditySetpointDown == null) {
        break missingId;
      }

      id = R.id.ib_dehumidity_setpoint_up;
      ImageButton ibDehumiditySetpointUp = ViewBindings.findChildViewById(rootView, id);
      if (ibDehumiditySetpointUp == null) {
        break missingId;
      }

      id = R.id.ib_humidity_icon;
      ImageButton ibHumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibHumidityIcon == null) {
        break missingId;
      }

      id = R.id.ib_humidity_setpoint_down;
      ImageButton ibHumiditySetpointDown = ViewBindings.findChildViewById(rootView, id);
      if (ibHumiditySetpointDown == null) {
        break missingId;
      }

      id = R.id.ib_humidity_setpoint_up;
      ImageButton ibHumiditySetpointUp = ViewBindings.findChildViewById(rootView, id);
      if (ibHumiditySetpointUp == null) {
        break missingId;
      }

      id = R.id.tv_change_dehumidity_setpoint;
      TextView tvChangeDehumiditySetpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDehumiditySetpoint == null) {
        break missingId;
      }

      id = R.id.tv_change_humidity_setpoint;
      TextView tvChangeHumiditySetpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHumiditySetpoint == null) {
        break missingId;
      }

      id = R.id.tv_current_humidity;
      TextView tvCurrentHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHumidity == null) {
        break missingId;
      }

      id = R.id.tv_current_humidity_label;
      TextView tvCurrentHumidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHumidityLabel == null) {
        break missingId;
      }

      // The setpoint value and its sign are separate views with separate ids, so each needs its
      // own entry in the layout, and either one missing fails the bind.
      id = R.id.tv_dehumidity_setpoint;
      TextView tvDehumiditySetpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDehumiditySetpoint == null) {
        break missingId;
      }

      id = R.id.tv_dehumidity_setpoint_sign;
      TextView tvDehumiditySetpointSign = ViewBindings.findChildViewById(rootView, id);
      if (tvDehumiditySetpointSign == null) {
        break missingId;
      }

      id = R.id.tv_humidity_setpoint;
      TextView tvHumiditySetpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiditySetpoint == null) {
        break missingId;
      }

      id = R.id.tv_humidity_setpoint_sign;
      TextView tvHumiditySetpointSign = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiditySetpointSign == null) {
        break missingId;
      }

      // Last check in the sequence. A missing vertical_guideline is reported only if every earlier
      // id was found.
      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of fragment_set_humidity is not
      // a ConstraintLayout, even though all children were found.
      return new SetHumidityBinding((ConstraintLayout) rootView, btCancelSetHumidity,
          btEnterReportSetHumidity, helpButton, ibDehumidityIcon, ibDehumiditySetpointDown,
          ibDehumiditySetpointUp, ibHumidityIcon, ibHumiditySetpointDown, ibHumiditySetpointUp,
          tvChangeDehumiditySetpoint, tvChangeHumiditySetpoint, tvCurrentHumidity,
          tvCurrentHumidityLabel, tvDehumiditySetpoint, tvDehumiditySetpointSign,
          tvHumiditySetpoint, tvHumiditySetpointSign, verticalGuideline);
    }
    // Resolves the failed step's id to a package:id/entry name, for example one ending in
    // id/tv_humidity_setpoint_sign.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout without a required view as a NullPointerException carrying that name, and
    // never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
