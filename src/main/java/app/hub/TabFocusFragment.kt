package app.hub

/**
 * A hub fragment that tells whether the hub's tabs may take the focus while it is shown.
 */
interface TabFocusFragment {
    val allowTabFocus: Boolean
}
