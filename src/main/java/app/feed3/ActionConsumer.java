package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.ui.home.HubsActivity;


import listeners.ResultCallback;

import formatting.FormatterHost;

import operations.ValueConsumer;

import kotlin.jvm.functions.Function1;

import playback.transport.TransportControlsRow;

/**
 * Adapts one Function1 to both the value-consumer and the result-callback interfaces.
 */
public final class ActionConsumer implements ValueConsumer, ResultCallback {
    public final int variant;
    public final Function1 action;

    public ActionConsumer(Function1 function1, int i) {
        this.variant = i;
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Both variants, like onDataChanged, just invoke the action; its return value is
        // discarded.
        switch (this.variant) {
            case 0:
                {
                    Function1 action = this.action;
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke(obj);
                    return;
                }
            default:
                {
                    Function1 action = this.action;
                    FormatterHost formatterHost = TransportControlsRow.CLOCK_FORMAT;
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke(obj);
                    return;
                }
        }
    }

    @Override
    public final void onDataChanged(Object obj) {
        Function1 action = this.action;
        HubsActivity.PluginDispatcher pluginDispatcher = HubsActivity.companion;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke(obj);
    }
}
