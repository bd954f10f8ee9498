/*
 * Button listener for the update prompt. It dismisses the dialog, then either opens the store page
 * for this app's own package name or asks HubsActivity to run its update check again, depending on
 * openStore.
 */
package app.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.authority.ExternalAppLauncher;

import com.alrelio.diamondcore.ui.home.HubsActivity;

public final class AppUpdateClickListener implements DialogInterface.OnClickListener {
    public final boolean openStore;
    public final HubsActivity activity;

    public AppUpdateClickListener(boolean openStore, HubsActivity activity) {
        this.openStore = openStore;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean openStore = this.openStore;
        HubsActivity activ = this.activity;
        Intrinsics.checkNotNullParameter(activ, "this$0");
        // Dismissal comes first, so the dialog closes even if the store launch or the update check
        // throws.
        dialog.dismiss();
        if (openStore) {
            ExternalAppLauncher.Companion launcher = ExternalAppLauncher.Companion;
            String packageName = activ.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            launcher.openStore(activ, packageName);
        } else {
            activ.checkForAppUpdate();
        }
    }
}
