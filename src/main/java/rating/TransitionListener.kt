package rating

/**
 * Takes over RatingView's open/close toggle; a null result lets the view animate the toggle itself.
 */
interface TransitionListener {
    fun onTransitionToggle(): Unit?
}
