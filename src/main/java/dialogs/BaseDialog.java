/*
 * Gives dialogs a shared setup. On creation it removes the title bar, inflates the subclass's view
 * binding and clears the window background. It stretches the window to fill the screen unless
 * fullScreen was turned off, stops touches outside from cancelling, and then lets the subclass
 * wire its views.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {
    protected boolean fullScreen = true;
    protected VB binding;

    public BaseDialog(final Context context) {
        super(context);
    }

    protected abstract void initViews();

    protected abstract VB createBinding();

    /**
     * The flag is read only in onCreate, so it must be set before the dialog is first created to
     * have any effect.
     */
    void setFullScreen(final boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = createBinding();
        setContentView(binding.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(null);

        if (this.fullScreen) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }

        setCanceledOnTouchOutside(false);

        // initViews runs last, so subclasses can rely on binding already being set.
        initViews();
    }
}
