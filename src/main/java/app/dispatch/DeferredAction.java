package app.dispatch;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;



import app.card.CardFragment;
import app.tile.EpgTile;
import app.tile.TileHolder;

/**
 * Runs the action chosen by kind, casting target and argument to that kind's types. A mismatch
 * throws ClassCastException. Kinds other than 11 and 12 show a toast.
 */
public final class DeferredAction
implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DeferredAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                TileHolder<?> panel = (EpgTile) this.target;
                CharSequence text = (CharSequence) this.argument;
                TextView textView = panel.titleView;
                // The tile may have no title view yet; the update is then dropped.
                if (textView != null) {
                    textView.setText(text);
                }
                return;
            }
            case 11: {
                CardFragment screen = (CardFragment) this.target;
                String title = (String) this.argument;
                screen.updateTitle(title);
                return;
            }
            default: {
                Fragment fragment = (Fragment) this.target;
                CharSequence message = (CharSequence) this.argument;
                // getContext returns null when the fragment is detached; the toast is then
                // skipped.
                Context context = fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
