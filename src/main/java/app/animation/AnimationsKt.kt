/*
 * Helpers that build property animators for a drawable's corner radius and a view's height or
 * width, place a reveal drawable inside a presenter's background padding, drive a progress
 * drawable from a draw pass, and attach a one-shot end callback. The animator builders return
 * animators without starting them, so callers start them, and doOnAnimationEnd can be attached to
 * any of them before or after starting.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.drawables.ProgressDrawable
import app.drawables.RevealDrawable
import app.subscription2.AppUtils
import kotlin.math.abs

fun createCornerRadiusAnimator(drawable: Drawable, from: Float, to: Float): ObjectAnimator {
    // ObjectAnimator finds the setter by the name "cornerRadius", so the target must expose
    // setCornerRadius. A GradientDrawable is used as is; any other drawable is passed through
    // AppUtils.unwrapToGradientDrawable.
    val target = if (drawable is GradientDrawable) {
        drawable
    } else {
        AppUtils.unwrapToGradientDrawable(drawable)
    }
    return ObjectAnimator.ofFloat(target, "cornerRadius", from, to)
}

fun ChannelListPresenter.createRevealAnimatedDrawable(size: Int, bitmap: Bitmap?): RevealDrawable {
    val revealDrawable = RevealDrawable(this, size, bitmap)
    val padding = Rect()
    drawableBackground.getPadding(padding)
    // The left inset is the gap between top and left padding, for example top 8 and left 4 give 4;
    // with finalWidth 100 the right edge is 96, and bottom 6 with finalHeight 80 gives 74.
    val leftPadding = abs(padding.top - padding.left)
    val rightPadding = finalWidth - leftPadding
    val bottomPadding = finalHeight - padding.bottom
    revealDrawable.setBounds(leftPadding, padding.top, rightPadding, bottomPadding)
    // This assignment compiles only because the presenter is a Drawable.Callback, so invalidations
    // from the reveal drawable reach it.
    revealDrawable.callback = this
    return revealDrawable
}
fun ProgressDrawable.drawProgress(canvas: Canvas) {

    // A drawable that is not running is only started on this call and draws nothing; drawing
    // begins on the next call.
    if (this.isRunning) {
        this.draw(canvas)
    } else {
        this.start()
    }
}
fun animateHeight(view: View, from: Int, to: Int): ValueAnimator {
    val animator = ValueAnimator.ofInt(from, to)
    animator.addUpdateListener {
        val value = it.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = value
        // Assigning the params back makes the view request a new layout, while changing the height
        // field alone would not resize it; a view without layout params throws here.
        view.layoutParams = layoutParams
    }

    return animator
}
fun animateWidth(view: View, from: Int, to: Int): ValueAnimator {
    return ValueAnimator.ofInt(from, to).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.width = value
            view.layoutParams = layoutParams
        }
    }
}

fun doOnAnimationEnd(animator: Animator, onAnimationEndListener: () -> Unit) {
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEndListener()
            // The listener removes itself after the callback runs, so the callback fires once even
            // if the animator is run again.
            animator.removeListener(this)
        }
    })
}
