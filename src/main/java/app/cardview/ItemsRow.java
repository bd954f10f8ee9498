/*
 * Row holding one item plus an adapter of actions, which starts as an ArrayObjectAdapter drawn by
 * the row's own ActionPresenterSelector. Change listeners are kept as weak references:
 * onActionClick adds one, removeOnActionClickedListener drops one, and setAdapter calls onChanged
 * on every live listener after swapping in a new adapter. Each pass over the list also removes
 * references whose listener has been collected.
 */
package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.ObjectAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ItemsRow extends CardActionsBase {
    public ObjectAdapter adapter;

    public Object item;
    public final ActionPresenterSelector presenterSelector;
    // Listeners are held weakly; cleared references are dropped while iterating.
    public ArrayList<WeakReference<ChangeListener>> listeners;

    /**
     * A null item throws IllegalArgumentException, but only after the selector and adapter have
     * been built.
     */
    public ItemsRow(Object obj) {
        this.item = obj;
        this.presenterSelector = new ActionPresenterSelector();
        this.adapter = new androidx.leanback.widget.ArrayObjectAdapter(this.presenterSelector);
        if (obj == null) {
            throw new IllegalArgumentException("Object cannot be null");
        }
    }

    /**
     * Creates the list on first use. The scan removes cleared references without advancing i,
     * because removal shifts the next entry into slot i. It returns early when the same instance
     * is already present, so each listener is held once. Example: with [A, cleared, B] and B
     * added, A is skipped, the cleared entry is removed leaving [A, B] with i still 1, and B
     * matches, so nothing is added.
     */
    @Override
    public final void onActionClick(ChangeListener changeListener) {
        Intrinsics.checkNotNullParameter(changeListener, "listener");
        if (this.listeners != null) {
            int i = 0;
            while (true) {
                ArrayList<WeakReference<ChangeListener>> arrayList = this.listeners;
                Intrinsics.checkNotNull(arrayList);
                if (i >= arrayList.size()) {
                    break;
                }
                ArrayList<WeakReference<ChangeListener>> arrayList2 = this.listeners;
                Intrinsics.checkNotNull(arrayList2);
                ChangeListener changeListener2 = arrayList2.get(i).get();
                if (changeListener2 == null) {
                    ArrayList<WeakReference<ChangeListener>> arrayList3 = this.listeners;
                    Intrinsics.checkNotNull(arrayList3);
                    arrayList3.remove(i);
                } else if (changeListener2 == changeListener) {
                    return;
                } else {
                    i++;
                }
            }
        } else {
            this.listeners = new ArrayList<>();
        }
        ArrayList<WeakReference<ChangeListener>> arrayList4 = this.listeners;
        Intrinsics.checkNotNull(arrayList4);
        arrayList4.add(new WeakReference(changeListener));
    }

    /**
     * Undoes onActionClick: the listener, and any cleared reference met on the way, is dropped.
     */
    public final void removeOnActionClickedListener(ChangeListener changeListener) {
        if (this.listeners != null) {
            // Walks backwards so a removal never shifts an entry that has not been checked yet.
            for (int i = this.listeners.size() - 1; i >= 0; i--) {
                ChangeListener current = this.listeners.get(i).get();
                if (current == null || current == changeListener) {
                    this.listeners.remove(i);
                }
            }
        }
    }

    public final void setAdapter(ObjectAdapter newAdapter) {
        // Compared by identity: setting the current adapter again does nothing and notifies no
        // one. A null adapter fails on getPresenterSelector.
        if (newAdapter != this.adapter) {
            this.adapter = newAdapter;
            // An adapter that already has a selector keeps it; only a bare one gets the row's
            // ActionPresenterSelector.
            if (newAdapter.getPresenterSelector() == null) {
                newAdapter.setPresenterSelector(this.presenterSelector);
            }
            if (this.listeners != null) {
                int i = 0;
                while (true) {
                    ArrayList<WeakReference<ChangeListener>> arrayList = this.listeners;
                    Intrinsics.checkNotNull(arrayList);
                    if (i < arrayList.size()) {
                        ArrayList<WeakReference<ChangeListener>> arrayList2 = this.listeners;
                        Intrinsics.checkNotNull(arrayList2);
                        ChangeListener changeListener = arrayList2.get(i).get();
                        // i moves on only after a listener is called; a cleared entry is removed
                        // and the same index is checked again.
                        if (changeListener != null) {
                            changeListener.onChanged(this);
                            i++;
                        } else {
                            ArrayList<WeakReference<ChangeListener>> arrayList3 = this.listeners;
                            Intrinsics.checkNotNull(arrayList3);
                            arrayList3.remove(i);
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final ObjectAdapter getActionsAdapter() {
        return this.adapter;
    }

    /**
     * Does nothing by default; subclasses override onChanged to react to setAdapter.
     */
    public static class ChangeListener {
        public void onChanged(ItemsRow row) {
        }
    }
}
