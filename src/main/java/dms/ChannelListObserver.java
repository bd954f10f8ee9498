/*
 * Receives a Retrofit Response with a String body from an RxJava stream and turns it into a list
 * of Channel objects for a ChannelListCallback. The body is parsed as JSON through XmlNode, the
 * entries are read at the path setup.channel-list.channel, and each object entry becomes a
 * Channel. A built list is passed to onSuccess; an HTTP error, a stream error or an unusable body
 * goes to onFailure. A null callback leaves every outcome silent apart from logging.
 */
package dms;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import app.feed2.Channel;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ChannelListObserver implements Observer {
    public final DmsSettingsManager.ChannelListCallback callback;

    public ChannelListObserver(DmsSettingsManager.ChannelListCallback channelListCallback) {
        this.callback = channelListCallback;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable e) {
        Timber.e(e, "requestChannelList");
        DmsSettingsManager.ChannelListCallback callback = this.callback;
        if (callback != null) {
            // Stream errors pass a null message with the throwable, while HTTP errors in onNext
            // pass the message with a null throwable.
            callback.onFailure(null, e);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object o) {
        // The casts assume the upstream emits retrofit Response objects whose body is a String;
        // any other type throws ClassCastException here.
        Response<?> apiResponse = (Response<?>) o;
        int httpStatusCode = apiResponse.code();
        String body = (String) apiResponse.body();
        List channels = null;
        if (apiResponse.isSuccessful()) {
            if (body != null) {
                XmlNode parse = XmlNode.parse(body);
                if (parse != null) {
                    Object findValue = parse.find("setup.channel-list.channel");
                    if (findValue != null) {
                        List arrayList = null;
                        // A single channel element comes back as one XmlNode instead of a list, so
                        // that case goes through listOf.
                        if (findValue instanceof XmlNode) {
                            arrayList = CollectionsKt.listOf(findValue);
                        } else if (findValue instanceof ArrayList) {
                            arrayList = (List) findValue;
                        } else {
                            Timber.e("Unable to read channels from data " + body);
                        }
                        if (arrayList != null) {
                            ArrayList<Channel> channelList = new ArrayList<>();
                            // Entries that are not objects, such as plain strings or nested lists,
                            // are skipped, so the result can be shorter than the source array or
                            // even empty.
                            for (Object item : arrayList) {
                                if (item instanceof XmlNode) {
                                    channelList.add(new Channel((XmlNode) item));
                                }
                            }
                            channels = channelList;
                        }
                    } else {
                        Timber.e("no setup.channel-list.channel found in response " + body);
                        // A missing path yields an empty list instead of null, so this case reaches
                        // onSuccess and not onFailure.
                        channels = CollectionsKt.emptyList();
                    }
                }
            }
            DmsSettingsManager.ChannelListCallback listener = this.callback;
            if (listener == null) {
                return;
            }
            // Null here means the body was absent, was not valid JSON, or held the path with a
            // value that is neither one node nor a list.
            if (channels == null) {
                listener.onFailure("Channel list is null", null);
                return;
            }
            listener.onSuccess(channels);
            return;
        }
        ResponseBody errorBody = apiResponse.errorBody();
        String message = "";
        if (errorBody != null) {
            try {
                // string() reads the error stream; any read failure falls back to an empty
                // message.
                message = errorBody.string();
            } catch (Exception e) {
                message = "";
            }
        }
        Timber.e("requestChannelList error: httpStatusCode = [%s], message = [%s]", Integer.valueOf(httpStatusCode), message);
        DmsSettingsManager.ChannelListCallback listener2 = this.callback;
        if (listener2 == null) {
            return;
        }
        // For example, a 404 whose error body reads "not found" ends as onFailure("not found",
        // null).
        listener2.onFailure(message, null);
    }
}
