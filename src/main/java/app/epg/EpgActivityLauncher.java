/*
 * Opens the programme guide screen: launch starts EpgActivityFragmentTV as a new activity from the
 * given context when this navigation destination is chosen.
 */
package app.epg;

import android.content.Context;
import android.content.Intent;

import app.navigation2.DestinationLauncher;

import com.alrelio.tvguide.EpgActivityFragmentTV;

public final class EpgActivityLauncher implements DestinationLauncher {
    @Override
    public final void launch(Context context) {
        EpgActivityFragmentTV.Companion companion = EpgActivityFragmentTV.Companion;
        context.startActivity(new Intent(context, EpgActivityFragmentTV.class));
    }
}
