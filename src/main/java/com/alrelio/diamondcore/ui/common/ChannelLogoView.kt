/*
 * A compound view that shows a channel's logo, loaded by URL through the shared Glide request
 * manager. It uses the channel name as a text fallback and can also show the LCN and a favourite
 * toggle. The init block inflates the layout chosen by the styled attributes, and child views are
 * looked up lazily after that. setChannel resets the view, shows the name, and starts the image
 * load. ImageLoadListener then swaps the text for the image on success, or hides the whole view on
 * failure when hideOnError allows it.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.authority.ChannelsManager
import app.feed2.Channel
import app.resources4.LayoutIds
import app.resources4.StyleIds
import app.resources4.R.styleable as StyleableResources
import app.resources4.ViewIds
import app.util.setVisibleOrGone
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import data.image.ImageUrlProvider
import java.lang.ref.WeakReference

class ChannelLogoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The lookups are lazy because the children exist only after the init block has inflated the
     * layout.
     */
    private val mImageLazy = lazy { findViewById<ImageView>(ViewIds.channel_logo_image) }
    private val mImage: ImageView by mImageLazy

    private val mTextLazy = lazy { findViewById<TextView>(ViewIds.channel_logo_text) }
    private val mText: TextView by mTextLazy

    private val mLcnLazy = lazy { findViewById<TextView>(ViewIds.channel_logo_lcn) }
    /**
     * Nullable because a layout chosen through the layout attribute may leave out the LCN or
     * favourite view.
     */
    private val mLcn: TextView? by mLcnLazy

    private val mFavouriteLazy = lazy { findViewById<ImageView>(ViewIds.channel_logo_favourite) }
    private val mFavourite: ImageView? by mFavouriteLazy
    private var favouriteClickListener: OnClickListener? = null


    var hideOnError: Boolean = false
    var useTheme: Boolean = false

    init {
        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(
                    it,
                    StyleableResources.ChannelLogoView,
                    0,
                    StyleIds.ChannelLogoView)

            try {
                // Falls back to LayoutIds.channel_logo when the attribute is not given. The
                // finally block recycles the TypedArray even if inflation throws.
                val layoutId = ta.getResourceId(
                        StyleableResources.ChannelLogoView_layout,
                        LayoutIds.channel_logo)

                inflate(context, layoutId, this)

                mLcn.setVisibleOrGone(ta.getBoolean(StyleableResources.ChannelLogoView_showLcn, false))

                // The favourite view is shown only when the attribute asks for it and
                // ChannelsManager has favourite channels enabled.
                mFavourite.setVisibleOrGone(ta.getBoolean(StyleableResources.ChannelLogoView_showFavourite, false) && ChannelsManager.isFavouriteChannelsEnabled())

                hideOnError = ta.getBoolean(StyleableResources.ChannelLogoView_hideOnError, false)

                useTheme = ta.getBoolean(StyleableResources.ChannelLogoView_useTheme, false)
            } finally {
                ta.recycle()
            }
        }
    }

    /**
     * The listener holds the view weakly, so a pending image load does not keep a detached view
     * alive.
     */
    private val imageLoadListener = ImageLoadListener(this)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The stored listener is read at click time, so setOnFavouriteClicked can be called before
        // or after inflation. It receives the favourite image view as the clicked view.
        mFavourite?.setOnClickListener {
            mFavourite?.let { favourite ->
                favouriteClickListener?.onClick(favourite)
            }
        }
    }

    fun setChannel(channel: Channel?) {
        // Cancels any load still pending for this view, so a late result for a previous channel
        // cannot replace the new one. A null channel leaves the view blank, with the image empty
        // and the text hidden.
        ImageUrlProvider.getInstance().requestManager.clear(mImage)
        mImage.setImageDrawable(null)
        mImage.visibility = View.VISIBLE
        mText.text = ""
        mText.visibility = View.INVISIBLE

        if (channel != null) {
            val channelName = channel.name
            val channelLcn = channel.lcn
            val channelLogo = channel.epgId
            val favourite = channel.favourite

            // Requests a 240 by 120 image for the channel's epgId, themed when useTheme is set.
            val logoUrl = ImageUrlProvider.getInstance().getProgramImageUrl(channelLogo, 240, 120, useTheme)

            // The name stays visible and the image hidden until onResourceReady swaps them, so a
            // slow or failed load still shows the channel name.
            mText.text = channelName
            mText.visibility = View.VISIBLE
            mImage.visibility = View.INVISIBLE

            mLcn?.text = channelLcn.toString()

            val isLogoEmpty = logoUrl == null || logoUrl.isEmpty()

            // A null or empty URL starts no load, and the name remains the only content.
            if (!isLogoEmpty) {
                ImageUrlProvider.getInstance().requestManager
                        .load(logoUrl)
                        .dontAnimate()
                        .centerCrop()
                        .listener(imageLoadListener)
                        .override(mImage.width, mImage.height)
                        .into(mImage)
            }

            setFavourite(favourite)
        }
    }

    fun setFavourite(favourite: Boolean) {
        mFavourite?.let {
            it.isSelected = favourite

            val favouriteToggleDisabled = ChannelsManager.isGeneralToggleEnabled()
            // When isGeneralToggleEnabled returns true, the icon cannot be clicked and appears
            // only for favourites. Otherwise it is clickable and its visibility is left as it was.
            if (favouriteToggleDisabled) {
                it.isClickable = false

                if (favourite) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            } else {
                it.isClickable = true
            }
        }
    }

    fun setLcnVisible(visible: Boolean) {
        mLcn.setVisibleOrGone(visible)
    }

    fun setOnFavouriteClicked(listener: OnClickListener?) {
        favouriteClickListener = listener
    }

    class ImageLoadListener(channelLogoView: ChannelLogoView) : RequestListener<Drawable> {
        private val viewRef = WeakReference<ChannelLogoView>(channelLogoView)

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // Returning false once the view is gone lets Glide handle the failure itself.
            val view = viewRef.get() ?: return false

            // The whole view is hidden only when hideOnError is set and there is no name text to
            // fall back on. Returning true stops Glide from passing the failure on to the target.
            if (view.hideOnError) {
                val text = view.mText.text
                val isTextEmpty = text.isEmpty()
                if (isTextEmpty) {
                    view.visibility = View.GONE
                }
            }

            return true
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            val view = viewRef.get() ?: return false

            // The drawable is set here directly, and true is returned so the Glide target does not
            // set it a second time.
            view.mImage.visibility = View.VISIBLE
            view.mImage.setImageDrawable(resource)
            view.mText.visibility = View.INVISIBLE
            return true
        }
    }
}
