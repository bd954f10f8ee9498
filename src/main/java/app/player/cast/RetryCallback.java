/*
 * Drives the retry loop that PlayerCast.retryWhenFail starts. Each attempt's PendingResult gets
 * one callback holding the attempts left. A retryable failure starts a new attempt with one fewer,
 * passing the same factory on wrapped in a ResultProvider, and the last failure turns into state 9
 * with a PlayerError.
 */
package app.player.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import app.audio2.PlayerControl;

/**
 * Handles the result of one attempt. A successful status is left alone. Codes 200 and 315
 * are retried while attempts remain. Any other failure, or running out of attempts, sets state 9
 * with the status code and the detailed code, or 0 when absent.
 */
public final class RetryCallback<R extends Result> implements ResultCallback<R> {
    public final Function0<? extends PendingResult<RemoteMediaClient.MediaChannelResult>> requestFactory;
    public final int retries;
    public final PlayerCast player;

    public RetryCallback(int i, PlayerCast playerCast, Function0<? extends PendingResult<RemoteMediaClient.MediaChannelResult>> requestFactory) {
        super();
        this.retries = i;
        this.player = playerCast;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onResult(R result) {
        RemoteMediaClient.MediaChannelResult played;
        boolean timeout;
        boolean notFound;
        int trys;
        PlayerControl.PlayerError error;
        // The cast matches retryWhenFail, which attaches this callback only to PendingResults of
        // MediaChannelResult.
        played = (RemoteMediaClient.MediaChannelResult) result;
        if (!Objects.equals(played.getStatus(), Status.RESULT_SUCCESS)) {
            // Only the detailed error codes 200 and 315 are retried
            MediaError mediaError = played.getMediaError();
            if (mediaError != null) {
                Integer code = mediaError.getDetailedErrorCode();
                if (code != null && code.intValue() == 200) {
                    timeout = true;
                } else {
                    timeout = false;
                }
            } else {
                timeout = false;
            }
            if (!timeout) {
                mediaError = played.getMediaError();
                if (mediaError != null) {
                    Integer notFoundCode = mediaError.getDetailedErrorCode();
                    if (notFoundCode != null && notFoundCode.intValue() == 315) {
                        notFound = true;
                    } else {
                        notFound = false;
                    }
                } else {
                    notFound = false;
                }
            } else {
                // Reached only when timeout is true, so notFound becomes true here as well;
                // notFound ends up as the retry flag for either code.
                notFound = timeout ? true : false;
            }

            // Example with retryWhenFail(3, ...): a first retryable failure gives trys 2 and
            // retries, a second gives 1 and retries, a third gives 0 and sets state 9, three
            // attempts in all. A starting count of 1 never retries.
            trys = this.retries - 1;
            if (trys > 0 && notFound) {
                this.player.retryWhenFail(trys, new ResultProvider(this.requestFactory));
            } else {
                mediaError = played.getMediaError();
                Integer detailedCode = mediaError != null ? mediaError.getDetailedErrorCode() : null;
                error = new PlayerControl.PlayerError(played.getStatus().getStatusCode(), detailedCode != null ? detailedCode.intValue() : 0);
                this.player.setState(9, error);
            }
        }
    }
}
