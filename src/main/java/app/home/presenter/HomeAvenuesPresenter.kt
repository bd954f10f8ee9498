/*
 * Loads a hub's avenues through AvenuesInteractor, filters them and hands the result, or an error
 * message, to the attached AvenuesView. The presenter registers itself as the interactor's
 * listener. Results arrive through onAvenuesLoaded and onAvenuesError, and both do nothing while
 * no view is attached.
 */
package app.home.presenter

import android.content.Context
import avenue.AvenuesInteractor
import avenue.AvenuesListener
import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import config.AppConfig
import io.reactivex.disposables.Disposable

/**
 * Presenter for view that displays avenues
 * View : [AvenuesView]
 */
class HomeAvenuesPresenter(context: Context, presenterName: String) : AvenuePresenter(presenterName), AvenuesListener {

    /**
     * Read once at construction, so a later config change does not affect the filter.
     */
    val tvSearchVisible = AppConfig.getAppConfig(context).hasTvSearch

    //interactor
    var avenuesDisposable: Disposable? = null

    /**
     * Load avenues ( with AvenuesInteractor )
     * @param hubKey avenues hub key
     * @param apiEndpoint platform api endpoint to access
     * @param feedItem the feedItem related with the avenue
     */
    fun loadAvenues(hubKey: String?, apiEndpoint: PlatformApiEndpoint?, feedItem: FeedItem?) {
        val uc = AvenuesInteractor(hubKey, apiEndpoint, feedItem, this)
        // A previous load that is still running is disposed first, so repeated calls keep a single
        // live subscription in avenuesDisposable.
        val lastDisposable = avenuesDisposable
        if (lastDisposable != null && !lastDisposable.isDisposed) {
            lastDisposable.dispose()
        }
        avenuesDisposable = uc.execute().also {
            addDisposable(it)
        }
    }

    /**
     * implementation of [AvenuesListener.onAvenuesLoaded]
     */
    override fun onAvenuesLoaded(avenues: List<Avenue>) {
        // tvSearch avenues are kept only when the config enables tv search. Any other avenue is
        // kept if it has at least one section or defines an onEmptyAvenue widget, so an avenue
        // with zero sections and no onEmptyAvenue is dropped.
        if (isViewAttached()) {
            @Suppress("UNCHECKED_CAST")
            (view as AvenuesView).showAvenues(avenues.filter { currentAvenue ->
                if (currentAvenue.kind == "tvSearch") tvSearchVisible else
                        ( !currentAvenue.getSections().isNullOrEmpty()
                                || (currentAvenue.widgetConfig?.onEmptyAvenue != null))               })
        }
    }

    /**
     * implementation of [AvenuesListener.onAvenuesError]
     */
    override fun onAvenuesError(throwable: Throwable?) {
        // The message is prefixed with onAvenueListError, and a null throwable yields the text
        // null.
        if (isViewAttached()) {
            @Suppress("UNCHECKED_CAST")
            (view as AvenuesView?)?.showError("onAvenueListError : ${throwable?.message}")
        }
    }
}
