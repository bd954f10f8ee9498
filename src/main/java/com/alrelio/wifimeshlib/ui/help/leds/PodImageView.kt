/*
 * Draws a pod whose LEDs are separate layers of a layer drawable, each turned off, on or made to
 * blink from one int status per LED. Each blinking layer gets an endless alpha animator, kept in a
 * map keyed by that layer. The animator is replaced whenever the layer's status changes. All
 * animators are cancelled when the view leaves the window and started again when it returns.
 */
package com.alrelio.wifimeshlib.ui.help.leds

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.alrelio.wifimeshlib.R
import java.util.HashMap

class PodImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
  private var layers: LayerDrawable? = null
  private val animators: HashMap<Drawable, ObjectAnimator> = HashMap()
  fun setLedsStatus(leds: IntArray) {
    // If the pod drawable is not a LayerDrawable, nothing is changed.
    val drawable = layers ?: return
    leds.forEachIndexed { position, status ->
      // Layer 0 is the pod itself; each LED has its own layer after it.
      if (position >= drawable.numberOfLayers - 1) {
        // This returns from setLedsStatus itself, so statuses past the last LED layer are ignored.
        return
      }
      // mutate() keeps alpha changes on this view's copy of the layer rather than on state shared
      // with other views that load the same drawable.
      drawable.getDrawable(position + 1).mutate()
          .apply {
            // A running blink is stopped first. A status outside 0 to 3 leaves the layer at
            // whatever alpha the cancel left.
            animators.remove(this)?.cancel()
            when (status) {
              NOT_CONNECTED -> alpha = 0
              CONNECTED -> alpha = ON_ALPHA
              CONNECTING -> startBlink(this, BLINK_PERIOD_MILLIS / 1)
              UPDATING -> startBlink(this, BLINK_PERIOD_MILLIS / 5)
            }
          }
    }
    invalidate()
  }

  /**
   * The step interpolator with reverse repeats gives off then on going forward, then on then off
   * going back. At 500 ms the LED is on for 500 ms and off for 500 ms; at 100 ms it is on and off
   * for 100 ms each.
   */
  private fun startBlink(
      drawable: Drawable,
      frequencyMillis: Long
  ) {
    animators[drawable] = ObjectAnimator.ofInt(drawable, "alpha", 0, ON_ALPHA).apply {
      interpolator = StepInterpolator()
      duration = frequencyMillis
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.REVERSE
      start()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    animators.values.forEach { it.start() }
  }

  override fun onDetachedFromWindow() {
    animators.values.forEach { it.cancel() }
    super.onDetachedFromWindow()
  }

  /**
   * This runs after the layers and animators initializers, so the map already exists. Every LED
   * starts off before the image is shown.
   */
  init {
    layers = ContextCompat.getDrawable(context, R.drawable.ic_pod) as? LayerDrawable
    setLedsStatus(ledsStatus)
    setImageDrawable(layers)
  }

  // Jumps from fully off to fully on halfway through each cycle.
  private class StepInterpolator : Interpolator {
    override fun getInterpolation(factor: Float): Float {
      return if (factor < 0.5f) 0f else 1f
    }
  }

  companion object {
    /**
     * Six zeros, each meaning NOT_CONNECTED, used to switch all LEDs off.
     */
    val ledsStatus: IntArray = IntArray(6) { 0 }

    private const val NOT_CONNECTED = 0
    private const val CONNECTED = 1
    private const val CONNECTING = 2
    private const val UPDATING = 3

    private const val ON_ALPHA = 255
    private const val BLINK_PERIOD_MILLIS = 500L
  }
}
