/*
 * Lets the user choose which channel languages to exclude and save that choice. The options are
 * copied once from ChannelsManager into ExcludedLanguage items that back the adapter, and
 * getSelectedLanguages reads their selected flags each time it is called. updateValidationState
 * recomputes the toolbar count and whether the validate button is enabled, both at creation and on
 * each ExcludedLanguagesUpdated event delivered on the main thread; for that, the activity stays
 * registered on the default EventBus from onCreate to onDestroy. Validating stores the selected
 * codes as excluded languages and shows a restart notice that cannot be cancelled.
 */
package com.alrelio.diamondcore.ui.channellist

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.authority.ChannelsManager
import app.channellist2.ExcludedLanguagesAdapter
import app.channellist2.ExcludedLanguagesUpdated
import app.channellist2.OnDismissCallback
import app.feed2.ExcludedLanguage
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.AppDialogBuilder
import app.util.onDebouncedClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExcludedLanguagesActivity : NavigationActivity(LayoutIds.excluded_languages_activity) {

    companion object {
        private fun createItem() = ExcludedLanguagesAdapter().apply { layoutId = LayoutIds.excluded_languages_item }
    }

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ViewIds.recycler_view) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(ViewIds.toolbar) }
    private val validateButton: AppCompatButton by lazy { findViewById<AppCompatButton>(ViewIds.buttonValidate) }
    private val adapter by lazy { createItem() }
    /**
     * Built at construction, so later changes in ChannelsManager do not rebuild this list; the
     * same items are submitted to the adapter.
     */
    private val languages = ChannelsManager.getLanguageOptions().map { s -> ExcludedLanguage(s.code, s.selected) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        adapter.submitList(languages)
        toolbar.setNavigationOnClickListener { finish() }
        validateButton.onDebouncedClick {
            val codes = getSelectedLanguages().map { e -> e.code }
            // The codes of the selected items are saved as the excluded languages, and the
            // dialog's dismiss goes to OnDismissCallback with this activity.
            ChannelsManager.setExcludedLanguages(codes)
            AppDialogBuilder(this).apply {
                disableCancel()
                withOkButton(null)
                withDismissListener(OnDismissCallback(this@ExcludedLanguagesActivity, 0))
                setTitleRes(StringResources.s_app_need_restart_popup_title)
                setMessageRes(StringResources.s_app_need_restart_popup_message)
                show()
            }
        }
        updateValidationState()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Filters the in-memory items, so the result reflects selection changes made on them since
     * creation.
     */
    fun getSelectedLanguages() = languages.filter { s -> s.selected == true }

    fun updateValidationState() {
        val total = ChannelsManager.getLanguageOptions().size
        val selected = getSelectedLanguages().size
        // The count shows unselected options over the total: with 10 options and 3 selected, the
        // title ends in (7/10).
        toolbar.title = "${getString(StringResources.s_channels_filtering_languages_title)} (${total - selected}/$total)"
        // When the selection has the same size as the stored one, the button is enabled only if
        // the two differ in content. When the sizes differ, it is enabled if at least one item is
        // unselected, so selecting every option disables it.
        validateButton.isEnabled = if (getSelectedLanguages().size == ChannelsManager.getSelectedLanguageOptions().size) {
            !getSelectedLanguages().containsAll(ChannelsManager.getSelectedLanguageOptions())
        } else {
            !languages.filter { !it.selected }.isEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExcludedLanguagesUpdated(eventUpdated: ExcludedLanguagesUpdated) {
        updateValidationState()
    }

}
