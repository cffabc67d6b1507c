/*
 * Two-button confirmation dialog. The negative button only dismisses it, while the positive button
 * dismisses it and then calls the listener given to the constructor.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import app.binding.DialogInvalidPhoneBinding;

public class ConfirmDialog extends BaseDialog<DialogInvalidPhoneBinding> {

    View.OnClickListener clickListener;

    public ConfirmDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    private void onCancelClick(final View view) {
        dismissDialog();
    }

    private void onConfirmClick(final View view) {
        confirm();
    }

    @Override
    protected void initViews() {
        binding.negativeButton.setOnClickListener(this::onCancelClick);
        binding.positiveButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected DialogInvalidPhoneBinding createBinding() {
        return DialogInvalidPhoneBinding.inflate(getLayoutInflater());
    }

    public void dismissDialog() {
        dismiss();
    }

    public void confirm() {
        dismiss();
        // The listener runs after dismiss and receives positiveButton as its view; a null listener
        // throws here.
        clickListener.onClick(binding.positiveButton);
    }

}
