/*
 * Sends one of two media commands over the session's control channel, chosen by type. Type 0 hands
 * the callback and customData to the channel's sendRequest. Any other type builds a STOP message
 * itself and sends it. The only constructor sets customData to null.
 */
package app.cast.media;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.castchannel.MediaControlChannel;
import app.castchannel.RequestCallback;
import app.castchannel.RequestException;

public final class MediaCommandRequest extends MediaRequest {

    public final MediaSession session;
    public final JSONObject customData;
    public final int type;

    public MediaCommandRequest(MediaSession session, int type) {
        super(session, false);
        this.type = type;
        this.session = session;
        this.customData = null;
    }


    @Override
    public final void execute() throws RequestException {
        switch (type) {
            case 0:
                session.controlChannel.sendRequest(this.getCallback(), -1, customData);
                break;
            default:
                MediaControlChannel sessionImpl = session.controlChannel;
                RequestCallback callback = this.getCallback();
                JSONObject jsonObject = customData;
                Objects.requireNonNull(sessionImpl);
                JSONObject message = new JSONObject();
                // The id is taken once so that the same value goes into the message, into
                // sendMessage and into stopTracker; this lets the reply be matched back to this
                // callback.
                long requestId = sessionImpl.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "STOP");
                    message.put("mediaSessionId", sessionImpl.getMediaSessionId());
                    if (jsonObject != null) {
                        message.put("customData", jsonObject);
                    }
                } catch (JSONException ignored) {
                }
                sessionImpl.sendMessage(message.toString(), requestId);
                sessionImpl.stopTracker.start(requestId, callback);
        }
    }
}
