package app.player.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import app.audio2.PlayerControl;

/**
 * Handles the result of one attempt. A status equal to Status.D is left alone. Codes 200 and 315
 * are retried while attempts remain. Any other failure, or running out of attempts, sets state 9
 * with the status code and the detailed code, or 0 when absent.
 */
public final class RetryCallback<R extends x8.h_2> implements x8.i_2 {
    public final lo.a_2<? extends x8.e_2<p8.g_2.c_2>> requestFactory;
    public final int retries;
    public final PlayerCast player;

    public RetryCallback(int i, PlayerCast playerCast, lo.a_2<? extends x8.e_2<p8.g_2.c_2>> requestFactory) {
        super();
        this.retries = i;
        this.player = playerCast;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void a(x8.h_2 result) {
        p8.g_2.c_2 played;
        boolean timeout;
        boolean notFound;
        int trys;
        PlayerControl.PlayerError error;
        played = (p8.g_2.c_2) result;
        if (!ee.d_2.e(((x8.h_2) played).l(), Status.D)) {
            // Only the detailed error codes 200 and 315 are retried
            MediaError mediaError = played.p();
            if (mediaError != null) {
                Integer code = mediaError.A;
                if (code != null && code.intValue() == 200) {
                    timeout = true;
                } else {
                    timeout = false;
                }
            } else {
                timeout = false;
            }
            if (!timeout) {
                mediaError = played.p();
                if (mediaError != null) {
                    Integer notFoundCode = mediaError.A;
                    if (notFoundCode != null && notFoundCode.intValue() == 315) {
                        notFound = true;
                    } else {
                        notFound = false;
                    }
                } else {
                    notFound = false;
                }
            } else {
                notFound = timeout ? true : false;
            }

            // retries 3 allows the first attempt plus two retries. retries 1 gives trys 0, so the
            // error is reported without another attempt.
            trys = this.retries - 1;
            if (trys > 0 && notFound) {
                this.player.retryWhenFail(trys, new ResultProvider(this.requestFactory));
            } else {
                mediaError = played.p();
                Integer detailedCode = mediaError != null ? mediaError.A : null;
                error = new PlayerControl.PlayerError(played.l().z, detailedCode != null ? detailedCode.intValue() : 0);
                this.player.setState(9, error);
            }
        }
    }
}
