package at.valtano.weatherinfo.task;

/**
 * Receives the results of a finished task, identified by the task's class.
 */
public interface DataSink {
    /**
     * The results are what the task's stored method returns: the result alone, or ImageTask's URL
     * and image.
     */
    void storeResult(Class task, Object... results);
}
