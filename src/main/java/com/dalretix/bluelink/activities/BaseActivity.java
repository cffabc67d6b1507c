/*
 * Gives the app's activities a shared setup and some shared helpers. onCreate sets the subclass
 * layout, then gets the keyguard, binds the views, then calls initData and then initViews, so both
 * hooks can use the bound views and the keyguard. One disposable container is shared with
 * subclasses through getDisposables and is handled in onStop. The class also checks whether
 * fingerprint login is possible, optionally explaining why not in a dialog, and offers fragment
 * and permission helpers.
 */
package com.dalretix.bluelink.activities;

import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Abstract super class for the application's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag used when isFingerprintAvailable reports why fingerprint login cannot be used.
     */
    public static final String TAG = BaseActivity.class.getSimpleName();

    // the keyguard to determine if the screen lock/fingerprint are set up correctly
    private KeyguardManager keyguardManager;

    //Back Button.
    @BindView(R.id.ib_left_back) ImageButton ibLeftBack;
    @BindView(R.id.ib_right_back) ImageButton ibRightBack;

    //TextView Back Button
    @BindView(R.id.tv_back_top_label) TextView tvBack;

    //Titles
    @BindView(R.id.tv_title) TextView tvPageTitle;

    //A container for the subscriptions of this activity, cleared in onStop.
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Get Layout ID, this would be the layout which will be in each activity
     *
     * @return int
     */
    protected abstract int getLayoutResId();

    /**
     * Initialize Views.
     */
    protected abstract void initViews();


    /**
     * Lets callers pass their own flag straight through, so a dialog appears only when they asked
     * for one.
     */
    private void showMessage(boolean show, String message) {
        if (show) {
            DialogUtils.showMessage(this, message);
        }
    }

    /**
     * Initialize Data.
     */
    protected abstract void initData();

    /**
     * Initialize Keyguard, to get the keyguard for this device
     */
    protected void initKeyguard() {
        // isFingerprintAvailable calls this manager without a null check, so it relies on this
        // having run in onCreate first.
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    }

    protected void bindViews() {
        // The views must already be in the content view when they are looked up by id, so this
        // runs after setContentView.
        ButterKnife.bind(this);
    }


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(getLayoutResId());

        // The keyguard and the bound views are ready before either subclass hook runs, so initData
        // and initViews may use them.
        initKeyguard();
        bindViews();
        initData();
        initViews();
    }

    @Override
    protected void onStop() {
        disposables.c();
        super.onStop();
    }

    /**
     * Returns true only when the screen lock is secure, the SDK is at least M, the fingerprint
     * permission is granted, the service exists, hardware is detected and a fingerprint is
     * enrolled. For example, a secured API 23 phone with a sensor but no enrolled prints logs
     * no_fingerprints_registered and returns false.
     */
    public boolean isFingerprintAvailable(boolean showMessage) {
        String notAvailableMessage;
        if (keyguardManager.isKeyguardSecure()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasFingerprintPermission()) {
                    FingerprintManager fm =
                        getApplicationContext().getSystemService(FingerprintManager.class);
                    if (fm != null) {
                        if (fm.isHardwareDetected()) {
                            if (fm.hasEnrolledFingerprints()) {
                                return true;
                            } else {
                                showMessage(showMessage,
                                    getString(R.string.no_fingerprints_registered));
                                Log.d(TAG, getString(R.string.no_fingerprints_registered));
                                return false;
                            }
                        } else {
                            showMessage(showMessage, getString(R.string.fingerprint_not_supported));
                            Log.d(TAG, getString(R.string.fingerprint_not_supported));
                            return false;
                        }
                    } else {
                        // Falls through to the shared ending, which shows the message but does not
                        // log it.
                        notAvailableMessage = getString(R.string.fingerprint_not_supported);
                    }
                } else {
                    showMessage(showMessage, getString(R.string.fingerprint_not_supported));
                    Log.d(TAG, getString(R.string.fingerprint_not_supported));
                    return false;
                }
            } else {
                showMessage(showMessage, getString(R.string.fingerprint_not_supported));
                Log.d(TAG, getString(R.string.fingerprint_not_supported));
                return false;
            }
        } else {
            // The lock screen is checked first, so on a device without a secure lock this message
            // wins even if it has no sensor.
            notAvailableMessage = getString(R.string.screen_lock_not_set_up);
        }
        showMessage(showMessage, notAvailableMessage);
        return false;
    }



    // fragment management
    public void addFragment(int containerViewId, Fragment fragment,
                            String fragmentTag) {
        f()
            .a().a(containerViewId, fragment, fragmentTag).a().c();
    }

    public void addFragmentToBackStack(int containerViewId, Fragment fragment,
                                       String fragmentTag, String backStackStateName,
                                       boolean addToBackStack) {
        FragmentTransaction transaction =
            f().a();
        // With a null name, the back-stack step is left out.
        if (backStackStateName != null) {
            transaction.a(backStackStateName);
        }
        transaction.a(containerViewId, fragment, fragmentTag).c();
    }

    // permissions management

    // permission for the user to enable fingerprint authentication
    public boolean hasFingerprintPermission() {
        // Compares against PERMISSION_GRANTED, so denied and not-yet-asked both give false.
        return ActivityCompat
                   .checkSelfPermission(getApplicationContext(), "android.permission.USE_FINGERPRINT")
               == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only if the permission is already held on M or later. Otherwise it starts an
     * asynchronous request with code 103 and returns false. Below M it returns false and makes no
     * request.
     */
    public boolean requestFingerprintPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasFingerprintPermission()) {
                return true;
            }
            // 103 is the request code of the fingerprint permission request
            ActivityCompat.requestPermissions(this, new String[] {
                "android.permission.USE_FINGERPRINT"
            }, 103);
        }
        return false;
    }

    /**
     * Subclasses add their subscriptions here so that onStop handles them together with the
     * activity's own.
     */
    public CompositeDisposable getDisposables() {
        return disposables;
    }


}
