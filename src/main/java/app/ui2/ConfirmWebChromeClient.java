/*
 * Shows a page's JavaScript confirm() as an app dialog with OK and Cancel buttons, each wired to
 * the page's JsResult through a listener. When the WebView or its context is missing, it falls
 * back to the default handling.
 */
package app.ui2;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.card.DialogClickHandler;
import app.resources4.StringResources;
import app.ui3.DialogClickListener;

public final class ConfirmWebChromeClient extends WebChromeClient {
    public static final int DEFAULT = 0;

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Context context = view != null ? view.getContext() : null;
        if (context == null) {
            return super.onJsConfirm(view, url, message, result);
        }
        // Building through AppDialogBuilder applies the app theme and, when configured, focuses a
        // button once the dialog is shown.
        new AppDialogBuilder(context)
                .setMessageText(message)
                .setPositiveButton(
                        StringResources.s_common_ok,
                        new DialogClickListener(
                                result,
                                3
                        )
                )
                .setNegativeButton(
                        StringResources.s_common_cancel,
                        new DialogClickHandler(
                                result,
                                1
                        )
                ).create().show();

        // Returning true tells the WebView that the confirm is handled here, so the page waits
        // until one of the listeners completes the result.
        return true;
    }
}
