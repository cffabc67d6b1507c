/*
 * Binds a LocationOptionsFragment to its layout. It stores the geofencing switch, six temperature
 * value labels, a progress layout, the root layout and a dot label straight into fragment fields.
 * The settings button is also given a debounced click listener that calls onSettingsBtnClicked.
 * Only that button's view is remembered in this binder, because it carries the one listener unbind
 * has to detach.
 */
package com.dalretix.bluelink.fragments;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class LocationOptionsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields unbind clears; it is nulled at the start of unbind.
   */
  private LocationOptionsFragment target;

  private View viewSettings;

  public LocationOptionsFragment_ViewBinding(final LocationOptionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.swGeofencing = Utils.b(source, R.id.switch_geofencing, "field 'swGeofencing'", SwitchCompat.class);
    target.tvHomeAwakeHeat = Utils.b(source, R.id.tv_home_awake_heat_value, "field 'tvHomeAwakeHeat'", TextView.class);
    target.tvHomeAwakeCool = Utils.b(source, R.id.tv_home_awake_cool_value, "field 'tvHomeAwakeCool'", TextView.class);
    target.tvHomeSleepHeat = Utils.b(source, R.id.tv_home_sleep_heat_value, "field 'tvHomeSleepHeat'", TextView.class);
    target.tvHomeSleepCool = Utils.b(source, R.id.tv_home_sleep_cool_value, "field 'tvHomeSleepCool'", TextView.class);
    target.tvAwayCool = Utils.b(source, R.id.tv_away_cool_value, "field 'tvAwayCool'", TextView.class);
    target.tvAwayHeat = Utils.b(source, R.id.tv_away_heat_value, "field 'tvAwayHeat'", TextView.class);
    target.progressLayout = Utils.b(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // The settings button goes through findRequiredView, which throws for a missing id, because it
    // serves both as a fragment field and as a click source.
    view = Utils.findRequiredView(source, R.id.bt_settings, "field 'btSettings' and method 'onSettingsBtnClicked'");
    target.btSettings = Utils.c(view, R.id.bt_settings, "field 'btSettings'", ImageButton.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view v is not passed on.
        target.onSettingsBtnClicked();
      }
    });
    target.rootView = Utils.b(source, R.id.rootLayout, "field 'rootView'", ConstraintLayout.class);
    target.greenDot = Utils.b(source, R.id.tv_green_dot, "field 'greenDot'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationOptionsFragment target = this.target;
    this.target = null;

    // Clears the same eleven fields the constructor set, so the fragment holds no views from this
    // layout once unbound.
    target.swGeofencing = null;
    target.tvHomeAwakeHeat = null;
    target.tvHomeAwakeCool = null;
    target.tvHomeSleepHeat = null;
    target.tvHomeSleepCool = null;
    target.tvAwayCool = null;
    target.tvAwayHeat = null;
    target.progressLayout = null;
    target.btSettings = null;
    target.rootView = null;
    target.greenDot = null;

    // Detaches the only listener set in the constructor, the one that captured the fragment.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
