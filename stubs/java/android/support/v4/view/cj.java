package android.support.v4.view;

/**
 * Stand-in for the support library's page change listener in its shrunk form.
 */
public interface cj {
    /** The page at position scrolled by the given offset. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** The page at position was selected. */
    void a(int position);

    /** The scroll state changed. */
    void b(int state);
}
