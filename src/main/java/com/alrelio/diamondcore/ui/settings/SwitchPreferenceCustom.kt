/*
 * A SwitchPreference that reads a short and a long summary from XML and shows the short one at
 * first. On each bind it puts its own click listeners on the switch frame and on the whole row.
 */
package com.alrelio.diamondcore.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import app.details.ClickHandler
import app.drawable.SwitchClickListener
import com.alrelio.diamondcore.R

class SwitchPreferenceCustom(context: Context, attrs: AttributeSet?) : SwitchPreference(context, attrs) {

    var shortSummary: CharSequence? = null
    var longSummary: CharSequence? = null
    var expanded: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceCustom)
        shortSummary = a.getText(R.styleable.SwitchPreferenceCustom_shortSummary)
        longSummary = a.getText(R.styleable.SwitchPreferenceCustom_longSummary)
        a.recycle()
        setSummary(shortSummary)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // A view holds only one click listener, so these replace the ones the superclass bound.
        // They are set again on every bind because rows are recycled.
        holder.findViewById(android.R.id.widget_frame).setOnClickListener(ClickHandler(this, 5))

        holder.itemView.setOnClickListener(SwitchClickListener(this, 8))
    }
}
