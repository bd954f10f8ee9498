/*
 * Handles backspace in one pin digit field. On a key-down delete in any field after the first, it
 * clears that field and moves focus to the previous field in the container.
 */
package app.login2;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final LinearLayout pinCodeContainer;
    public final int position;
    public final EditText pinCodeEditText;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = this.position;
        TextView pinCodeEditText = this.pinCodeEditText;
        ViewGroup pinCodeContainer = this.pinCodeContainer;
        int defaultFocusIndex = PinCodeBaseFragment.DEFAULT_FOCUS_INDEX;
        boolean focused = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && position > 0) {
            pinCodeEditText.setText("");
            // position - 1 indexes the container's children, so field order in the container must
            // match the positions given here; e.g. position 2 focuses child 1.
            focused = pinCodeContainer.getChildAt(position - 1).requestFocus();
        }
        return focused;
    }

    public BackspaceKeyListener(int position, EditText pinCodeEditText, LinearLayout pinCodeContainer) {
        this.position = position;
        this.pinCodeEditText = pinCodeEditText;
        this.pinCodeContainer = pinCodeContainer;
    }
}
