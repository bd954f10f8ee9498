package authbase

/**
 * What a sign-in screen does when the user leaves it with the back key.
 */
interface AuthCallbacks {
    fun cancelByBackKey()
}
