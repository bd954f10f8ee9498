/*
 * Lets the user choose an age limit from ParentalControl's age restrictions. Clicks edit copies
 * held by this fragment, and nothing reaches ParentalControl until onValidate. onValidate stores
 * the copies as the cached restrictions and saves the first allowed age under a preference key. It
 * then posts ParentalControlUpdatedEvent and closes the activity.
 */
package com.alrelio.diamondcore.ui.channellist.tv

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.authority.ParentalControl
import app.event.ParentalControlUpdatedEvent
import filtering.FilteringListFragment
import util.FocusUtils
import app.feed2.AgeRestriction
import org.greenrobot.eventbus.EventBus
import prefs.PrefStore
import app.resources4.StringResources

class RestrictionByAgeFragmentTV : FilteringListFragment<AgeRestriction>() {
    /**
     * New AgeRestriction objects are built, so clicks change these copies and not
     * ParentalControl's own list before validation.
     */
    val restrictions: ArrayList<AgeRestriction> =
        ParentalControl.INSTANCE.getAgeRestrictions().map { AgeRestriction(it.age, it.isExcluded) } as ArrayList<AgeRestriction>

    override fun getTitle(): String {
        // The validate button is enabled only when isMultiSelect() holds. Its state is recomputed
        // on every title refresh, including the one after each click.
        validateButton.isEnabled = isMultiSelect()
        return getString(StringResources.s_settings_parental_restriction_by_age_title)
    }

    override fun getDescription(): String {
        return getString(StringResources.s_settings_parental_restriction_by_age_description)
    }

    override fun getItems(): List<AgeRestriction> {
        return restrictions
    }

    override fun isMultiSelect(): Boolean {
        // True when the first unselected item differs from the age ParentalControl currently
        // reports as first unlocked.
        return getUnselectedItems().first().value != ParentalControl.INSTANCE.firstUnlockedAge().value
    }

    override fun onValidate() {
        ParentalControl.cachedRestrictions = restrictions
        PrefStore.put(
            "age_restriction_key",
            restrictions.firstOrNull { !it.isExcluded }?.value ?: ParentalControl.defaultAgeLimit
        )
        EventBus.getDefault().post(ParentalControlUpdatedEvent())
        requireActivity().finishAfterTransition()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val restriction = item as AgeRestriction
        // Allowing an excluded age excludes every other age
        if (restriction.isExcluded) {
            restriction.isExcluded = false
            restrictions.filter { it.value != restriction.value }.forEach { it.isExcluded = true }
        }
        // The tiles and title are refreshed after every click, even when nothing changed.
        FocusUtils.notifyItemsChanged(adapter)
        updateTitle()
    }
}
