package meshui

import android.view.View
import app.access.ui.OptionalText
import app.groupadapter.viewbinding.BaseListItem
import app.resources7.LayoutIds
import app.ui.databinding.TextItemBinding
import app.ui.databinding.ItemSelectedTextBindingImpl

/**
 * A row of item_selected_text showing a suggestion; a click hands [onClick] the row's view, the
 * suggestion's text and its id.
 */
class SuggestionItem(
    private val suggestion: OptionalText,
    private val onClick: (View, String, Long) -> Unit
) : BaseListItem<TextItemBinding>(suggestion.id) {

    override fun getLayoutId(): Int = LayoutIds.item_selected_text

    override fun initializeViewBinding(view: View): TextItemBinding = ItemSelectedTextBindingImpl(null, view)

    override fun bind(viewBinding: TextItemBinding) {
        viewBinding.setItem(suggestion)
        viewBinding.executePendingBindings()
        viewBinding.root.setOnClickListener { onClick(it, suggestion.text, suggestion.id) }
    }
}
