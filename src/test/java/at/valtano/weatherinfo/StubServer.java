package at.valtano.weatherinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Serves stubs/www on the port that messages.properties names, with files a test replaces or
 * takes away, and waits for results that background tasks post to the main looper.
 */
public final class StubServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> replaced = new HashMap<>();

    public StubServer() throws IOException {
        // The port must match the URLs in messages.properties. A second server at the same time
        // cannot bind.
        server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Path file = Paths.get("stubs/www", name);
            // containsKey makes a name mapped to null answer 404 even when the file exists.
            byte[] body = replaced.containsKey(name) ? replaced.get(name)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closes the exchange in the 404 case too, where no body stream was opened.
            exchange.close();
        });
        server.start();
    }

    /** Serves the text instead of the file; null answers 404. */
    public StubServer serve(String name, String text) {
        replaced.put(name, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Starts a load and runs the main looper until its callback has the result. */
    public static Object load(Consumer<ResultCallback> start) throws InterruptedException {
        // The result is wrapped in an array so a null result still counts as arrived.
        AtomicReference<Object[]> box = new AtomicReference<>();
        start.accept(result -> box.set(new Object[]{result}));
        waitFor(() -> box.get() != null);
        return box.get()[0];
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give about ten seconds. Each idle runs the onPostExecute calls that
        // were posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The final idle and check catch a result posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
