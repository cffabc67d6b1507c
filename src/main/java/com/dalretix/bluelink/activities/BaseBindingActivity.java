/*
 * A base activity that builds each screen from a view binding and offers shared helpers for
 * swapping fragments, showing dialogs and snackbars, and checking whether biometric or
 * device-credential unlock can be used. onCreate runs in a fixed order: it creates the binding,
 * sets it as the content view, gets the keyguard service, then calls initViews and setupContent,
 * so subclasses can read `binding` and call checkBiometricAvailable from those hooks. Subclasses
 * that enable the biometric lifecycle are registered on the app bus only while resumed. Work added
 * to the job tracker is cleared on every stop.
 */
package com.dalretix.bluelink.activities;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.dalretix.bluelink.R;

import dialogs.MessageDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.CompositeDisposable;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FontScaleUtils;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {

    public static final String TAG = BaseInviteActivity.class.getSimpleName();
    private KeyguardManager keyguardManager;
    /**
     * Subclasses add subscriptions through getJobTracker; onStop calls clear(), which disposes
     * them but leaves the container usable, so work can be added again after a restart.
     */
    private final CompositeDisposable jobTracker = new CompositeDisposable();

    protected AtomicBoolean isProcessing = new AtomicBoolean(false);
    protected VB binding;

    /**
     * Holds the most recently built dialog. Each dialog helper overwrites it, so the dismiss
     * callbacks always act on whichever dialog was created last.
     */
    protected MessageDialog activeDialog;

    public void replaceFragment(int contentId, Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(contentId, fragment, fragmentTag);
        // Nothing is pushed on the back stack, so pressing back does not bring the replaced
        // fragment back.
        transaction.disallowAddToBackStack().commit();
    }

    private void dismissActiveDialog(View view) {
        DialogUtils.dismissDialog(activeDialog);
    }

    /**
     * The listener gets null as its DialogInterface because the dismissal comes from a view click,
     * not from the dialog's own dismiss callback.
     */
    private void dismissDialogAndNotify(DialogInterface.OnDismissListener listener, View view) {
        DialogUtils.dismissDialog(activeDialog);
        if (listener != null) {
            listener.onDismiss(null);
        }
    }

    private void showToastIfRequested(boolean showToast, String message) {
        if (showToast) {
            DialogUtils.showSnackbar(this, message);
        }
    }

    protected abstract void initViews();

    /**
     * Only builds the dialog and stores it in activeDialog; showErrorDialog builds it and then
     * shows it.
     */
    protected void showInfoDialog(String errorMsg) {
        activeDialog = DialogUtils.createInfoDialog(this, null, errorMsg, true, this::dismissActiveDialog);
    }

    public boolean hasBiometricPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED;
    }

    public CompositeDisposable getJobTracker() {
        return jobTracker;
    }

    protected abstract VB createBinding();

    /**
     * Returns true only when the lock screen is secure and canAuthenticate reports success; every
     * other path returns false and, if asked, shows one snackbar explaining why. It needs the
     * keyguardManager that onCreate sets before initViews runs.
     */
    public boolean checkBiometricAvailable(boolean showToastWhenMissing) {
        String message;

        if (keyguardManager.isKeyguardSecure()) {
            BiometricManager biometricManager = BiometricManager.from(this);
            // BIOMETRIC_STRONG | DEVICE_CREDENTIAL
            int status = biometricManager.canAuthenticate(32783);

            if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                return true;
            }

            // Returns early so that only one snackbar appears for this case; this case is also the
            // only one that writes a debug log.
            if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                message = getString(R.string.no_biometrics_registered);
                showToastIfRequested(showToastWhenMissing, message);
                Log.d(TAG, getString(R.string.no_biometrics_registered));
                return false;
            }

            if (status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                message = "No hardware";
            } else {
                message = getString(R.string.biometrics_not_supported);
            }
        } else {
            // If there is no secure lock screen, the biometric manager is never asked, and the
            // screen-lock message takes precedence over any biometric state.
            message = getString(R.string.screen_lock_not_set_up);
        }

        showToastIfRequested(showToastWhenMissing, message);
        return false;
    }

    protected void initKeyguardManager() {
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    }

    public void addFragment(int containerId, Fragment fragment, String fragmentTag, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.replace(containerId, fragment, fragmentTag).commit();
    }

    protected abstract void setupContent();

    protected abstract boolean isBiometricLifecycleEnabled();

    /**
     * The base context is wrapped before any resources are resolved, so every layout in subclasses
     * uses the limited font scale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(FontScaleUtils.limitFontScale(newBase));
    }

    protected void showErrorDialog(String errorMsg) {
        showInfoDialog(errorMsg);
        DialogUtils.showDialog(activeDialog);
    }

    protected void showMessage(String message) {
        showMessageWithListener(message, null);
    }

    protected void showMessageWithListener(String message, DialogInterface.OnDismissListener listener) {
        activeDialog = DialogUtils.createSimpleDialog(this, message, R.drawable.selector_small_green_note, R.string.ok,
                (View v) -> dismissDialogAndNotify(listener, v));
        DialogUtils.showDialog(activeDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before initViews, because subclasses
        // read its views in initViews.
        binding = createBinding();
        setContentView(binding.getRoot());

        initKeyguardManager();
        initViews();
        setupContent();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, which mirrors onResume registering after
        // super.onResume; both use the same flag so the register and unregister calls stay paired.
        if (isBiometricLifecycleEnabled()) {
            AppUtils.unregisterBus(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isBiometricLifecycleEnabled()) {
            AppUtils.registerBus(this);
        }
    }

    @Override
    protected void onStop() {
        jobTracker.clear();
        super.onStop();
    }
}
