/*
 * Holds a single integer constant, referenced by its field name.
 */
package androidx.activity;

public final class n_2 {
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131428825;
}
