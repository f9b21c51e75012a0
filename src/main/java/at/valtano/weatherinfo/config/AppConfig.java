package at.valtano.weatherinfo.config;

import java.util.ResourceBundle;

/**
 * Settings of the app, read from the properties bundle whose name the activity or service sets
 * before the first read, e.g. "at.valtano.weatherinfo.lowg.messages".
 */
public final class AppConfig {
    private static String messagesName;

    public static void setMessagesName(String name) {
        messagesName = name;
    }

    public static String getValue(String key) {
        // Throws if setMessagesName has not run yet, or if the key is missing from the bundle.
        return ResourceBundle.getBundle(messagesName).getString(key);
    }
}
