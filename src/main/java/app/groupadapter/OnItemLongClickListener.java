/*
 * Long-click callback; its result tells Android whether the click was consumed.
 */
package app.groupadapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick();
}
