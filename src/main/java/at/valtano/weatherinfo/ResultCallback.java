/*
 * Receives a loaded or cached result as a plain Object that callers cast.
 */
package at.valtano.weatherinfo;

public interface ResultCallback {
    void onResult(Object result);
}
