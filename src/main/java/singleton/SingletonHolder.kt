package singleton

/**
 * Lazily builds one instance from the first argument it is asked with, and hands that same instance
 * back afterwards whatever the argument. Companion objects extend it with their constructor.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }

    fun get(arg: A): T = getInstance(arg)
}
