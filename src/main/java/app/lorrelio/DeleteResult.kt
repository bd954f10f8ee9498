/*
 * Delete outcome; listIsEmpty, false by default, can trigger leaving the screen.
 */
package app.lorrelio

data class DeleteResult(
    val listIsEmpty: Boolean = false
)
