package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.leanback.widget.Action
import app.feed2.ItemIdProvider
import app.ui2.WrappedAction
import kotlinx.coroutines.CoroutineScope
import fragments.DetailView
import logging.Logger2

/**
 * Button showing the labels of a leanback [Action].
 */
open class ActionButton constructor(context: Context, attrs: AttributeSet?) :
        LeanbackButton(context, attrs),
        DetailView<ItemIdProvider> {

    var action: Action? = null

    final override fun showDetails(scope: CoroutineScope?, item: ItemIdProvider?) {
        // The item must be a WrappedAction or null; any other type throws ClassCastException.
        val wrappedAction = item as WrappedAction?
        action = wrappedAction?.wrapped
        val label1 = wrappedAction?.wrapped?.label1 ?: ""
        val label2 = wrappedAction?.wrapped?.label2  ?: ""

        // Shows whichever label is present, or both on two lines. A null item or action leaves the
        // text empty.
        if (TextUtils.isEmpty(label1)) {
            text = label2
        } else if (TextUtils.isEmpty(label2)) {
            text = label1
        } else {
            text = "$label1\n$label2"
        }
    }

    final override fun showEmpty() {}

    /**
     * The button cannot be pressed while its action loads.
     */
    override fun showProgress() {
        isEnabled = false
    }

    override fun hideProgress() {
        isEnabled = true
    }

    /**
     * A button has no room for a message: it is enabled again and the message is logged.
     */
    override fun showError(message: String?) {
        hideProgress()
        Logger2.log("Action button error: $message")
    }

    final override fun release() {}

}
