/*
 * Binding helpers that set views from screen data. applyResultToButton steps a loading button
 * through a delete's loading, success and error states and schedules its reset; setButtonText
 * parks text in the button's id-keyed tag while it animates, for ResetButtonText or
 * ResetButtonOnResult to restore. The rest map outcome flags to an icon and label, load images,
 * feed list results to the adapter and toggle visibility.
 */
package app.lorrelio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import br.com.simplepass.loadingbutton.presentation.State
import com.alrelio.diamondcore.npvr.model.Item
import app.ui2.Event
import data.image.ImageUrlProvider
import resources.R
import app.result2.Resource

/**
 * Only non-null content from contentIfNotHandled is applied; isLoading is only passed on to the
 * step run after success.
 */
fun applyResultToButton(button: CircularProgressButton, event: Event<Resource<DeleteResult>>?, isLoading: Boolean) {
    event?.contentIfNotHandled?.also { result ->
        when (result) {
            is Resource.Loading -> {
                button.startAnimation()
            }
            is Resource.Success -> {
                // An idle button is put into its loading animation first, so a success with no
                // earlier Loading event still passes through loading before the done state.
                if (button.getState() == State.IDLE) {
                    button.startAnimation()
                }
                val bitmap = button.context.drawableToBitmap(R.drawable.ic_check)
                val color = ContextCompat.getColor(button.context, R.color.color_bars_text2)
                button.doneLoadingAnimation(color, bitmap)
                // After 1.5 s this reverts the animation, restores the text kept by setButtonText
                // and passes on the delete outcome.
                button.postDelayed(ButtonProgressRunnable(button, isLoading, result), 1500)
            }
            is Resource.Error -> {
                if (button.getState() == State.IDLE) {
                    button.startAnimation()
                }
                val bitmap = button.context.drawableToBitmap(R.drawable.ic_cross)
                button.doneLoadingAnimation(Color.RED, bitmap)
                // On error the animation is reverted and the text restored, with no follow-up step.
                button.postDelayed({ button.revertAnimation(ResetButtonText(button)) }, 1500)
            }
        }
    }
}

/**
 * The resource must exist, or the !! throws, and have a positive intrinsic width and height, or
 * createBitmap throws.
 */
fun Context.drawableToBitmap(resId: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(this, resId)!!
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * The URL is built for the layout-param size as it stands, so match_parent or wrap_content arrive
 * as their negative constants.
 */
fun loadImage(view: ImageView, id: String) {
    val provider = ImageUrlProvider.getInstance()
    provider.requestManager
        .load(provider.getImageUrl(id, view.layoutParams.width, view.layoutParams.height, false))
        .into(view)
}

/**
 * Text is shown at once only while the button is idle or not yet drawn; otherwise it is stored
 * under a tag keyed by the button's own id for the reset step to apply.
 */
fun setButtonText(button: CircularProgressButton, resId: Int) {
    val string = button.context.getString(resId)
    when (button.getState()) {
        State.IDLE, State.BEFORE_DRAW -> {
            button.text = string
        }
        else -> {
            button.setTag(button.id, string)
        }
    }
}

// Flags: 0x20 server error, 0x40 unknown, 0x10 out of quota, 4 concurrency
fun applyOutcomeWarning(
    view: ImageView,
    fatalFlags: Int?,
    warningFlags: Int?,
    label: TextView?
) {
    // These defaults hide the icon and label and clear the background with resource 0 when no
    // known bit is set.
    var visibility = View.GONE
    var drawableId = 0
    var stringId = 0
    warningFlags?.also { flags ->
        when {
            flags and 0x20 == 0x20 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_warning_server_error_label
                visibility = View.VISIBLE
            }
            flags and 0x40 == 0x40 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_warning_unknown_label
                visibility = View.VISIBLE
            }
            flags and 0x10 == 0x10 -> {
                drawableId = R.drawable.ic_warning
                stringId = R.string.s_npvr_outcome_warning_out_of_quota_label
                visibility = View.VISIBLE
            }
            flags and 4 == 4 -> {
                drawableId = R.drawable.ic_warning
                stringId = R.string.s_npvr_outcome_warning_concurrency_label
                visibility = View.VISIBLE
            }
        }
    }
    // Fatal flags run second, so any known fatal bit overrides the warning pick, always with the
    // error icon.
    fatalFlags?.also { flags ->
        when {
            flags and 0x20 == 0x20 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_fatal_server_error_label
                visibility = View.VISIBLE
            }
            flags and 0x40 == 0x40 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_fatal_unknown_label
                visibility = View.VISIBLE
            }
            flags and 0x10 == 0x10 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_fatal_out_of_quota_label
                visibility = View.VISIBLE
            }
            flags and 4 == 4 -> {
                drawableId = R.drawable.ic_error
                stringId = R.string.s_npvr_outcome_fatal_concurrency_label
                visibility = View.VISIBLE
            }
        }
    }
    view.visibility = visibility
    view.setBackgroundResource(drawableId)
    label?.visibility = visibility
    if (stringId != 0) {
        label?.setText(stringId)
    }
}

fun updateItems(recyclerView: RecyclerView, result: Resource<List<Item>>?) {
    // Only a Success with non-null data changes the list; Loading, Error and null leave it as is.
    val adapter = recyclerView.adapter as NpvrItemAdapter
    (result as? Resource.Success)?.data?.also { items ->
        adapter.isNotLastItem = true
        adapter.differ.submitList(items)
    }
}

fun setVisibleIf(view: View, visible: Boolean, condition: Boolean) {
    view.visibility = if (visible && condition) View.VISIBLE else View.GONE
}
