/*
 * Builds MessageDialog instances from a fixed set of styles, button drawables and string
 * resources, and also shows or dismisses dialogs and posts snackbars. Most factories configure a
 * MessageDialog.Builder in one chain and return the built dialog unshown, leaving showDialog or
 * the caller to display it. createThermostatDialog maps each ThermostatState either to a dedicated
 * dialog class or to a builder-made alert, then adds the alert's buttons in one shared step after
 * its switch. The neutral and positive slots carry whatever label each factory assigns, so the
 * positive slot sometimes holds Cancel.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dalretix.bluelink.R;
import com.google.android.material.snackbar.Snackbar;

import dialogs.BaseDialog;
import dialogs.MessageDialog;
import thermostat.BeforeConnectingFirstDialog;
import thermostat.BeforeConnectingSecondDialog;
import thermostat.ProgressMessageDialog;
import thermostat.StartConnectingDialog;
import thermostat.ThermostatConnectedDialog;

public class DialogUtils {

    /**
     * Alert-styled dialog with a subtitle and a single green OK button in the neutral slot; the
     * alert icon is added only when showIcon is true.
     */
    public static MessageDialog createInfoDialog(Context context, String subtitle, String message, boolean showIcon, View.OnClickListener neutralClickListener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context, message)
                .applyAlertStyle()
                .subtitle(subtitle)
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_small_green_alert)
                .neutralTextRes(R.string.ok)
                .neutralListener(neutralClickListener);
        if (showIcon) {
            builder.iconRes(R.drawable.alert);
        }

        return builder.build();
    }

    /**
     * Shorthand for createOptionalDialog with cancelable set to true.
     */
    public static MessageDialog createDialog(Context context, String text, boolean alertIcon, View.OnClickListener neutralListener) {
        return createOptionalDialog(context, text, alertIcon, true, neutralListener);
    }

    /**
     * Like createInfoDialog but with no subtitle and with cancelability passed to the builder; the
     * OK button runs neutralListener.
     */
    public static MessageDialog createOptionalDialog(Context context, String text, boolean alertIcon, boolean cancelable, View.OnClickListener neutralListener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context, text)
                .applyAlertStyle()
                .neutralVisible(true)
                .cancelable(cancelable)
                .neutralBackgroundRes(R.drawable.selector_small_green_alert)
                .neutralTextRes(R.string.ok)
                .neutralListener(neutralListener);
        if (alertIcon) {
            builder.iconRes(R.drawable.alert);
        }

        return builder.build();

    }

    /**
     * Alert-styled dialog whose two buttons take their drawables, labels and listeners from the
     * caller; the body is a CharSequence, so callers can pass formatted text.
     */
    public static MessageDialog createTwoButtonDialog(Context context, CharSequence text, @DrawableRes int neutralBackgroundId, @DrawableRes int positiveBackgroundId,
                                                      @StringRes int neutralTextId, @StringRes int positiveTextId, boolean alertIcon, View.OnClickListener neutralListener, View.OnClickListener positiveListener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context, text)
                .applyAlertStyle()
                .neutralVisible(true)
                .neutralBackgroundRes(neutralBackgroundId)
                .neutralTextRes(neutralTextId)
                .neutralListener(neutralListener)
                .positiveVisible(true)
                .positiveBackgroundRes(positiveBackgroundId)
                .positiveTextRes(positiveTextId)
                .positiveListener(positiveListener);
        if (alertIcon) {
            builder.iconRes(R.drawable.alert);
        }
        return builder.build();
    }

    /**
     * Citrus-styled question dialog with a title, white message, question icon and a green OK
     * button; no listener is attached to OK here.
     */
    public static MessageDialog createQuestionDialog(Context context, String title, String text) {
        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .title(title)
                .messageColor(R.color.white)
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_green_accept)
                .neutralTextRes(R.string.ok)
                .iconRes(R.drawable.question_triangle)
                .build();
    }

    /**
     * The stringId resource is used as a String.format pattern with geofenceName as its only
     * argument, so it needs one matching placeholder; e.g. a pattern "Change %s?" with name "Home"
     * gives "Change Home?". OK in the neutral slot runs acceptListener, and the red Cancel sits in
     * the positive slot running cancelListener, under a yellow header.
     */
    public static MessageDialog createGeofenceChangeDialog(Context context, @StringRes int stringId, String geofenceName, View.OnClickListener acceptListener,
                                                           View.OnClickListener cancelListener) {
        String title = context.getString(R.string.geofence_change_devices);
        String text = String.format(context.getString(stringId), geofenceName);

        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .title(title)
                .messageColor(R.color.prussian_blue)
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_small_green_note)
                .neutralTextRes(R.string.ok)
                .neutralListener(acceptListener)
                .positiveVisible(true)
                .positiveBackgroundRes(R.drawable.selector_small_red_dialog)
                .positiveTextRes(R.string.cancel)
                .positiveListener(cancelListener)
                .headerColor(R.color.yellow)
                .build();
    }

    /**
     * Confirmation titled with the alert string: the red Cancel neutral button runs
     * cancelListener, the green Enter positive button runs enterListener, and onDismissListener is
     * handed to the builder.
     */
    public static MessageDialog createConfirmDialog(Context context, String text, View.OnClickListener enterListener, View.OnClickListener cancelListener,
                                                    DialogInterface.OnDismissListener onDismissListener) {
        String title = context.getString(R.string.alert);

        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .title(title)
                .messageColor(R.color.white)
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_deny)
                .neutralTextRes(R.string.cancel)
                .neutralListener(cancelListener)
                .positiveVisible(true)
                .positiveBackgroundRes(R.drawable.selector_green_accept)
                .positiveTextRes(R.string.enter)
                .positiveListener(enterListener)
                .iconRes(R.drawable.question_triangle)
                .dismissListener(onDismissListener)
                .build();
    }

    /**
     * Resolves title, body and button label from resource IDs and builds a one-button citrus
     * dialog; the body is resolved first because the builder takes it in its constructor.
     */
    public static MessageDialog createResourceDialog(Context context, @StringRes int titleId, @StringRes int contentId, @StringRes int buttonTextId,
                                                     View.OnClickListener neutralClickListener, DialogInterface.OnDismissListener onDismissListener) {
        String text = context.getResources().getString(contentId);
        String title = context.getResources().getString(titleId);
        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .title(title)
                .messageColor(R.color.white)
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_green_accept)
                .neutralTextRes(buttonTextId)
                .neutralListener(neutralClickListener)
                .dismissListener(onDismissListener)
                .build();
    }


    /**
     * Returns an unshown dialog for one step of the thermostat connection flow. Seven states
     * produce dedicated dialog classes; the other five produce an alert-styled full-screen
     * MessageDialog whose buttons are added after the switch. positiveClickListener reaches only
     * the three progress dialogs, and retryConnectOnClickListener only
     * BEFORE_CONNECTING_TO_THERMOSTAT_2 and RETRY_CONNECTING.
     */
    public static BaseDialog createThermostatDialog(Context context, ThermostatState state, View.OnClickListener deviceNotConnectedCancelClickListener, View.OnClickListener retryConnectOnClickListener,
                                                    View.OnClickListener neutralClickListener, View.OnClickListener positiveClickListener, String geofenceName) {
        // Each case assigns exactly one of these two; the check after the switch uses that to tell
        // the dedicated-class path from the builder path.
        MessageDialog.Builder builder = null;
        BaseDialog baseDialog = null;

        switch (state) {
            case BEFORE_CONNECTING_TO_THERMOSTAT_1:
                baseDialog = new BeforeConnectingFirstDialog(context, geofenceName, neutralClickListener, deviceNotConnectedCancelClickListener);
                break;
            case BEFORE_CONNECTING_TO_THERMOSTAT_2:
                baseDialog = new BeforeConnectingSecondDialog(context, retryConnectOnClickListener, neutralClickListener, deviceNotConnectedCancelClickListener);
                break;
            case START_CONNECTING_TO_THERMOSTAT:
                baseDialog = new StartConnectingDialog(context, neutralClickListener, deviceNotConnectedCancelClickListener);
                break;
            case DETECTING_NETWORK:
                // The three progress states share ProgressMessageDialog and differ only in their
                // message string.
                baseDialog = new ProgressMessageDialog(context, context.getString(R.string.detecting_network), positiveClickListener);
                break;
            case LOADING_ACTION:
                baseDialog = new ProgressMessageDialog(context, context.getString(R.string.loading_action), positiveClickListener);
                break;
            case CONNECTING_TO_THERMOSTAT:
                baseDialog = new ProgressMessageDialog(context, context.getString(R.string.thermostat_connecting), positiveClickListener);
                break;
            case THERMOSTAT_CONNECTED:
                baseDialog = new ThermostatConnectedDialog(context);
                break;
            case THERMOSTAT_NOT_CONNECTED:
                // Not-connected gets a red Cancel positive button here and, after the switch, a
                // green OK neutral button too, so both buttons run
                // deviceNotConnectedCancelClickListener when neutralClickListener is null.
                String text = context.getResources().getString(R.string.device_not_connected_message);

                builder = new MessageDialog.Builder(context, text)
                        .applyAlertStyle()
                        .fullScreen(true)
                        .positiveVisible(true)
                        .positiveBackgroundRes(R.drawable.selector_small_red)
                        .positiveTextRes(R.string.cancel)
                        .positiveListener(deviceNotConnectedCancelClickListener)
                        .subtitle(geofenceName);
                break;
            case CONNECTION_UNSUCCESSFUL:
                // No buttons are set here; the shared step after the switch adds them.
                String text1 = context.getResources().getString(R.string.thermostat_connection_unsuccessful);

                builder = new MessageDialog.Builder(context, text1)
                        .applyAlertStyle()
                        .fullScreen(true);
                break;
            case RETRY_CONNECTING:
                String text2 = context.getResources().getString(R.string.thermostat_connection_unsuccessful_retry);

                builder = new MessageDialog.Builder(context, text2)
                        .applyAlertStyle()
                        .fullScreen(true);
                break;
            case THERMOSTAT_REGISTRATION_ERROR:
                // Registration error and cannot-locate differ from the unsuccessful cases only by
                // showing the geofence name as subtitle.
                String text4 = context.getResources().getString(R.string.registration_error_message);

                builder = new MessageDialog.Builder(context, text4)
                        .applyAlertStyle()
                        .fullScreen(true)
                        .subtitle(geofenceName);
                break;
            case CANNOT_LOCATE_THERMOSTAT:
                String text3 = context.getResources().getString(R.string.thermostat_not_located_message);

                builder = new MessageDialog.Builder(context, text3)
                        .applyAlertStyle()
                        .fullScreen(true)
                        .subtitle(geofenceName);
                break;
            // Every ThermostatState constant has a case above; a state without one gets null.
            default:
                return null;
        }

        if (baseDialog == null && builder != null) {
            // Retry shows two buttons: the green OK positive button runs
            // retryConnectOnClickListener and the red Cancel neutral button runs neutralClickListener.
            if (state == ThermostatState.RETRY_CONNECTING) {
                builder.positiveVisible(true)
                        .positiveBackgroundRes(R.drawable.selector_small_green)
                        .positiveTextRes(R.string.ok)
                        .positiveListener(retryConnectOnClickListener)
                        .neutralVisible(true)
                        .neutralBackgroundRes(R.drawable.selector_small_red)
                        .neutralTextRes(R.string.cancel)
                        .neutralListener(neutralClickListener);
            } else {
                // Every builder state except retry gets one green OK neutral button; with a null
                // neutralClickListener it falls back to the cancel handler, e.g.
                // CANNOT_LOCATE_THERMOSTAT with no neutral listener runs
                // deviceNotConnectedCancelClickListener on OK.
                builder.neutralVisible(true)
                        .neutralBackgroundRes(R.drawable.selector_small_green)
                        .neutralTextRes(R.string.ok)
                        .neutralListener(neutralClickListener != null ? neutralClickListener : deviceNotConnectedCancelClickListener);
            }
            baseDialog = builder.build();
        }

        return baseDialog;
    }

    /**
     * States that createThermostatDialog maps to dialogs; their declaration order differs from the
     * switch order, and nothing in this file depends on ordinals.
     */
    public enum ThermostatState {
        BEFORE_CONNECTING_TO_THERMOSTAT_1,
        BEFORE_CONNECTING_TO_THERMOSTAT_2,
        START_CONNECTING_TO_THERMOSTAT,
        DETECTING_NETWORK,
        LOADING_ACTION,
        CONNECTING_TO_THERMOSTAT,
        THERMOSTAT_CONNECTED,
        THERMOSTAT_NOT_CONNECTED,
        THERMOSTAT_REGISTRATION_ERROR,
        CANNOT_LOCATE_THERMOSTAT,
        CONNECTION_UNSUCCESSFUL,
        RETRY_CONNECTING
    }

    /**
     * Dismisses only a showing dialog whose window and window manager still exist, so a null,
     * already dismissed or windowless dialog is left alone.
     */
    public static void dismissDialog(Dialog dialog) {
        if ((dialog != null) && (dialog.isShowing()) && (dialog.getWindow() != null) && (dialog.getWindow().getWindowManager() != null))
            dialog.dismiss();
    }

    public static MessageDialog createLocationDisclosureDialog(Activity activity, View.OnClickListener allowOnClickListener, View.OnClickListener denyOnClickListener) {
        // The app name is inserted into the disclosure string as its format argument.
        String text = activity.getResources().getString(R.string.background_location_disclosure_geofence, activity.getResources().getString(R.string.app_name));

        // No icon; green Agree in the neutral slot runs allowOnClickListener and red Cancel in the
        // positive slot runs denyOnClickListener.
        return createTwoButtonDialog(activity, text, R.drawable.green_small_button_note, R.drawable.red_small_button_dialog,
                R.string.agree, R.string.cancel, false, allowOnClickListener, denyOnClickListener);
    }

    public static MessageDialog createSavingDialog(Context context, String text, View.OnClickListener neutralClickListener) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the saving_changes
        // string.
        if (TextUtils.isEmpty(text)) {
            text = context.getResources().getString(R.string.saving_changes);
        }

        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .neutralVisible(true)
                .neutralBackgroundRes(R.drawable.selector_small_green_note)
                .neutralTextRes(R.string.ok)
                .neutralListener(neutralClickListener)
                .build();
    }

    /**
     * Same two-button layout as createTwoButtonDialog, but with the note style and a String body.
     */
    public static MessageDialog createCheckedDialog(Context context, String text, @DrawableRes int neutralBackgroundId, @DrawableRes int positiveBackgroundId,
                                                    @StringRes int neutralTextId, @StringRes int positiveTextId, boolean alertIcon, View.OnClickListener neutralListener, View.OnClickListener positiveListener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context, text)
                .applyNoteStyle()
                .neutralVisible(true)
                .neutralBackgroundRes(neutralBackgroundId)
                .neutralTextRes(neutralTextId)
                .neutralListener(neutralListener)
                .positiveVisible(true)
                .positiveBackgroundRes(positiveBackgroundId)
                .positiveTextRes(positiveTextId)
                .positiveListener(positiveListener);
        if (alertIcon) {
            builder.iconRes(R.drawable.alert);
        }

        return builder.build();
    }

    /**
     * One-button citrus dialog with caller-chosen drawable, label and listener, and no title or
     * icon.
     */
    public static MessageDialog createSimpleDialog(Context context, String text, @DrawableRes int buttonDrawable, @StringRes int buttonText, View.OnClickListener buttonListener) {
        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .neutralVisible(true)
                .neutralBackgroundRes(buttonDrawable)
                .neutralTextRes(buttonText)
                .neutralListener(buttonListener)
                .build();
    }

    /**
     * The negative drawable and listener go into the neutral slot, alongside neutralTextId.
     */
    public static MessageDialog createActionDialog(Context context, String text, @DrawableRes int negativeBackgroundId, @DrawableRes int positiveBackgroundId,
                                                   @StringRes int neutralTextId, @StringRes int positiveTextId, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {

        return new MessageDialog.Builder(context, text)
                .applyCitrusStyle()
                .neutralVisible(true)
                .neutralBackgroundRes(negativeBackgroundId)
                .neutralTextRes(neutralTextId)
                .neutralListener(negativeListener)
                .positiveVisible(true)
                .positiveBackgroundRes(positiveBackgroundId)
                .positiveTextRes(positiveTextId)
                .positiveListener(positiveListener)
                .build();
    }

    /**
     * Shows only a non-null dialog that is not already showing, so repeated calls never call
     * show() twice.
     */
    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Long snackbar on the activity's content view with white text and one action; both strings
     * are resolved through the application context.
     */
    public static void showSnackbarWithAction(Activity activity, @StringRes int snackbarText, @StringRes int actionText, View.OnClickListener actionClickListener) {
        Snackbar.make(activity.findViewById(android.R.id.content),
                activity.getApplicationContext().getString(snackbarText),
                Snackbar.LENGTH_LONG)
                .setTextColor(Color.WHITE)
                .setAction(activity.getApplicationContext().getString(actionText), actionClickListener)
                .show();
    }

    public static void showSnackbar(Activity activity, String text) {
        View contentView = activity.findViewById(android.R.id.content);
        // Does nothing when the content view lookup returns null.
        if (contentView != null) {
            Snackbar.make(contentView,
                    text,
                    Snackbar.LENGTH_LONG)
                    .setTextColor(Color.WHITE)
                    .show();
        }
    }
}
