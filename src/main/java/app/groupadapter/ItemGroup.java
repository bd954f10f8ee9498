package app.groupadapter;

/**
 * A group of items that can be shown by the adapter.
 */
public interface ItemGroup {

    /**
     * The row at a position within this group; Item accepts only 0.
     */
    public abstract Item getItem(final int position);

    /**
     * The number of rows of this group: one for a single item, more for a section.
     */
    default int getItemCount() {
        return 1;
    }

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void onRecycle();
}
