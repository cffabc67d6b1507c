/*
 * Launches the first screen under Robolectric with native graphics and prints the text of every
 * visible text view in its tree. It then lays the decor view out at a fixed 1080×1920 pixels,
 * draws it into a bitmap and writes that bitmap as a PNG under target.
 */
package com.dalretix.bluelink;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretix.bluelink.activities.FirstScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the launcher activity with DalretixApp and the stand-in cloud,
 * printing what the first screen shows and saving a screenshot of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends StandInTest {

    @Test
    public void firstScreen() throws Exception {
        FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen of " + activity.getString(R.string.app_name) + ":");
        printTexts(root);

        // Measure and layout are forced at exact sizes before drawing, so the view's bounds match
        // the 1080×1920 bitmap whatever window size the test runtime chose.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first-screen.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view cuts off its whole subtree, so text inside an invisible container
        // is never printed; visible text views with empty text are skipped as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
