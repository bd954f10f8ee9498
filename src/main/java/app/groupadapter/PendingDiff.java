package app.groupadapter;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collection;

/**
 * Holds the state a running diff task applies once it has finished.
 */
public final class PendingDiff {

    public interface UpdateCallback extends ListUpdateCallback { }

    /**
     * DiffTask compares this with its own generation; a mismatch drops that task's result.
     */
    public int generation;

    //Could be either null or not
    public Collection<? extends ItemGroup> newResults;

    /**
     * DiffTask casts this to SectionAdapter.AdapterUpdateCallback.
     */
    public final UpdateCallback callback;

    public PendingDiff(UpdateCallback callback) { this.callback = callback; }
}
