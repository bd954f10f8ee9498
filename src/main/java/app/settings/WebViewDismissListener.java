/*
 * Dismiss listener that, whenever its dialog closes for any reason, asks the application singleton
 * to restart the app using the WebViewActivity captured at construction.
 */
package app.settings;

import android.content.DialogInterface;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.ui.settings.WebViewActivity;

public final class WebViewDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewDismissListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DiamondApplication.instanceHolder.get().restartApp(this.activity);
    }
}
