/*
 * Runs the real splash and main activities under Robolectric on a 360x640 dp screen with native
 * graphics, so drawing the decor view gives real pixels. The test asserts nothing. It follows the
 * start-up path, waits for the main screen to settle, then prints the screen's texts and saves an
 * image of it.
 */
package at.valtano.weatherinfo.lowg;

import static at.valtano.weatherinfo.StubServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, against the server that stubs/start runs: SplashScreen,
 * then the activity it starts. Prints the texts of the page shown and saves a screenshot of the
 * main screen as target/main-screen.png. The README's test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // Robolectric records the activity SplashScreen starts rather than launching it. This
        // takes that intent from the shadow and builds FlugwetterGrazActivity with it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(FlugwetterGrazActivity.class, next).setup().get();
        View content = main.findViewById(IdRes.content);
        View error = main.findViewById(IdRes.error_text);
        // Polls until either the content or the error text is visible, so the output shows a
        // finished load or its failure rather than a loading state.
        waitFor(() -> content.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
        printTexts(main.getWindow().getDecorView());

        View screen = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory does not exist; try-with-resources
        // closes the file once the PNG is written.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    /**
     * Walks the view tree depth first, skipping each invisible view with its whole subtree and
     * printing the text of each non-empty TextView. An empty TextView is not a ViewGroup, so it
     * prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
