package app.presenter

/**
 * Base of the app's presenters: the view they render into while one is attached. Subclasses set
 * and clear [view] as views come and go.
 */
open class PresenterBase<V> {
    @JvmField
    var view: V? = null

    fun isViewAttached(): Boolean = view != null
}
