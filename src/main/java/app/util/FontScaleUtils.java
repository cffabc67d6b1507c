/*
 * Caps the font scale of a context's resources at maxFontScale, keeping scaledDensity in step. For
 * example, a fontScale of 1.3 with density 2.75 becomes fontScale 1 and scaledDensity 2.75.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class FontScaleUtils {
    /**
     * Largest font scale allowed
     */
    private static int maxFontScale = 1;

    /**
     * Caps the font scale of the given context at maxFontScale
     */
    public static Context limitFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        float savedFontScale = configuration.fontScale;
        if(savedFontScale > maxFontScale){
            configuration.fontScale = maxFontScale;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
        // The same context is returned, with its resources changed in place; scales at or below
        // the cap are left untouched.
        return context;
    }
}
