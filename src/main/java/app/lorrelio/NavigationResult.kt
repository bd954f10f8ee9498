package app.lorrelio

import android.view.View

/**
 * What a selectable recordings list reports to its fragment: the outcome of a deletion, a change
 * of the selection mode, or a request to open an item or its parent folder.
 */
sealed class NavigationResult

object DeletionSuccess : NavigationResult()

class DeletionError(val error: ErrorMessage) : NavigationResult() {
    /** The error of a failed deletion, shown on the list's view. */
    fun interface ErrorMessage {
        fun show(view: View?)
    }
}

object Unselect : NavigationResult()

object Select : NavigationResult()

object OpenDetails : NavigationResult()

object OpenParentFolder : NavigationResult()
