/*
 * Stand-in for the loading-button library's CircularProgressButton (the library is not served by
 * the registries the build reaches): a button that shows progress, then a done image on a colour,
 * then its text again. No morphing animation; the members its callers use.
 */
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import br.com.simplepass.loadingbutton.presentation.State

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var state = State.BEFORE_DRAW
    private var idleText: CharSequence? = null
    private var idleTint: ColorStateList? = null

    fun getState(): State = state

    override fun onDraw(canvas: Canvas) {
        if (state == State.BEFORE_DRAW) {
            state = State.IDLE
        }
        super.onDraw(canvas)
    }

    /** Shows progress: the text gives way to an ellipsis and clicks are ignored until reverted. */
    fun startAnimation() {
        if (state == State.IDLE || state == State.BEFORE_DRAW) {
            idleText = text
            idleTint = supportBackgroundTintList
        }
        state = State.PROGRESS
        isClickable = false
        text = "…"
    }

    /** Shows [bitmap] on [fillColor] in place of the progress. */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        state = State.DONE
        text = null
        supportBackgroundTintList = ColorStateList.valueOf(fillColor)
        setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, bitmap), null, null, null)
    }

    /** Back to the text and colours it had before startAnimation. */
    fun revertAnimation() {
        revertAnimation {}
    }

    /** [revertAnimation], then [onAnimationEnd]. */
    fun revertAnimation(onAnimationEnd: () -> Unit) {
        if (state == State.PROGRESS || state == State.DONE) {
            text = idleText
            supportBackgroundTintList = idleTint
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            isClickable = true
            state = State.IDLE
        }
        onAnimationEnd()
    }

    /** Stops what the button is showing, when its screen goes away, and leaves it as before startAnimation. */
    fun dispose() {
        clearAnimation()
        revertAnimation()
    }
}
