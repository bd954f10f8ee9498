package app.groupadapter;

/**
 * A group of items that can be shown by the adapter.
 */
public interface Item2 {

    /**
     * A position within this group; Section2 accepts only 0.
     */
    public abstract Section2 getItem(final int position);

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void onRecycle();
}
