package app.resources

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Once the purchase sheet is shown, hands [fragment] the behaviour of its bottom sheet, so that the
 * sheet's height can follow the step shown.
 */
class BottomSheetShowListener(private val fragment: PayFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            fragment.bottomSheetBehavior = BottomSheetBehavior.from(sheet)
        }
    }
}
