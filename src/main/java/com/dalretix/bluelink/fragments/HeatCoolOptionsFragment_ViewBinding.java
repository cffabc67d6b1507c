/*
 * Connects the heat/cool options screen of a HeatCoolOptionsFragment to its inflated layout. The
 * constructor looks up eight buttons by id, stores each one into a fragment field, and gives it a
 * debounced click listener that calls the matching fragment handler. It also reads the
 * save-changes label. Each clickable view is also kept in a field of this binder so that unbind
 * can later detach its listener. Build the binder after source holds the fragment's layout. unbind
 * may run only once; afterwards the fragment's view fields are null and its handlers are no longer
 * reached by clicks.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class HeatCoolOptionsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected and rejected.
   */
  private HeatCoolOptionsFragment target;

  /**
   * This and the seven view fields below are held only so unbind can remove the listener from each
   * clicked view.
   */
  private View viewCancel;

  private View viewEnter;

  private View viewHeat;

  private View viewCool;

  private View viewEmergencyHeat;

  private View viewAuto;

  private View viewHeatCoolOff;

  private View viewHumidity;

  public HeatCoolOptionsFragment_ViewBinding(final HeatCoolOptionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description names both the
    // field and the handler so that failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.b_cancel_heat_cool_options, "field 'bCancel' and method 'onCancelUpdatesClicked'");
    target.bCancel = Utils.c(view, R.id.b_cancel_heat_cool_options, "field 'bCancel'", ImageButton.class);
    viewCancel = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one. A rapid double tap therefore reaches
    // onCancelUpdatesClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelUpdatesClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_enter_heat_cool_options, "field 'bEnter' and method 'onEnterUpdatesClicked'");
    target.bEnter = Utils.c(view, R.id.b_enter_heat_cool_options, "field 'bEnter'", ImageButton.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterUpdatesClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_heat, "field 'bHeat' and method 'onHeatClicked'");
    target.bHeat = Utils.c(view, R.id.b_heat, "field 'bHeat'", ImageButton.class);
    viewHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeatClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_cool, "field 'bCool' and method 'onCoolClicked'");
    target.bCool = Utils.c(view, R.id.b_cool, "field 'bCool'", ImageButton.class);
    viewCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoolClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_emergency_heat, "field 'bEmergencyHeat' and method 'onEmergencyHeatClicked'");
    target.bEmergencyHeat = Utils.c(view, R.id.b_emergency_heat, "field 'bEmergencyHeat'", ImageButton.class);
    viewEmergencyHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmergencyHeatClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_auto, "field 'bAuto' and method 'onAutoClicked'");
    target.bAuto = Utils.c(view, R.id.b_auto, "field 'bAuto'", ImageButton.class);
    viewAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_heat_cool_off, "field 'bHeatCoolOff' and method 'onHeatCoolOffClicked'");
    target.bHeatCoolOff = Utils.c(view, R.id.b_heat_cool_off, "field 'bHeatCoolOff'", ImageButton.class);
    viewHeatCoolOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeatCoolOffClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_humidity, "field 'bHumidity' and method 'onSetHumidityClicked'");
    target.bHumidity = Utils.c(view, R.id.b_humidity, "field 'bHumidity'", ImageButton.class);
    viewHumidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetHumidityClicked(v);
      }
    });
    // tvSaveChanges has no click handler, so it is read straight from source with Utils.b and
    // needs no view field for unbind.
    target.tvSaveChanges = Utils.b(source, R.id.tv_save_changes, "field 'tvSaveChanges'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatCoolOptionsFragment target = this.target;
    // Fails fast on a second unbind instead of touching the already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references into the view hierarchy. Fragment
    // code that reads bCancel or the others after unbind sees null.
    target.bCancel = null;
    target.bEnter = null;
    target.bHeat = null;
    target.bCool = null;
    target.bEmergencyHeat = null;
    target.bAuto = null;
    target.bHeatCoolOff = null;
    target.bHumidity = null;
    target.tvSaveChanges = null;

    // Each listener captured the fragment, so it is removed from its view before this binder drops
    // the view.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewHeat.setOnClickListener(null);
    viewHeat = null;
    viewCool.setOnClickListener(null);
    viewCool = null;
    viewEmergencyHeat.setOnClickListener(null);
    viewEmergencyHeat = null;
    viewAuto.setOnClickListener(null);
    viewAuto = null;
    viewHeatCoolOff.setOnClickListener(null);
    viewHeatCoolOff = null;
    viewHumidity.setOnClickListener(null);
    viewHumidity = null;
  }
}
