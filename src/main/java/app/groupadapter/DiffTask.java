/*
 * Runs DiffUtil off the main thread and, back on the main thread, applies the result only if the
 * weakly held PendingDiff still carries this task's generation. A newer generation or a collected
 * holder drops the result without effect. A failure in the background is stored and rethrown once
 * the task returns.
 */
package app.groupadapter;

import android.os.AsyncTask;

import androidx.recyclerview.widget.DiffUtil;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * Computes a diff in the background and applies it to the adapter afterwards.
 */
public final class DiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

    public final int generation;

    public WeakReference<DiffCompleteListener> callbackRef;

    public final WeakReference<PendingDiff> holderRef;

    public final DiffUtil.Callback callback;
    public final boolean active = true;
    public Exception exception = null;


    public DiffTask(PendingDiff results, final DiffUtil.Callback callback, final int generation) {
        this.callback = callback;
        this.holderRef = new WeakReference<>(results);
        this.generation = generation;
    }


    @Override
    public final DiffUtil.DiffResult doInBackground(final Void... voids) {
        try {
            // The active flag, always true, is passed as detectMoves, so moved rows are reported
            // as moves.
            return DiffUtil.calculateDiff(this.callback, this.active);
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(final DiffUtil.DiffResult newResult) {

        if (this.exception != null) {
            // An exception caught in doInBackground surfaces here on the main thread, wrapped in a
            // RuntimeException.
            throw new RuntimeException(this.exception);
        }
        final PendingDiff pendingDiff = this.holderRef.get();

        // A newer diff may have been started meanwhile; only the latest one is applied
        final boolean countMatches = pendingDiff != null && this.generation == pendingDiff.generation;

        if (newResult != null && countMatches) {
            final PendingDiff.UpdateCallback same = pendingDiff.callback;
            final Collection<? extends ItemGroup> newCollection = pendingDiff.newResults;
            ((SectionAdapter.AdapterUpdateCallback) same).owner.submitList(newCollection);
            newResult.dispatchUpdatesTo(pendingDiff.callback);
            // The constructor never sets callbackRef, so the listener runs only if a caller
            // assigned it, and only after the updates are dispatched.
            if (this.callbackRef != null && this.callbackRef.get() != null) {
                this.callbackRef.get().onDiffComplete();
            }
        }
    }

}
