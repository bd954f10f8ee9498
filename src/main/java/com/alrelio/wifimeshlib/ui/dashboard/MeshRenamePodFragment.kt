/*
 * Shows a bottom sheet for renaming a pod. It has a free-text field and a list of place
 * suggestions built from a comma-separated string resource. Tapping a suggestion marks it as the
 * only selected entry, copies its title into the field and rebuilds the list. Saving works as in
 * device renaming: the text goes to the activity-scoped view model's renameDevice.
 * renameResultLive then disables the controls while loading, enables them again on error, and on a
 * handled success closes the sheet and posts a ReloadRequestEvent.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.groupadapter.SectionAdapter
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.ReloadRequestEvent
import app.navigation.RenamePodFragmentArgs
import meshlib.R
import app.access.ui.DoneActionListener
import app.access.ui.MeshBottomSheetFragment
import app.access.ui.OptionalText
import meshui.SuggestionItem
import app.access.ui.DeviceViewUtils
import org.greenrobot.eventbus.EventBus

class MeshRenamePodFragment : MeshBottomSheetFragment(R.layout.fragment_mesh_rename_pod) {

    private val podArgs by navArgs<RenamePodFragmentArgs>()
    private val viewModel: MeshDashBoardViewModel by activityViewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    lateinit var buttonSave: Button
    lateinit var input: TextInputEditText
    lateinit var recyclerView: RecyclerView
    lateinit var inputLayout: TextInputLayout
    /**
     * Built again each time the view is created. Each entry keeps its own showImage flag, and that
     * flag records which suggestion is chosen.
     */
    lateinit var suggestionData: List<OptionalText>

    val adapter = SectionAdapter<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        recyclerView = view.findViewById(R.id.recycler_view)
        buttonSave = view.findViewById(R.id.button_save)
        input = view.findViewById(R.id.input)
        inputLayout = view.findViewById(R.id.input_layout)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        // Splits only on a comma followed by a space. For example, "Kitchen, Office" gives two
        // entries with ids 0 and 1, while "Kitchen,Office" stays a single entry.
        suggestionData = resources.getString(R.string.s_mesh_pod_default_places).split(", ")
            .mapIndexed { index: Int, text: String ->
                OptionalText(index.toLong(), text)
            }

        rebuildSuggestions()

        buttonSave.setOnClickListener { submitName() }

        input.setText(podArgs.defaultName)
        input.setOnEditorActionListener(DoneActionListener(input) { submitName() })

        viewModel.renameResultLive.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                Resource2.Status.ERROR -> DeviceViewUtils.setItemsEnabled(listOf(buttonSave, inputLayout), true)

                Resource2.Status.LOADING -> DeviceViewUtils.setItemsEnabled(listOf(buttonSave, inputLayout), false)

                Resource2.Status.SUCCESS -> {
                    val handled = resource.data?.getContentIfNotHandled()
                    if (handled != null) {
                        dismiss()
                        EventBus.getDefault().post(ReloadRequestEvent())
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Replaces the adapter content with one SuggestionItem for each entry of suggestionData. It
     * needs suggestionData to be set first, which onViewCreated does just before the first call.
     */
    fun rebuildSuggestions() {
        adapter.update(suggestionData.map { suggestion: OptionalText ->
            // Selecting a suggestion marks it as the only selected one and copies its title into the input
            SuggestionItem(suggestion) { _, title: String, _ ->
                suggestionData.forEach { it.showImage = false }
                suggestion.showImage = true

                // Picking a suggestion only fills the field; nothing is sent until Save or the
                // done action.
                input.setText(title)

                // The list is rebuilt after each selection so the adapter shows the changed
                // showImage flags. The new items wrap the same OptionalText objects.
                rebuildSuggestions()
            }
        })
    }

    /**
     * Sends the field's text even if the user has changed it after picking a suggestion.
     */
    fun submitName() {
        viewModel.renameDevice(podArgs.device, input.text?.toString().orEmpty())
    }

    companion object {
        const val defaultIndex = 0
    }
}
