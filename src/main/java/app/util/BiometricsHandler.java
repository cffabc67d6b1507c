/*
 * Supplies the prompt settings and the authentication callback needed to show an androidx
 * BiometricPrompt. The title, subtitle and negative-button text come either from string resources
 * or from the caller. Both the PromptInfo and the callback are created lazily on first request and
 * then reused, so the texts are read only once, at the first getPromptInfo call. The nested
 * callback forwards error and success events to this handler's public methods, which write them to
 * the debug log.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.dalretix.bluelink.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BiometricsHandler {

    private static final String TAG = BiometricsHandler.class.getSimpleName();

    private final Context appContext;
    private String promptTitle, promptSubtitle, promptNegativeButtonText;
    private final SingleLiveEvent<Void> authEvent;

    /**
     * Built on the first getPromptInfo call from the three getters. Turning confirmation off lets
     * a passive biometric succeed without an extra confirm tap. build() rejects an empty
     * negative-button text, so that constructor argument must be non-empty.
     */
    private final Lazy<BiometricPrompt.PromptInfo> promptInfo = LazyKt.lazy(() -> {

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
            .setTitle(getPromptTitle())
            .setSubtitle(getPromptSubtitle())
            .setNegativeButtonText(getPromptNegativeButtonText())
            .setConfirmationRequired(false)
            .build();

        return promptInfo;
    });

    /**
     * Created once and shared, so every prompt using this handler reports to the same instance.
     */
    private final Lazy<BiometricPrompt.AuthenticationCallback> authCallback = LazyKt.lazy(() -> new BiometricAuthCallback(this));

    /**
     * Uses the activation texts from string resources; app must be able to resolve them.
     */
    public BiometricsHandler(Context app){

        this(app,
                app.getString(R.string.biometrics_auth_activation_title),
                app.getString(R.string.biometrics_auth_activation_subtitle),
                app.getString(R.string.biometrics_auth_activation_negative_button));
    }

    public BiometricsHandler(Context app, String promptTitle, String promptSubtitle, String promptNegativeButtonText){

        this.appContext = app;

        this.promptTitle = promptTitle;
        this.promptSubtitle = promptSubtitle;
        this.promptNegativeButtonText = promptNegativeButtonText;
        authEvent = new SingleLiveEvent<>();
    }

    public BiometricPrompt.AuthenticationCallback getAuthCallback(){
        return authCallback.getValue();
    }

    public BiometricPrompt.PromptInfo getPromptInfo(){
        return promptInfo.getValue();
    }

    public String getPromptNegativeButtonText() {
        return promptNegativeButtonText;
    }

    public String getPromptSubtitle() {
        return promptSubtitle;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString){

        Log.d(TAG, "onAuthenticationError " + errString + " " + errorCode);
    }

    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        Log.d(TAG, "onAuthenticationSucceeded " + result);
    }

    /**
     * Static, so it reaches the handler only through the explicit reference passed in.
     */
    private static final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

        final BiometricsHandler handler;

        BiometricAuthCallback(BiometricsHandler biometricsHandler){
            handler = biometricsHandler;
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            handler.onAuthenticationError(errorCode, errString);
        }

        /**
         * Failed attempts go only to the base class and never reach the handler.
         */
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            handler.onAuthenticationSucceeded(result);
        }

    }
}
