/*
 * Ties a view's visibility to a float alpha animation: exactly zero makes it GONE, and any other
 * value makes it VISIBLE.
 */
package app.player.tracks

import android.animation.ValueAnimator
import android.view.View

class ControlsFadeListener(private val view: View) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator)
    {
        val alpha = animation.animatedValue as Float
        view.visibility = if (alpha == .0f) View.GONE else View.VISIBLE
    }
}
