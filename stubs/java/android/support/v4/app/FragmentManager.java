package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: it wraps the platform's.
 */
public final class FragmentManager {
    final android.app.FragmentManager platform;

    /**
     * The support FragmentManager has no such public constructor.
     */
    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
