package app.actions

/**
 * A screen with one primary action, which its action button runs (SwitchClickListener kind 1).
 */
interface ActionFragment {
    fun onAction()
}
