/*
 * Opens either the excluded-languages layout or the age-restriction layout, depending on a type
 * name in the launching Intent. start() converts an integer type with ItemFilterTypeNames.nameOf,
 * and onCreate matches the extra against nameOf(1) and nameOf(2).
 */
package com.alrelio.diamondcore.ui.channellist.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.util.ItemFilterTypeNames
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds

class FilteringItemsActivityTV : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras, no content view is set at all.
        val bundle = intent.extras ?: return
        val type = bundle.getString(TYPE_KEY)
        setContentView(
            when {
                type == ItemFilterTypeNames.nameOf(1) -> LayoutIds.excluded_languages_activity
                type == ItemFilterTypeNames.nameOf(2) -> LayoutIds.restriction_by_age_activity
                else -> LayoutIds.excluded_languages_activity
            }
        )
    }

    companion object {
        const val TYPE_KEY = "type_key"

        fun start(context: Context, type: Int) {
            val intent = Intent(context, FilteringItemsActivityTV::class.java)
            intent.putExtra(TYPE_KEY, ItemFilterTypeNames.nameOf(type))
            context.startActivity(intent)
        }
    }
}
