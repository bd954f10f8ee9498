/*
 * Shows a bottom sheet for renaming a device. The name field is prefilled from the navigation
 * arguments. Both the Save button and the keyboard done action call submitName, which sends the
 * current text to the dashboard view model. The sheet then follows renameResultLive: loading
 * disables the controls, an error enables them again for a retry, and a handled success closes the
 * sheet and posts a reload request.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.ReloadRequestEvent
import app.navigation.RenameDeviceFragmentArgs
import meshlib.R
import app.access.ui.DoneActionListener
import app.access.ui.MeshBottomSheetFragment
import app.access.ui.DeviceViewUtils
import org.greenrobot.eventbus.EventBus

class MeshRenameDeviceFragment :
    MeshBottomSheetFragment(R.layout.fragment_mesh_rename_device) {

    private val deviceArgs by navArgs<RenameDeviceFragmentArgs>()
    /**
     * Scoped to the activity, so this instance and its renameResultLive are shared with any other
     * fragment of that activity that uses the same factory.
     */
    private val viewModel: MeshDashBoardViewModel by activityViewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    /**
     * Bound in onViewCreated; reading these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buttonSave: Button
    lateinit var input: TextInputEditText
    lateinit var hint: AppCompatTextView
    lateinit var inputLayout: TextInputLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonSave = view.findViewById(R.id.button_save)
        input = view.findViewById(R.id.input)
        hint = view.findViewById(R.id.hint)
        inputLayout = view.findViewById(R.id.input_layout)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        buttonSave.setOnClickListener { submitName() }

        input.setText(deviceArgs.defaultName)
        input.setOnEditorActionListener(DoneActionListener(input) { submitName() })
        hint.isVisible = true

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so it is
        // removed when the view is destroyed.
        viewModel.renameResultLive.observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                Resource2.Status.ERROR -> DeviceViewUtils.setItemsEnabled(listOf(buttonSave, inputLayout), true)

                Resource2.Status.LOADING -> DeviceViewUtils.setItemsEnabled(listOf(buttonSave, inputLayout), false)

                Resource2.Status.SUCCESS -> {
                    // The sheet closes only when this returns non-null. If the data is null or
                    // yields null, the sheet stays open and the controls keep the state that the
                    // last LOADING or ERROR set.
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

    fun submitName() {
        // A missing text renames to an empty name, which the server refuses.
        viewModel.renameDevice(deviceArgs.device, input.text?.toString().orEmpty())
    }
}
