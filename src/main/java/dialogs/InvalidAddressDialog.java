/*
 * Dialog with three choices for handling an unusable address. Each button posts a
 * DialogOpenerEvent of type TYPE_CLOSE naming this dialog, together with a Bundle whose single key
 * tells the receiver which choice was made: cancel, use the current location, or update the
 * address. The header background is tinted yellow when the views are set up.
 */
package dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.DialogActionType;
import com.dalretix.bluelink.models.events.DialogOpenerEvent;

import org.greenrobot.eventbus.EventBus;

import app.binding.GeofenceInvalidAddressDialogBinding;

public class InvalidAddressDialog extends BaseDialog<GeofenceInvalidAddressDialogBinding> {
    private View headerView;

    public InvalidAddressDialog(Context context) {
        super(context);
    }

    private void onCancelClick(final View view) {
        cancelUpdateLocation();
    }

    private void onUseCurrentClick(final View view) {
        useCurrentLocation();
    }

    private void onUpdateClick(final View view) {
        updateLocation();
    }

    @Override
    protected void initViews() {
        // The header's background must be a GradientDrawable, otherwise the cast below throws a
        // ClassCastException.
        headerView = binding.contentDialog;

        ((GradientDrawable) headerView.getBackground())
                .setColor(ContextCompat.getColor(getContext(), R.color.yellow));

        binding.negativeButton.setOnClickListener(this::onCancelClick);
        binding.positiveButton.setOnClickListener(this::onUseCurrentClick);
        binding.phoneAddressButton.setOnClickListener(this::onUpdateClick);
    }

    @Override
    protected GeofenceInvalidAddressDialogBinding createBinding() {
        return GeofenceInvalidAddressDialogBinding.inflate(getLayoutInflater());
    }

    /**
     * The choice is signalled only by which key the bundle holds. The dialog does not dismiss
     * itself here, and closing is left to whoever receives the TYPE_CLOSE event.
     */
    public void cancelUpdateLocation() {
        Bundle bundle = new Bundle();
        bundle.putString("invalid_address_cancel_update_location", "");

        EventBus.getDefault().post(new DialogOpenerEvent(this,
                DialogActionType.TYPE_CLOSE, bundle));
    }

    /**
     * Same pattern as cancelUpdateLocation, with its own key so the receiver can tell the choices
     * apart.
     */
    public void useCurrentLocation() {
        Bundle bundle = new Bundle();
        bundle.putString("invalid_address_use_current_location", "");

        EventBus.getDefault().post(new DialogOpenerEvent(this,
                DialogActionType.TYPE_CLOSE, bundle));
    }

    /**
     * Same pattern again; the third key marks the request to update the address.
     */
    public void updateLocation() {
        Bundle bundle = new Bundle();
        bundle.putString("invalid_address_update_location", "");

        EventBus.getDefault().post(new DialogOpenerEvent(this,
                DialogActionType.TYPE_CLOSE, bundle));
    }
}
