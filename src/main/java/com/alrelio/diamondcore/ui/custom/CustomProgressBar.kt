/*
 * A progress bar that appears only after a delay and can be hidden before then. showDelayed
 * replaces any pending timer with one that shows the bar after loadingStartDelay milliseconds.
 * hide cancels that timer and sets the bar to gone.
 */
package com.alrelio.diamondcore.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import app.resources4.R.styleable as StyleableResources
import hub.ScheduledAction
import java.util.Timer
import util.findActivityFromView

class CustomProgressBar : ProgressBar {
    private val loadingStartDelay: Long

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.CustomProgressBar)
        // Delay in milliseconds from the attribute, 0 when unset.
        loadingStartDelay = typedArray.getInt(StyleableResources.CustomProgressBar_loadingStartDelay, 0).toLong()
        typedArray.recycle()
    }

    private var loadingTimer: Timer? = null

    fun showDelayed() {
        val showProgressBar: () -> Unit = {
            findActivityFromView(this@CustomProgressBar)?.runOnUiThread { visibility = View.VISIBLE }
        }
        cancelTimer()
        loadingTimer = Timer().apply {
            schedule(ScheduledAction(showProgressBar), loadingStartDelay)
        }
    }

    fun cancelTimer(onCancelled: (() -> Unit)? = null) {
        loadingTimer?.apply {
            this.purge()
            this.cancel()
            loadingTimer = null
        }
        // Runs even when no timer was pending, so hide always takes effect.
        onCancelled?.invoke()
    }

    fun hide() {
        cancelTimer {
            findActivityFromView(this@CustomProgressBar)?.runOnUiThread(Runnable { visibility = View.GONE })
        }
    }
}
