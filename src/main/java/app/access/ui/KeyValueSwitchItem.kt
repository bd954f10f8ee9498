/*
 * Shows a KeyValueData<Boolean> as a row with a title, an optional description and a switch, and
 * passes each toggle to an optional callback. Every bind edits a copy of the row's constraints:
 * with no message the title is pinned to the parent's bottom and the message hidden; otherwise the
 * message sits below the barrier, pinned to the bottom. The switch state is then set with its
 * listener detached.
 */
package app.access.ui

import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.groupadapter.Item
import app.groupadapter.viewbinding.BaseListItem
import app.groupadapter.viewbinding.BindingViewHolder
import app.ui.R
import app.ui.databinding.SwitchRowBinding

class KeyValueSwitchItem(
    private val data: KeyValueData<Boolean>,
    private val onCheckedChange: ((Boolean) -> Unit)? = null
) : BaseListItem<SwitchRowBinding>(data.key.hashCode().toLong()), CompoundButton.OnCheckedChangeListener {

    override fun getLayoutId(): Int = R.layout.item_key_value_switch
    /**
     * Both this and the constructor's id come from the key's hash, so rows whose keys hash equally
     * share an id.
     */
    override fun getItemId(): Long = data.key.hashCode().toLong()

    override fun unbind(holder: BindingViewHolder<SwitchRowBinding>) {
        super.unbind(holder)
        holder.binding.root.setOnClickListener(null)
    }

    override fun bind(viewBinding: SwitchRowBinding) {
        viewBinding.root.apply {
            val binding = viewBinding
            val constraintLayout = binding.titleView.parent as ConstraintLayout
            val constraints = ConstraintSet().apply {
                // Starting from the layout's current constraints means only the key and message
                // constraints below change.
                clone(constraintLayout)

                binding.titleView.text = data.key
                binding.descriptionView.text = data.message
                if (data.message.isNullOrEmpty()) {
                    R.id.key.apply {
                        clear(this, ConstraintSet.BOTTOM)
                        connect(this, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
                    R.id.message.apply {
                        getConstraint(this).propertySet.visibility = View.GONE
                    }
                } else {
                    R.id.key.apply {
                        clear(this, ConstraintSet.BOTTOM)
                    }
                    R.id.message.apply {
                        connect(this, ConstraintSet.TOP, R.id.barrier, ConstraintSet.BOTTOM)
                        connect(this, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        getConstraint(this).propertySet.visibility = View.VISIBLE
                    }
                }
            }
            constraints.applyTo(constraintLayout)


            binding.toggleSwitch.apply {
                // Without detaching first, setting isChecked on a reused view would fire whatever
                // listener it held, reporting a change the user never made.
                setOnCheckedChangeListener(null)
                isChecked = data.value
                setOnCheckedChangeListener(this@KeyValueSwitchItem)
            }
        }
    }

    override fun matches(other: Item<*>?) = data == (other as KeyValueSwitchItem).data
    override fun initializeViewBinding(view: View): SwitchRowBinding = SwitchRowBinding.bind(view)
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onCheckedChange?.let { it(isChecked) }
    }
}
