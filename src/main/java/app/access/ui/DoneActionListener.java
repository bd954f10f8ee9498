/*
 * Runs a callback when the keyboard's Done action fires on an EditText, hiding the soft keyboard
 * first. onEditorAction checks the action id, looks up the input method service from the field's
 * context, and asks it to hide input for the field's window. It then invokes the action and
 * reports the event as consumed. Any other action is left to the TextView's default handling.
 */
package app.access.ui;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ViewHelpers;
import kotlin.jvm.functions.Function0;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final Function0 action;
    public final EditText editText;
    /**
     * The only constructor sets this to true, so the keyboard is hidden before every Done
     * callback.
     */
    public final boolean hideKeyboard;

    public DoneActionListener(EditText editText, Function0 action) {
        this.hideKeyboard = true;
        this.editText = editText;
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Object systemService;

        boolean flag;
        boolean hide = this.hideKeyboard;
        EditText editText = this.editText;
        Function0 action = this.action;
        ViewHelpers.ensureParameterNotNull(editText, "$this_onDone");
        ViewHelpers.ensureParameterNotNull(action, "$action");
        boolean consumed = true;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (hide) {
                InputMethodManager inputMethodManager = null;
                Context context = editText.getContext();
                IBinder windowToken = editText.getWindowToken();
                if (context != null) {
                    // The service may be missing or of another type, so the instanceof check below
                    // guards the cast.
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                // Hiding needs both the service and a window token; a field not attached to a
                // window has no token, so hiding is skipped while the action still runs.
                if (!(inputMethodManager == null || windowToken == null)) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }
            action.invoke();
            flag = consumed;
        } else {
            // Returning false lets the TextView handle any other action id itself.
            flag = false;
        }
        return flag;
    }
}
