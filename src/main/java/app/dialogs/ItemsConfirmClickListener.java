/*
 * Dialog button listener that, when pressed, hands the stored context and item list to the billing
 * backend's showSubscriptions and then dismisses the dialog.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import callbacks2.BillingBackend;

public final class ItemsConfirmClickListener implements DialogInterface.OnClickListener {
    public final BillingBackend callback;
    public final Context context;
    public final List items;

    public ItemsConfirmClickListener(BillingBackend callback, Context context, List items) {
        this.callback = callback;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BillingBackend callback = this.callback;
        Context context = this.context;
        List items = this.items;
        // This throws on a null context before any subscription screen is requested.
        Intrinsics.checkNotNullParameter(context, "$context");
        callback.showSubscriptions(context, items, null);
        // Dismissal runs after the backend call, so if showSubscriptions throws, the dialog stays
        // open.
        dialog.dismiss();
    }
}
