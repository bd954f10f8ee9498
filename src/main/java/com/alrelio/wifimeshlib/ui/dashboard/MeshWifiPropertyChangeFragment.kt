/*
 * Shows a bottom sheet for editing one Wi-Fi property, either the SSID or the password, of one
 * mesh network, using navigation arguments for the network, the property, the starting text and
 * the current configuration. onViewCreated binds the views, then sets the title, hint, helper text
 * and counter from the parsed enum names, with the password rules shown only for Password. The
 * save button and the keyboard action both call saveConfiguration, which needs the lateinit views
 * bound by onViewCreated first. On valid input it builds the edited configuration through the
 * activity-scoped view model, posts the old and new configurations to the previous back-stack
 * entry, and closes the sheet.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModel.WifiNetwork
import app.navigation.MeshDashBoardViewModel.WifiProperty
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.WifiPropertyChangeFragmentArgs
import resources.R
import app.access.ui.DoneActionListener
import app.access.ui.MeshBottomSheetFragment

class MeshWifiPropertyChangeFragment : MeshBottomSheetFragment(R.layout.fragment_mesh_wifi_property_change) {

    /**
     * Holds the navigation arguments, not a view model; wifiNetwork and wifiNetworkProperty arrive
     * as enum constant names and are parsed wherever they are used.
     */
    private val settingsViewModel by navArgs<WifiPropertyChangeFragmentArgs>()
    /**
     * Scoped to the activity, so this sheet shares the instance the factory creates with other
     * fragments of the same activity.
     */
    private val propertyViewModel: MeshDashBoardViewModel by activityViewModels { MeshDashBoardViewModelFactory.getInstance(requireActivity()) }

    private lateinit var buttonSave: Button
    private lateinit var titleTextView: TextView
    private lateinit var inputLayout: TextInputLayout
    private lateinit var inputEditText: TextInputEditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonSave = view.findViewById(R.id.button_save)
        titleTextView = view.findViewById(R.id.title)
        inputLayout = view.findViewById(R.id.input_layout)
        inputEditText = view.findViewById(R.id.input)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        buttonSave.setOnClickListener { saveConfiguration() }

        titleTextView.text = getString(
            when (WifiNetwork.valueOf(settingsViewModel.wifiNetwork)) {
                WifiNetwork.WiFi_2_4 -> R.string.s_mesh_wifi_2_4GHz
                WifiNetwork.WiFi_5 -> R.string.s_mesh_wifi_5GHz
                WifiNetwork.WiFi_Unique -> R.string.s_mesh_wifi_2_4_5GHz
                WifiNetwork.WiFi_Guest -> R.string.s_mesh_wifi_guest
            }
        )

        inputLayout.hint = getString(
            when (WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty)) {
                WifiProperty.Ssid -> R.string.s_mesh_ssid
                WifiProperty.Password -> R.string.s_mesh_password_wifi
            }
        )

        inputLayout.helperText =
            if (WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty) == WifiProperty.Password)
                getString(R.string.s_mesh_wifi_password_constraints_message)
            else
                null

        // Only password editing shows a character counter, capped at 63, which matches the upper
        // bound checked in saveConfiguration.
        inputLayout.isCounterEnabled =
            WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty) == WifiProperty.Password

        // -1 leaves the counter without a maximum
        inputLayout.counterMaxLength =
            if (WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty) == WifiProperty.Password)
                63
            else
                -1


        // Prefills the field with the value passed in, so an unchanged save writes back the same
        // text.
        inputEditText.setText(settingsViewModel.input)
        inputEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Clears any error left by a failed save as soon as the user edits, so the message
            // only shows until the next keystroke.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) =
                inputLayout.setError(null)

            override fun afterTextChanged(p0: Editable?) {}
        })

        // The keyboard action is given saveConfiguration as its callback, so it uses the same
        // validation and save path as the button.
        inputEditText.setOnEditorActionListener(
            DoneActionListener(
                inputEditText,
                { saveConfiguration() })
        )
    }

    internal fun saveConfiguration() {
        // A null text counts as length 0, so it fails both the password check and the empty check.
        val inputLength = inputEditText.text?.length ?: 0
        if (WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty) == WifiProperty.Password) {
            // Passwords must be 8 to 63 characters inclusive: 7 or 64 characters show the
            // constraints error and stop here, while 8 or 63 pass.
            if (inputLength < 8 || inputLength > 63) {
                inputLayout.error = getString(R.string.s_mesh_wifi_password_constraints_message)
                return
            }
        } else if (inputLength == 0) {
            inputLayout.error = resources.getString(R.string.s_mesh_empty_field_error)
            return
        }
        // Hand the current and the edited configuration back to the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "new_config",
            MeshNetworkSettingsFragment.NetworkConfigurationPair(
                settingsViewModel.config,
                propertyViewModel.withNetworkField(
                    config = settingsViewModel.config,
                    wifiType = WifiNetwork.valueOf(settingsViewModel.wifiNetwork),
                    wifiProperty = WifiProperty.valueOf(settingsViewModel.wifiNetworkProperty),
                    fieldValue = inputEditText.text?.toString() ?: ""
                )
            )
        )
        // Runs even when there is no previous back-stack entry, in which case nothing was stored.
        dismiss()
    }
}
