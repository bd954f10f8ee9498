/*
 * Base for bottom-sheet dialogs that inflate a given layout resource. The sheet opens fully
 * expanded and keeps the keyboard hidden when the window gets focus. A touch listener is attached
 * to the root view once the view exists.
 */
package app.access.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.debug.DismissKeyboardTouchListener;
import app.util.ViewHelpers;

public class MeshBottomSheetFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public final int layoutRes;

    public MeshBottomSheetFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public final int getTheme() {
        // The theme comes from the mesh library's resources, so each sheet built on this base
        // shares one look.
        return com.alrelio.wifimeshlib.R.style.MeshBottomSheetDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewHelpers.ensureParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the dialog adds the returned view itself.
        View v = inflater.inflate(layoutRes, container, false);
        return v;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = null;
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, dragging down
        // hides the sheet instead of stopping at the collapsed height.
        bottomSheetDialog.getBehavior().setState(3);
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window = window2;
        }
        if (window != null) {
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the
            // dialog gains focus.
            window.setSoftInputMode(3);
        }

        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new DismissKeyboardTouchListener(this, 1));
    }
}
