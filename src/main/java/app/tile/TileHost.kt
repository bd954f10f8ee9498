/*
 * Holds a presenter and a view that are created lazily on first access and then reused. The
 * default createView casts the presenter into the view, so building the view also builds the
 * presenter. Subclasses override the two factories, and bindView and resetView unbind or rebind
 * the view's parts.
 */
package app.tile

import android.content.Context
import android.view.View
import app.feed.MetadataPresenterImpl
import tile.TileDataPresenter2

open class TileHost<P : MetadataPresenterImpl<*>, PV : TileHolder<*>>(
    context: Context,
    sourceView: View,
    tileShape: Int,
    useFixedSize: Boolean,
    showDebug: Boolean,
    adjustImageSize: Boolean
) {
    /**
     * Built once per host on first getPresenter. Kotlin's default lazy is synchronized.
     */
    val presenterLazy = lazy { createPresenter() }
    val viewLazy = lazy {
        createView(context, sourceView, tileShape, useFixedSize, showDebug, adjustImageSize)
    }

    open fun createPresenter(): P {
        @Suppress("UNCHECKED_CAST")
        return TileDataPresenter2<BaseTileView<ProgressTileView>>() as P
    }

    open fun createView(
        context: Context,
        sourceView: View,
        tileShape: Int,
        useFixedSize: Boolean,
        showDebug: Boolean,
        adjustImageSize: Boolean
    ): PV {
        @Suppress("UNCHECKED_CAST")
        return BaseTileView<ProgressTileView>(
            context,
            sourceView,
            getPresenter() as ProgressTileView,
            tileShape,
            useFixedSize,
            showDebug
        ) as PV
    }

    fun bindView(view: View) {
        // Always unbinds before binding. The view parameter is not used; the lazily created view
        // is used instead.
        getView().unbindViews()
        getView().bindViews()
    }

    fun resetView() {
        // Only unbinds and keeps the view instance, so a later bindView can reuse it.
        getView().unbindViews()
    }

    fun getPresenter(): P {
        return presenterLazy.value
    }

    fun getView(): PV {
        return viewLazy.value
    }
}
