/*
 * Stand-in for the loading-button library's button state (the library is not served by the
 * registries the build reaches): the states its callers read.
 */
package br.com.simplepass.loadingbutton.presentation

enum class State {
    /** Not drawn yet. */
    BEFORE_DRAW,
    /** Drawn, showing its text. */
    IDLE,
    /** Showing progress (startAnimation). */
    PROGRESS,
    /** Showing the done image (doneLoadingAnimation). */
    DONE
}
