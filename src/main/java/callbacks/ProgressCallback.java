/*
 * Reports a progress value for a reference of type S, plus a flag telling whether data may be
 * cleared.
 */
package callbacks;

public interface ProgressCallback<S> {
    void onProgress(S ref, float progress, boolean mayClearData);
}
