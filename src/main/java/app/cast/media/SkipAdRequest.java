/*
 * Sends a SKIP_AD message on the session's control channel, tagged with a fresh request id and the
 * channel's current media session id. It then registers the callback with skipAdTracker under that
 * same id so the reply can be matched to it.
 */
package app.cast.media;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.castchannel.MediaControlChannel;
import app.castchannel.RequestCallback;
import app.castchannel.RequestException;

public final class SkipAdRequest extends MediaRequest {

    public final MediaSession session;

    public SkipAdRequest(MediaSession session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void execute() throws RequestException {
        MediaControlChannel sessionImpl = session.controlChannel;
        RequestCallback callback = this.getCallback();
        Objects.requireNonNull(sessionImpl);
        JSONObject jsonObject = new JSONObject();
        long requestId = sessionImpl.nextRequestId();

        try {
            jsonObject.put("requestId", requestId);
            jsonObject.put("type", "SKIP_AD");
            jsonObject.put("mediaSessionId", sessionImpl.getMediaSessionId());
        } catch (JSONException e) {
            // A JSON failure is only logged; the message is still sent with whatever keys were
            // added before the failure.
            sessionImpl.logger.error(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }

        sessionImpl.sendMessage(jsonObject.toString(), requestId);
        sessionImpl.skipAdTracker.start(requestId, callback);
    }
}
