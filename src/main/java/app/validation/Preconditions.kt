package app.validation

/**
 * Checks on what the user types into the PIN fields.
 */
object Preconditions {
    /** A PIN field holds exactly one digit. */
    @JvmStatic
    fun isValidInput(input: String): Boolean = input.length == 1 && input[0] in '0'..'9'
}
