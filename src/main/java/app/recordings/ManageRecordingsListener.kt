package app.recordings

import android.content.DialogInterface
import android.content.Intent
import app.details.DetailActionPresenter
import app.subscription2.AppUtils
import com.alrelio.diamondcore.ui.npvr.NpvrActivity

/**
 * The "manage recordings" button of a details screen's recording error dialog: opens the
 * recordings manager from the activity of the [DetailActionPresenter] given as target, then closes
 * the dialog. [type] names the button (2, manage) as the other dialog dispatchers do.
 */
class ManageRecordingsListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val presenter = target as DetailActionPresenter
        // With no activity found, the dialog still closes but nothing opens.
        val activity = AppUtils.findActivity(presenter.context)
        activity?.startActivity(Intent(activity, NpvrActivity::class.java))
        dialog.dismiss()
    }
}
