package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alrelio.diamondcore.ui.npvr.NpvrActivity;

/**
 * A dialog button that closes the dialog and, for kind 1 (the "manage" button of the recording
 * issues dialog), opens the recordings screen from the given context.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public DialogClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            context.startActivity(new Intent(context, NpvrActivity.class));
        }
    }
}
