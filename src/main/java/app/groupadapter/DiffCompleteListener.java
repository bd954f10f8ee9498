package app.groupadapter;

/**
 * Told by DiffTask once a background diff has been applied to the adapter.
 */
public interface DiffCompleteListener {
    void onDiffComplete();
}
