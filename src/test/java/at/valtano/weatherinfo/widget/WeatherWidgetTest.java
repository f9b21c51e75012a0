/*
 * Checks that one widget update fills every weather widget with the image loaded from a
 * StubServer. The provider's onUpdate starts UpdateService, and the test runs that service by
 * hand, then waits for each widget's image view to get a bitmap.
 */
package at.valtano.weatherinfo.widget;

import static at.valtano.weatherinfo.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherWidgetTest {

    @Test
    public void anUpdatePutsTheImageIntoEachWidget() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(application);
        // Creates two widgets of the provider with the weather widget layout; both are checked
        // below.
        int[] ids = shadowOf(manager).createWidgets(WeatherWidgetProvider.class, LayoutIds.weatherWidget, 2);

        try (StubServer server = new StubServer()) {
            // Only the first id is passed, yet both widgets must get the image, so the update
            // reaches every widget of the provider, not just the ids given.
            new WeatherWidgetProvider().onUpdate(application, manager, new int[]{ids[0]});
            // Robolectric records the service start rather than running it, so the service is
            // built from that intent and one start command is run.
            Robolectric.buildService(UpdateService.class, shadowOf(application).getNextStartedService())
                    .create().startCommand(0, 1);
            for (int id : ids) {
                ImageView image = shadowOf(manager).getViewFor(id).findViewById(IdRes.widgetImage);
                waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
                // The loaded bitmap must be 250 pixels wide.
                assertEquals(250, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            }
        }
    }
}
