/*
 * Shows HTML text passed in the intent as styled text under a toolbar, whose title also comes from
 * the intent.
 */
package com.alrelio.diamondcore.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import app.base.BaseActivity
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.DiamondApplication

class HtmlTextViewerActivity : BaseActivity(R.layout.html_text_viewer_activity) {

    private lateinit var toolbar: Toolbar
    private lateinit var htmlText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = findViewById(R.id.toolbar)
        htmlText = findViewById(R.id.html_text)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
            it.title = intent.getStringExtra("title")
        }
        // A missing html_text extra renders as an empty view. Compact mode separates block
        // elements with single line breaks.
        val text = intent.getStringExtra("html_text") ?: ""
        val htmlSpannedText = HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        htmlText.setText(htmlSpannedText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Every touch or key event on this screen reaches here, and each one calls markStarted on the
     * application instance.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        DiamondApplication.instance.markStarted()
    }
}
