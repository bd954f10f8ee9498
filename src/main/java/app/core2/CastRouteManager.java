/*
 * Wraps a MediaRouter so that groups of route callbacks can be attached or detached per
 * MediaRouteSelector. On Android API levels above 30, the constructor also configures the router
 * from CastSettings. It applies the output-switcher and transfer-to-local flags, records usage of
 * each enabled feature, and for transfer to local wires a TransferController into the router's
 * prepare-transfer listener. addCallbacks and removeCallbacks then walk the set stored for a
 * selector in callbacksBySelector.
 */
package app.core2;

import android.os.Build;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouterParams;

import app.cast.CastSettings;

import java.util.HashMap;
import java.util.Set;

public final class CastRouteManager extends MediaRouterStub {
    /**
     * Keyed by MediaRouteSelector; each value must be a Set of MediaRouter.Callback, since both
     * methods below cast it that way.
     */
    public final HashMap callbacksBySelector = new HashMap();
    /**
     * Stays null unless the SDK check passes and transfer to local is enabled.
     */
    public TransferController localTransferHandler;
    public final MediaRouter router;

    public CastRouteManager(MediaRouter mediaRouter, CastSettings config) {
        this.router = mediaRouter;
        // Above 30 means API 31 and up; on older releases no router params, listener or feature
        // records are set.
        if (Build.VERSION.SDK_INT > 30) {
            boolean isOutputSwitcherEnabled = config.outputSwitcherEnabled;
            boolean isTransferToLocalEnabled = config.transferToLocalEnabled;
            mediaRouter.setRouterParams(new MediaRouterParams.Builder()
                    .setOutputSwitcherEnabled(isOutputSwitcherEnabled)
                    .setTransferToLocalEnabled(isTransferToLocalEnabled)
                    .build());

            if (isOutputSwitcherEnabled) {
                FeatureUsageLogger.record(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
            }

            if (isTransferToLocalEnabled) {
                this.localTransferHandler = new TransferController();
                mediaRouter.setOnPrepareTransferListener(new ChannelTilePresenter(this.localTransferHandler));
                FeatureUsageLogger.record(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
            }
        }
    }

    /**
     * Expects the selector to already have a callback set in the map; every callback in it is
     * unregistered from the router.
     */
    public final void removeCallbacks(MediaRouteSelector selector) {
        Set callbacks = (Set) this.callbacksBySelector.get(selector);
        for (Object obj : callbacks) {
            MediaRouter.Callback callback = (MediaRouter.Callback) obj;
            this.router.removeCallback(callback);
        }
    }

    /**
     * Registers every callback of the selector's set with that same selector and flags, so the set
     * must exist before the call.
     */
    public final void addCallbacks(MediaRouteSelector selector, int flags) {
        Set callbacks = (Set) this.callbacksBySelector.get(selector);
        for (Object obj : callbacks) {
            MediaRouter.Callback callback = (MediaRouter.Callback) obj;
            this.router.addCallback(selector, callback, flags);
        }
    }
}
