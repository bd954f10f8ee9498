/*
 * A touch listener whose behavior is chosen by the type given at construction: type 0 treats the
 * fragment as a SearchFragment and clears its search view's focus, and any other type treats it as
 * a MeshBottomSheetFragment and hides the soft keyboard from the dialog's focused view. Both
 * branches return false, so the touch is never consumed and the touched view still handles it as
 * usual.
 */
package app.debug;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.access.ui.MeshBottomSheetFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DismissKeyboardTouchListener implements View.OnTouchListener {
    public final int type;
    public final Fragment fragment;

    /**
     * The type must agree with the fragment's class, because onTouch casts the fragment according
     * to the type and a mismatch throws ClassCastException.
     */
    public DismissKeyboardTouchListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                SearchFragment this$0 = (SearchFragment) this.fragment;
                int defaultFlag = SearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SearchView searchView = this$0.getSearchView();
                if (searchView != null) {
                    searchView.clearFocus();
                }
                return false;
            default:
                DialogFragment bottomSheet = (MeshBottomSheetFragment) this.fragment;
                int sheetFlag = MeshBottomSheetFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // Touches on text inputs keep the keyboard open
                if (!(view instanceof TextInputEditText) && !(view instanceof TextInputLayout)) {
                    // Nothing happens when the dialog is gone or nothing in it has focus; the
                    // focused view's window token is what the input method manager needs to hide
                    // the keyboard.
                    Dialog dialogAgain = bottomSheet.getDialog();
                    if (dialogAgain != null) {
                        View currentFocus = dialogAgain.getCurrentFocus();
                        if (currentFocus != null) {
                            Dialog dialogAgain1 = bottomSheet.getDialog();
                            Intrinsics.checkNotNull(dialogAgain1);
                            // The dialog is fetched a second time and its owner activity is
                            // required, so a dialog with no owner activity makes checkNotNull
                            // throw here.
                            Activity ownerActivity = dialogAgain1.getOwnerActivity();
                            Intrinsics.checkNotNull(ownerActivity);
                            Object systemService = ContextCompat.getSystemService(ownerActivity, InputMethodManager.class);
                            Intrinsics.checkNotNull(systemService);
                            ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    }
                }
                return false;
        }
    }
}
