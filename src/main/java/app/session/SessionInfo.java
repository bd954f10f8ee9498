/*
 * Holds one session's random identifier and sampling flag, and turns the session into a protobuf
 * message or a Parcel. create() draws a random number and samples the session when the draw falls
 * below a rate. That rate comes from remote, local or fallback configuration, or is 0.01 if none
 * passes the configuration manager's r check; when configManager.q() is false the session is never
 * sampled. toProto() marks only sampled sessions with gauges and system events, and toProtoArray()
 * converts a whole list.
 */
package app.session;

import app.protobuf.s_2;

import android.os.Parcel;
import android.os.Parcelable;

import ce.a_2;
import ce.r_2;

import app.util.d_2;

import java.util.List;
import java.util.UUID;

import util.view.g_2;
import util.view.l_2;

import me.k_2;

public final class SessionInfo implements Parcelable {
    public final String sessionId;

    public final l_2 details;

    public boolean sampled = false;

    public SessionInfo(String sessionId, d_2 timer) {
        this.sessionId = sessionId;
        this.details = new l_2();
    }

    /**
     * Converts the sessions to protos. The first sampled session after the
     * head of the list is swapped with the head.
     */
    public static k_2[] toProtoArray(List<SessionInfo> list) {
        // An empty list yields null, not an empty array.
        if (list.isEmpty()) {
            return null;
        }
        k_2[] result = new k_2[list.size()];
        k_2 a = list.get(0).toProto();
        boolean swapped = false;
        // Example: [A, B, C] with B and C sampled gives [B, A, C]. Only the first sampled entry
        // after index 0 moves, whatever the head's own flag is.
        for (int i = 1; i < list.size(); i++) {
            k_2 b = list.get(i).toProto();
            if (!swapped && list.get(i).sampled) {
                swapped = true;
                result[0] = b;
                result[i] = a;
            } else {
                result[i] = b;
            }
        }
        // When no entry is sampled, the head keeps index 0 and the array keeps list order.
        if (!swapped) {
            result[0] = a;
        }
        return result;
    }

    public static SessionInfo create() {
        String id =
                UUID.randomUUID().toString()
                        .replace("-", "");
        SessionInfo sessionInfo = new SessionInfo(id, new d_2());
        a_2 configManager = a_2.e();
        boolean isSamplingEnabled = false;

        if (configManager.q()) {
            double getSessionSampleRatio = Math.random();

            r_2 dimenRes;
            // Creates the shared r_2 instance on first use. The class lock keeps two threads from
            // each creating their own.
            synchronized (r_2.class) {
                if (r_2.z == null) {
                    r_2.z = new r_2();
                }
                dimenRes = r_2.z;
            }
            float sessionSamplingRatePercentage;
            g_2<Float> remoteSessionsSamplingPercentageConfig =
                    configManager.i(dimenRes);
            if (remoteSessionsSamplingPercentageConfig.c()) {
                // The remote value is a percentage, so 5 becomes 0.05 before the check and the
                // comparison. The local and fallback values below are used as read, without this
                // division.
                sessionSamplingRatePercentage =
                        remoteSessionsSamplingPercentageConfig.b().floatValue() / 100.0f;
                if (configManager.r(sessionSamplingRatePercentage)) {
                    isSamplingEnabled = getSessionSampleRatio < sessionSamplingRatePercentage;
                    sessionInfo.sampled = isSamplingEnabled;
                    return sessionInfo;
                }
            }
            g_2<Float> localSessionsSamplingPercentageConfig =
                    configManager.l(dimenRes);
            if (localSessionsSamplingPercentageConfig.c()
                    && configManager.r(localSessionsSamplingPercentageConfig.b().floatValue())) {
                // A local value that passes the check is also written to configManager.c under the
                // sampling-rate key before it is used.
                configManager.c.d("com.google.firebase.perf.SessionSamplingRate", localSessionsSamplingPercentageConfig.b().floatValue());
                sessionSamplingRatePercentage = localSessionsSamplingPercentageConfig.b().floatValue();
            } else {
                g_2<Float> optionalValue =
                        configManager.b(dimenRes);
                if (optionalValue.c()
                        && configManager.r(optionalValue.b().floatValue())) {
                    sessionSamplingRatePercentage = optionalValue.b().floatValue();
                } else {
                    sessionSamplingRatePercentage = 0.01f;
                }
            }
            // Math.random() returns a value in [0, 1). With the 0.01 default, a draw of 0.004
            // samples the session and a draw of 0.02 does not.
            isSamplingEnabled = getSessionSampleRatio < sessionSamplingRatePercentage;
        }
        sessionInfo.sampled = isSamplingEnabled;
        return sessionInfo;
    }

    public k_2 toProto() {
        s_2.a_2 builder = k_2.F();

        builder.q();
        k_2.B((k_2) builder.z, sessionId);

        if (sampled) {
            builder.q();
            k_2.C((k_2) builder.z, me.l_2.GAUGES_AND_SYSTEM_EVENTS);
        }
        return (k_2) builder.n();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: id, then one flag
        // byte, then details.
        dest.writeString(sessionId);
        dest.writeByte((byte) (sampled ? 1 : 0));
        dest.writeParcelable(details, 0);
    }

    public SessionInfo(Parcel in) {
        sessionId = in.readString();
        sampled = in.readByte() != 0;
        details = in.readParcelable(l_2.class.getClassLoader());
    }

    public static final Creator<SessionInfo> CREATOR =
            new Creator<SessionInfo>() {
                @Override
                public SessionInfo createFromParcel(Parcel in) {
                    return new SessionInfo(in);
                }

                @Override
                public SessionInfo[] newArray(int size) {
                    return new SessionInfo[size];
                }
            };
}
