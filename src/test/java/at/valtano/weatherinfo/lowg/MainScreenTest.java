package at.valtano.weatherinfo.lowg;

import static at.valtano.weatherinfo.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.StubServer;
import at.valtano.weatherinfo.WeatherRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        WeatherRepository.getInstance().clearCache();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void showsFiveTabsAndTheWebcamPage() throws Exception {
        FlugwetterGrazActivity activity = Robolectric.setupActivity(FlugwetterGrazActivity.class);
        View content = activity.findViewById(IdRes.content);
        waitFor(() -> content.getVisibility() == View.VISIBLE);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(IdRes.indicator)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertNotNull(((ImageView) activity.findViewById(IdRes.webcam_image)).getDrawable());
        assertEquals("3 °C", ((TextView) activity.findViewById(IdRes.temperatureText)).getText().toString());
    }
}
