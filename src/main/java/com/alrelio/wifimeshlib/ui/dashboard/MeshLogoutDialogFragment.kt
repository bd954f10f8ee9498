/*
 * Shows a logout confirmation alert with a title, a message and a single OK button, whose clicks
 * go to a DialogClickListener built from this fragment and 3. Both view models are activity-scoped
 * and created lazily through their factories on first access, so they are shared with the
 * activity's other fragments.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.lorrelio.DialogClickListener
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.resources7.StringResources
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState

class MeshLogoutDialogFragment : DialogFragment() {

  val viewModel by activityViewModels<VelteRiaViewModel> {
    VelteRiaViewModelFactory(
      requireActivity().application,
      VelteRiaManager2.getInstance(requireActivity().applicationContext, sharedState, baseUrl),
    )
  }
  val logoutViewModel by activityViewModels<MeshDashBoardViewModel> {
    MeshDashBoardViewModelFactory.getInstance(requireActivity())
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Passing theme applies this DialogFragment's own theme. With no negative button, the dialog
    // closes without OK only through the default cancel paths such as back.
    return AlertDialog.Builder(requireContext(), theme)
      .setTitle(StringResources.s_mesh_logout_popup_title)
      .setMessage(StringResources.s_mesh_logout_popup_message)
      .setPositiveButton(StringResources.s_common_ok, DialogClickListener(this, 3))
      .create()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
