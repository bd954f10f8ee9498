/*
 * Lists the language options on TV so the user can mark languages as excluded, then saves them and
 * asks for a restart. languageItems holds new ExcludedLanguage objects built once from
 * ChannelsManager, so clicks change only these until onValidate saves. Each click flips one item's
 * flag, redraws the list and updates the title. getTitle also enables the validate button from
 * isMultiSelect.
 */
package com.alrelio.diamondcore.ui.channellist.tv

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.authority.ChannelsManager
import app.feed2.ExcludedLanguage
import util.FocusUtils
import app.resources4.StringResources
import app.ui2.AppDialogBuilder
import filtering.DismissListener
import filtering.FilteringListFragment

class ExcludedLanguagesFragmentTV : FilteringListFragment<ExcludedLanguage>() {

    companion object {

        const val ZERO_INDEX = 0
    }

    internal val languageItems = ChannelsManager.getLanguageOptions()
        .mapTo(
            ArrayList()
        ) { languageOption ->

            ExcludedLanguage(
                code = languageOption.code,
                excluded = languageOption.excluded
            )
        }

    override fun getItems(): List<ExcludedLanguage> = languageItems

    override fun getDescription(): String = getString(StringResources.s_channels_filtering_languages_message)

    override fun getTitle(): String {
        val size = ChannelsManager.getLanguageOptions().size
        val selectedItemsCount = getSelectedItems().size

        validateButton.isEnabled = isMultiSelect()

        // With 8 options and 3 selected items, the title ends in " (5/8)". The count comes from
        // ChannelsManager again, not from languageItems.
        return getString(StringResources.s_channels_filtering_languages_title) + " (" + (size - selectedItemsCount) + "/" + size + ")"
    }

    override fun onValidate() {

        // Only the codes of the selected items are passed on, so any other state on them is
        // discarded.
        ChannelsManager.setExcludedLanguages(
            getSelectedItems().map { selectedLanguage ->
                selectedLanguage.code
            }
        )

        // The restart dialog cannot be cancelled, and closing it goes to DismissListener with
        // index 0.
        AppDialogBuilder(requireContext())
            .disableCancel()
            .withOkButton(null)
            .withDismissListener(
                DismissListener(this, ZERO_INDEX)
            )
            .setTitleRes(StringResources.s_app_need_restart_popup_title)
            .setMessageRes(StringResources.s_app_need_restart_popup_message)
            .show()
    }

    override fun onItemClicked(item: Presenter.ViewHolder?, itemData: Any?, row: RowPresenter.ViewHolder?, rowData: Row?) {

        with(itemData as ExcludedLanguage) {
            excluded = excluded.not()
        }
        FocusUtils.notifyItemsChanged(adapter)
        updateTitle()
    }

    /**
     * When the counts match, the button is enabled only if the selection does not contain every
     * option ChannelsManager reports as selected, compared by equals. When the counts differ, it
     * is enabled if any item is unselected.
     */
    override fun isMultiSelect(): Boolean =
        if (getSelectedItems().size == ChannelsManager.getSelectedLanguageOptions().size) {
            (getSelectedItems().containsAll(ChannelsManager.getSelectedLanguageOptions())).not()
        } else {
            getUnselectedItems().isNotEmpty()
        }
}
