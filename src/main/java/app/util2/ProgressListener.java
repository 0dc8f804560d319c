/*
 * Receives progress updates as an amount done and a total, both given as long values.
 */
package app.util2;

public interface ProgressListener {

    public void onProgressUpdated(long progress, long total);
}
