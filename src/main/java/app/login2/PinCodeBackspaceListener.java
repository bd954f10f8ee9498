/*
 * Backspace handling for one field in a row of PIN fields inside a LinearLayout. Each listener
 * knows its field's index and moves focus back to the previous child after clearing its own text.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class PinCodeBackspaceListener implements View.OnKeyListener
{
    public final int childIndex;
    public final EditText pinCodeEditText;
    public final LinearLayout container;

    public PinCodeBackspaceListener(int childIndex, EditText pinCodeEditText, LinearLayout container)
    {
        this.childIndex = childIndex;
        this.pinCodeEditText = pinCodeEditText;
        this.container = container;
    }


    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        PinCodeBackspaceListener pinCodeBackspaceListener = this;
        int childIndex = pinCodeBackspaceListener.childIndex;
        TextView pinCodeEditText = pinCodeBackspaceListener.pinCodeEditText;
        ViewGroup container = pinCodeBackspaceListener.container;
        int defaultFlag = PinCodeFragment2.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(pinCodeEditText, "$pinCodeEditText");
        Intrinsics.checkNotNullParameter(container, "$this_keyListener");

        boolean requestFocus;
        // Only ACTION_DOWN is handled, so a single press acts once. For index 0 it returns false,
        // which leaves the delete key to the field's default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && childIndex > 0)
        {
            // This field is cleared, but the previous field's digit stays. For example, childIndex
            // 2 clears this field and focuses child 1.
            pinCodeEditText.setText("");
            requestFocus = container.getChildAt(childIndex - 1).requestFocus();
        }
        else
        {
            requestFocus = false;
        }

        return requestFocus;
    }
}
