package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;

import com.alrelio.diamondcore.ui.npvr.NpvrActivity;

import app.subscription2.AppUtils;

/**
 * Positive-side dialog button listener; kind picks the branch and target is cast to its owner:
 * 1 takes a Context and opens the recordings manager from its activity (the "manage recordings"
 * button of a recording error), 3 takes the page's JsResult and confirms it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1: {
                Activity activity = AppUtils.findActivity((Context) this.target);
                // With no activity found, the dialog still closes but nothing opens.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, NpvrActivity.class));
                }
                dialogInterface.dismiss();
                return;
            }
            default: {
                JsResult result = (JsResult) this.target;
                // Confirming the JsResult reports the page's prompt as accepted.
                if (result != null) {
                    result.confirm();
                }
                dialogInterface.dismiss();
            }
        }
    }
}
