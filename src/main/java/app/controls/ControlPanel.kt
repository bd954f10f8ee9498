package app.controls

/**
 * A panel of controls that its button opens and closes (DispatchClickListener kind 1).
 */
interface ControlPanel {
    fun toggle()
}
