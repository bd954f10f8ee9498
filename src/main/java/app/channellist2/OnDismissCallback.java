/*
 * Listens for a dialog being dismissed and acts according to its type code. Type 0 expects an
 * ExcludedLanguagesActivity owner and restarts the app from it through DiamondApplication. Any
 * other type expects a HubsActivity owner and passes null to its setDialog. If the owner's class
 * does not match the type, the cast throws ClassCastException when the dialog is dismissed, not
 * when the listener is built.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import app.navigation2.NavigationActivity;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.ui.channellist.ExcludedLanguagesActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;


public final class OnDismissCallback implements DialogInterface.OnDismissListener {
    public final int type;
    public final NavigationActivity owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ExcludedLanguagesActivity excludedLanguagesActivity = (ExcludedLanguagesActivity) this.owner;
                ExcludedLanguagesActivity.Companion companion = ExcludedLanguagesActivity.Companion;
                Intrinsics.checkNotNullParameter(excludedLanguagesActivity, "this$0");
                DiamondApplication.Companion.getInstance().restartApp(excludedLanguagesActivity);
                return;
            default:
                HubsActivity hubsActivity = (HubsActivity) this.owner;
                HubsActivity.Companion companion2 = HubsActivity.Companion;
                Intrinsics.checkNotNullParameter(hubsActivity, "this$0");
                hubsActivity.setDialog(null);
                return;
        }
    }

    /**
     * Arguments come in the order owner, type. For example, new OnDismissCallback(activity, 0)
     * restarts the app when the dialog closes.
     */
    public OnDismissCallback(NavigationActivity navigationActivity, int i) {
        this.type = i;
        this.owner = navigationActivity;
    }
}
