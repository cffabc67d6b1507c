package app.util;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Whether the phone can log the user in with a fingerprint (or another strong biometric); used
 * beside BiometricsHandler, which runs the prompt.
 */
public class BiometricSupport {

    /**
     * True when biometric hardware is present and at least one biometric is enrolled.
     */
    public static boolean isFingerprintAvailable(Context context) {
        // Any other status, such as no hardware or nothing enrolled, gives false; only strong
        // biometrics count.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
