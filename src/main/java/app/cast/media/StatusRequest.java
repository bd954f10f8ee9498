/*
 * Sends a GET_STATUS message with a fresh request id on the session's control channel. It then
 * registers the callback with statusTracker under that id.
 */
package app.cast.media;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.castchannel.MediaControlChannel;
import app.castchannel.RequestCallback;
import app.castchannel.RequestException;
import app.dispatch2.MediaStatus;

public final class StatusRequest extends MediaRequest {

    public final MediaSession session;

    public StatusRequest(MediaSession session) {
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
            jsonObject.put("type", "GET_STATUS");
            MediaStatus status = sessionImpl.mediaStatus;
            // mediaSessionId is included only once a status has been received; before that, the
            // request goes out without it.
            if (status != null) {
                jsonObject.put("mediaSessionId", status.mediaSessionId);
            }
        } catch (JSONException ignored) {
        }
        // A JSON error is ignored, and the message is sent anyway.
        sessionImpl.sendMessage(jsonObject.toString(), requestId);
        sessionImpl.statusTracker.start(requestId, callback);
    }
}
