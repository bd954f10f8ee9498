/*
 * Handles the outcome of a graph request: on success it writes the result's id into the parameters
 * bundle and passes that bundle, with the request, to the owner's handleUserId; on a JSON failure
 * or a reported error it posts an ERROR event to the owner's session instead.
 */
package app.ui3;

import android.os.Bundle;
import android.text.TextUtils;

import app.dispatch3.ReviewException;

import errors.GraphCallbackHost;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdCallback implements GraphCallbackHost.GraphCallback {
    /**
     * Mutated in place: the id is added to this bundle before it is handed on.
     */
    public final Bundle parameters;
    public final OfferPlan owner;
    public final AppSession.SessionConfig request;

    public UserIdCallback(Bundle parameters, OfferPlan owner, AppSession.SessionConfig request) {
        this.parameters = parameters;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            // A null result stores a null id, and a result with no id makes getString throw
            // JSONException, which the catch below turns into an event.
            parameters.putString("com.facebook.platform.extra.USER_ID", result == null ? null : result.getString("id"));
            owner.handleUserId(request, parameters);
        } catch (JSONException e) {
            AppSession session = owner.getSession();
            AppSession.SessionConfig config = owner.getSession().config;
            String message = e.getMessage();
            ArrayList list = new ArrayList();
            list.add("Caught exception");
            if (message != null) {
                list.add(message);
            }
            // The text is "Caught exception" alone when the message is null, otherwise "Caught
            // exception: " followed by the message.
            String join = TextUtils.join(": ", list);
            session.post(new AppSession.SessionEvent(config, AppSession.SessionEvent.EventLevel.ERROR, null, join, null));
        }
    }

    @Override
    public final void onError(ReviewException fault) {
        AppSession session = owner.getSession();
        AppSession.SessionConfig config = owner.getSession().config;
        // Builds the same error event as the JSON failure path, from the fault's message if there
        // is one.
        String message = fault == null ? null : fault.getMessage();
        ArrayList list = new ArrayList();
        list.add("Caught exception");
        if (message != null) {
            list.add(message);
        }
        String join = TextUtils.join(": ", list);
        session.post(new AppSession.SessionEvent(config, AppSession.SessionEvent.EventLevel.ERROR, null, join, null));
    }
}
