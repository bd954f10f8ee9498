/*
 * Shows a compact Cast mini controller whose look and button set come from CastMiniController
 * styled attributes. onInflate must run first: it reads those attributes into plain fields,
 * including a three-slot controlButtons array of button type ids. onViewCreated then looks up the
 * layout's views and binds them to one lazily created UIMediaController. That controller drives
 * visibility, title, subtitle, thumbnail, time bar and the three configurable buttons from the
 * current media session. configureButton turns each slot's type id into a drawable, a content
 * description and a controller binding, and onDestroy disposes the controller.
 */
package com.alrelio.player.cast.ui

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

import app.player.cast.LayoutIds
import app.player.cast.R.string as StringResources
import app.player.cast.R.id as ViewIds
import cast.timebar.CastTimeBarPresenter

import com.alrelio.player.ui.DefaultTimeBar

import com.google.android.gms.cast.framework.R.attr as CastAttrs
import com.google.android.gms.cast.framework.R.dimen as CastDimens
import com.google.android.gms.cast.framework.R.style as CastStyles
import com.google.android.gms.cast.framework.R.styleable as CastStyleables
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.cast.framework.media.widget.zzp

import java.util.Collections

public class MiniControllerFragment : Fragment() {
    /**
     * Defaults to true when no attribute sets it; it decides whether the icon is bound to the item
     * image or removed in onViewCreated.
     */
    private var showImageThumbnail: Boolean = true
    /**
     * The resource ids here use 0 for "not set"; text appearances are then left alone, and a zero
     * background clears the container's background.
     */
    private var titleTextAppearance: Int = 0
    private var subtitleTextAppearance: Int = 0
    private var backgroundResource: Int = 0
    /**
     * This is a packed ARGB color, not a resource id; 0 means the spinner keeps its own tint.
     */
    private var loadingIndicatorColor: Int = 0
    /**
     * Unlike loadingIndicatorColor, this holds a resource id read with getResourceId, which is
     * handed to zzp.zzc together with each drawable id.
     */
    private var buttonColor: Int = 0
    private var playButtonDrawable: Int = 0
    private var pauseButtonDrawable: Int = 0
    private var stopButtonDrawable: Int = 0
    private var skipPreviousButtonDrawable: Int = 0
    private var skipNextButtonDrawable: Int = 0
    private var rewind30ButtonDrawable: Int = 0
    private var forward30ButtonDrawable: Int = 0
    private var muteToggleButtonDrawable: Int = 0
    private var closedCaptionsButtonDrawable:Int = 0
    /**
     * After onInflate it always holds exactly three button type ids, one per slot, and
     * configureButton indexes it by slot.
     */
    private var controlButtons: IntArray = IntArray(0)

    /**
     * These are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerCurrent: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var timeBar: DefaultTimeBar
    private lateinit var button0: ImageView
    private lateinit var button1: ImageView
    private lateinit var button2: ImageView


    /**
     * The controller is created on first read, which must happen while the fragment is attached,
     * since a null activity makes the cast throw.
     */
    private val uiController by lazy {
        UIMediaController(
            activity as Activity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to container, because the fragment manager adds
        // the returned view itself.
        val rootView =
            inflater.inflate(LayoutIds.cast_mini_controller_custom, container, false)
        return rootView
    }

    /**
     * Called only when the fragment is declared in a layout, before onViewCreated. It resolves
     * attributes with castMiniControllerStyle as the default attribute and CastMiniController as
     * the fallback style.
     */
    public override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val a = context.obtainStyledAttributes(
            attrs,
            CastStyleables.CastMiniController,
            CastAttrs.castMiniControllerStyle,
            CastStyles.CastMiniController
        )
        showImageThumbnail =
            a.getBoolean(CastStyleables.CastMiniController_castShowImageThumbnail, true)
        titleTextAppearance = a.getResourceId(
            CastStyleables.CastMiniController_castTitleTextAppearance,
            0
        )
        subtitleTextAppearance = a.getResourceId(
            CastStyleables.CastMiniController_castSubtitleTextAppearance,
            0
        )
        backgroundResource = a.getResourceId(
            CastStyleables.CastMiniController_castBackground,
            0
        )
        val progressBarColor = a.getColor(
            CastStyleables.CastMiniController_castProgressBarColor,
            0
        )

        // Example: if only the progress bar color is set, the spinner uses it; if neither color is
        // set, the value stays 0 and no tint is applied.
        loadingIndicatorColor = a.getColor(
            CastStyleables.CastMiniController_castMiniControllerLoadingIndicatorColor,
            progressBarColor
        )

        buttonColor = a.getResourceId(
            CastStyleables.CastMiniController_castButtonColor, 0
        )
        playButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castPlayButtonDrawable, 0
        )
        pauseButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castPauseButtonDrawable, 0
        )
        stopButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castStopButtonDrawable, 0
        )
        skipPreviousButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castSkipPreviousButtonDrawable, 0
        )
        skipNextButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castSkipNextButtonDrawable, 0
        )
        rewind30ButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castRewind30ButtonDrawable, 0
        )
        forward30ButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castForward30ButtonDrawable, 0
        )
        muteToggleButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castMuteToggleButtonDrawable, 0
        )
        closedCaptionsButtonDrawable = a.getResourceId(
            CastStyleables.CastMiniController_castClosedCaptionsButtonDrawable, 0
        )
        // This points to an array resource of button type ids, or is 0 when the style gives none.
        val buttonArrayId = a.getResourceId(
            CastStyleables.CastMiniController_castControlButtons, 0
        )

        if (buttonArrayId == 0) {
            controlButtons = intArrayOf(
                ViewIds.cast_button_type_empty,
                ViewIds.cast_button_type_empty,
                ViewIds.cast_button_type_empty
            )
        } else {
            val typedArray = context.resources.obtainTypedArray(buttonArrayId)
            // Any array that is not exactly three long is ignored: a four-entry array, for
            // example, leaves all three slots empty instead of using its first three.
            if (typedArray.length() == 3) {
                val list = ArrayList<Int>()
                for (i in 0 until 3) {
                    // Each entry is itself a resource id naming a button type; an unresolvable
                    // entry reads as 0, which matches no branch in configureButton.
                    list.add(typedArray.getResourceId(i, 0))
                }
                controlButtons = list.toIntArray()
                // The first slot stays empty while the thumbnail is shown
                if (showImageThumbnail) {
                    controlButtons[0] =
                        ViewIds.cast_button_type_empty
                }
            } else {
                controlButtons = intArrayOf(
                    ViewIds.cast_button_type_empty,
                    ViewIds.cast_button_type_empty,
                    ViewIds.cast_button_type_empty
                )
            }
            // Recycled once its ids are copied out, since a TypedArray must not be read after
            // recycle.
            typedArray.recycle()
        }

        // Released last, because every field above is read from it.
        a.recycle()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerCurrent = view.findViewById(ViewIds.container_current)
        titleView = view.findViewById(ViewIds.title_view)
        subtitleView = view.findViewById(ViewIds.subtitle_view)
        iconView = view.findViewById(ViewIds.icon_view)
        timeBar = view.findViewById(ViewIds.time_bar)
        button0 = view.findViewById(ViewIds.button_0)
        button1 = view.findViewById(ViewIds.button_1)
        button2 = view.findViewById(ViewIds.button_2)

        // The view is hidden up front; the binding below shows it only while a media session
        // exists and sets it back to GONE otherwise.
        view.visibility = View.GONE

        uiController.bindViewVisibilityToMediaSession(view, View.GONE)

        containerCurrent.setBackgroundResource(backgroundResource)
        // Tapping anywhere on the container opens the expanded controller.
        uiController.bindViewToLaunchExpandedController(containerCurrent)


        // A text appearance is applied only when the style supplied one, so the layout's own
        // styling stays otherwise.
        if (titleTextAppearance != 0) {
            TextViewCompat.setTextAppearance(titleView, titleTextAppearance)
        }
        // The title text comes from the current item's title metadata key.
        val titleKeys = Collections.singletonList("com.google.android.gms.cast.metadata.TITLE")
        uiController.bindTextViewToMetadataOfCurrentItem(titleView, titleKeys)
        if (subtitleTextAppearance != 0) {
            TextViewCompat.setTextAppearance(subtitleView, subtitleTextAppearance)
        }
        uiController.bindTextViewToSmartSubtitle(subtitleView)
        if (showImageThumbnail) {
            // The thumbnail is requested at the mini controller icon's pixel width and height from
            // the Cast dimensions.
            val imageHints = ImageHints(
                2, resources.getDimensionPixelSize(
                    CastDimens.cast_mini_controller_icon_width
                ), resources.getDimensionPixelSize(
                    CastDimens.cast_mini_controller_icon_height
                )
            )
            uiController.bindImageViewToImageOfCurrentItem(iconView, imageHints, 0)
        } else {
            // Without a thumbnail the icon is removed from layout entirely, not just made
            // invisible.
            iconView.visibility = View.GONE
        }
        // The time bar starts disabled; CastTimeBarPresenter, bound as a UI controller, then
        // receives the session updates for it.
        timeBar.setEnabled(false)
        uiController.bindViewToUIController(
            timeBar, CastTimeBarPresenter(
                timeBar, null, null
            )
        )

        // The slot index picks the entry in controlButtons, and the view id lets a play/pause
        // spinner align to that button.
        configureButton(containerCurrent, button0, ViewIds.button_0, 0)
        configureButton(containerCurrent, button1, ViewIds.button_1, 1)
        configureButton(containerCurrent, button2, ViewIds.button_2, 2)
    }

    private fun configureButton(
        container: RelativeLayout,
        imageView: ImageView,
        @IdRes viewId: Int,
        button: Int
    ) {
        // A type id that matches no branch leaves the image view exactly as inflated, with no
        // binding.
        when (controlButtons[button]) {
            // INVISIBLE rather than GONE keeps the slot's space in the RelativeLayout.
            ViewIds.cast_button_type_empty -> imageView.visibility = View.INVISIBLE
            ViewIds.cast_button_type_play_pause_toggle -> {
                // If any of the three drawables comes back null, the method returns early and the
                // button gets no image or binding.
                val playDrawable = zzp.zzc(context, buttonColor, playButtonDrawable)
                    ?: return
                val pauseDrawable = zzp.zzc(context, buttonColor, pauseButtonDrawable)
                    ?: return
                val stopDrawable = zzp.zzc(context, buttonColor, stopButtonDrawable)
                    ?: return

                // Pause is shown first; the controller swaps among play, pause and stop as the
                // playback state changes.
                imageView.setImageDrawable(pauseDrawable)

                val progressBar = ProgressBar(imageView.context)
                val progressBarLayoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Aligning all four edges to viewId stretches the spinner over the button, so it
                // occupies the same spot.
                progressBarLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewId)
                progressBarLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId)
                progressBarLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, viewId)
                progressBarLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, viewId)
                progressBarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                progressBar.layoutParams = progressBarLayoutParams
                // The spinner starts hidden; the controller shows it while the item loads, and the
                // final true hides the button meanwhile.
                progressBar.visibility = View.GONE
                progressBar.indeterminateDrawable?.let { drawable ->
                    if (loadingIndicatorColor != 0) {
                        drawable.colorFilter =
                            PorterDuffColorFilter(loadingIndicatorColor, PorterDuff.Mode.SRC_IN)
                    }
                }
                // The spinner goes into the container because RelativeLayout rules only resolve
                // against sibling ids in the same layout.
                container.addView(progressBar)

                uiController.bindImageViewToPlayPauseToggle(
                    imageView,
                    playDrawable,
                    pauseDrawable,
                    stopDrawable,
                    progressBar,
                    true
                )
            }
            ViewIds.cast_button_type_skip_previous -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, skipPreviousButtonDrawable)
                )
                imageView.contentDescription = resources.getString(
                    StringResources.cast_skip_prev
                )
                // INVISIBLE is applied when there is no previous item, so the slot keeps its
                // space.
                uiController.bindViewToSkipPrev(imageView, View.INVISIBLE)
            }
            ViewIds.cast_button_type_skip_next -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, skipNextButtonDrawable)
                )
                imageView.contentDescription = resources.getString(
                    StringResources.cast_skip_next
                )
                // Same as skip previous, but for the next item.
                uiController.bindViewToSkipNext(imageView, View.INVISIBLE)
            }
            ViewIds.cast_button_type_rewind_30_seconds -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, rewind30ButtonDrawable)
                )
                imageView.contentDescription = resources.getString(
                    StringResources.cast_rewind_30
                )
                // 30000 ms is a 30-second jump, matching the rewind drawable and label.
                uiController.bindViewToRewind(imageView, 30000L)
            }
            ViewIds.cast_button_type_forward_30_seconds -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, forward30ButtonDrawable)
                )
                imageView.contentDescription = resources.getString(
                    StringResources.cast_forward_30
                )
                // This steps forward by the same 30000 ms.
                uiController.bindViewToForward(imageView, 30000L)
            }
            ViewIds.cast_button_type_mute_toggle -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, muteToggleButtonDrawable)
                )
                imageView.contentDescription =
                    resources.getString(StringResources.cast_mute)
                // Tapping toggles the receiver's mute state through the controller.
                uiController.bindImageViewToMuteToggle(imageView)
            }
            ViewIds.cast_button_type_closed_caption -> {
                imageView.setImageDrawable(
                    zzp.zzc(context, buttonColor, closedCaptionsButtonDrawable)
                )
                imageView.contentDescription = resources.getString(
                    StringResources.cast_closed_captions
                )
                uiController.bindViewToClosedCaption(imageView)
            }
        }
    }

    override fun onDestroy() {
        // The controller is disposed before super.onDestroy, so the bindings and session listeners
        // set up in onViewCreated are released.
        uiController.dispose()
        super.onDestroy()
    }
}
