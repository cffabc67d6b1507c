/*
 * A yellow-backed dialog with three buttons, shown for a home address that cannot be used. Each
 * button posts a DialogActionEvent to the default EventBus carrying this dialog, the close type
 * and a bundle whose single key names the chosen action. Subscribers decide what happens next;
 * none of these handlers dismisses the dialog itself.
 */
package com.dalretix.bluelink.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.GeofenceEventType;
import com.dalretix.bluelink.models.events.DialogActionEvent;

import org.greenrobot.eventbus.EventBus;

public class GeofenceInvalidAddressDialog extends BaseDialog {
  @BindView(R.id.v_content_dialog)
  View vContent;

  public GeofenceInvalidAddressDialog(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.dialog_geofence_invalid_address;
  }

  /**
   * The layout's content background must be a GradientDrawable; only its fill color is replaced.
   */
  @Override
  protected void initViews() {
    ((GradientDrawable) vContent.getBackground()).setColor(ContextCompat.getColor(getContext(), R.color.yellow));
  }

  @OnClick(R.id.b_negative_dialog)
  public void onCancelBtnClicked() {
    // The bundle value is an empty string, so subscribers tell the three actions apart only by
    // which key is present.
    Bundle bundle = new Bundle();
    bundle.putString("invalid_address_cancel_update_location", "");
    EventBus.getDefault().post(new DialogActionEvent(this, GeofenceEventType.TYPE_CLOSE, bundle));
  }

  @OnClick(R.id.b_positive_dialog)
  public void onOkBtnClicked() {
    Bundle bundle = new Bundle();
    bundle.putString("invalid_address_use_current_location", "");
    EventBus.getDefault().post(new DialogActionEvent(this, GeofenceEventType.TYPE_CLOSE, bundle));
  }

  @OnClick(R.id.b_phone_address_account_settings)
  public void onUpdateAddressBtnClicked() {
    Bundle bundle = new Bundle();
    bundle.putString("invalid_address_update_location", "");
    EventBus.getDefault().post(new DialogActionEvent(this, GeofenceEventType.TYPE_CLOSE, bundle));
  }
}
