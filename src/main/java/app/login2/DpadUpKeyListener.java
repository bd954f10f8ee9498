/*
 * Key listener for the short-code screen that sends D-pad Up to the separation view, but only
 * while the refresh-code button is GONE.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;


public final class DpadUpKeyListener implements View.OnKeyListener
{
    public final ShortCodeFragment owner;

    public DpadUpKeyListener(ShortCodeFragment shortCodeFragment)
    {
        this.owner = shortCodeFragment;
    }


    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        ShortCodeFragment shortCodeFragment = this.owner;
        int refreshFlag = ShortCodeFragment.ZERO;
        Intrinsics.checkNotNullParameter(shortCodeFragment, "this$0");
        boolean requestFocus;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && shortCodeFragment.getRefreshCodeButton().getVisibility() == View.GONE)
        {
            requestFocus = shortCodeFragment.getSeparationView().requestFocus();
        }
        else
        {
            requestFocus = false;
        }

        // Returns true only if focus actually moved, so every other key, and any failed focus
        // request, goes on to default handling.
        return requestFocus;
    }
}
