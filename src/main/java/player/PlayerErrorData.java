/*
 * Observable data-binding holder for one player error: an optional message, flags for geolocation,
 * disconnection, subscription and fatal errors, and an optional simultaneous-playback limit.
 * PlayerErrorPresenter checks these flags in priority order, starting with geolocation, to choose
 * a dialog or an activity result. equals and hashCode cover all six fields, so two errors with the
 * same values compare equal.
 */
package player;

import androidx.databinding.BaseObservable;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorData extends BaseObservable {
    public boolean disconnection;
    public boolean fatal;
    public boolean geolocation;
    /**
     * Null means no playback limit was hit. When set, the count is formatted into the limit
     * message.
     */
    public Integer maxPlaybackCountReached;
    public String msg;
    public boolean subscription;

    public PlayerErrorData() {
        // Mask 63 sets all six low bits, so every field takes its default: null message and limit,
        // and every flag false.
        this(null, false, false, null, false, false, 63);
    }

    // Bits of mask select which arguments fall back to their defaults.
    public PlayerErrorData(String msg, boolean geolocation, boolean disconnection, Integer maxPlaybackCountReached, boolean subscription, boolean fatal, int mask) {
        // Each parameter is overwritten with its default before being stored. For example, mask 5
        // (bits 1 and 4) nulls msg and clears disconnection, but keeps geolocation, the limit,
        // subscription and fatal as passed.
        msg = (mask & 1) != 0 ? null : msg;
        geolocation = (mask & 2) != 0 ? false : geolocation;
        disconnection = (mask & 4) != 0 ? false : disconnection;
        maxPlaybackCountReached = (mask & 8) != 0 ? null : maxPlaybackCountReached;
        subscription = (mask & 16) != 0 ? false : subscription;
        fatal = (mask & 32) != 0 ? false : fatal;
        this.msg = msg;
        this.geolocation = geolocation;
        this.disconnection = disconnection;
        this.maxPlaybackCountReached = maxPlaybackCountReached;
        this.subscription = subscription;
        this.fatal = fatal;
    }

    /**
     * Error kinds, each holding a fixed code string that getCode returns.
     */
    public enum ErrorCode {
        ENTITLEMENT_REQUEST("VP002"),
        ENTITLEMENT_NO_SUBSCRIPTION("VP004"),
        CAST_ERROR("VC001"),
        INTERNAL_ERROR("VS998"),
        LOCATION_METADATA("VP003"),
        STREAM_NOT_SUPPORTED("VS001"),
        STREAM_NOT_FOUND("VS002"),
        DRM_ERROR("VD001"),
        UNKNOWN("VS999");
        
        private final String code;

        ErrorCode(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerErrorData)) {
            return false;
        }
        PlayerErrorData playerErrorData = (PlayerErrorData) obj;
        return Intrinsics.areEqual(this.msg, playerErrorData.msg) && this.geolocation == playerErrorData.geolocation && this.disconnection == playerErrorData.disconnection && Intrinsics.areEqual(this.maxPlaybackCountReached, playerErrorData.maxPlaybackCountReached) && this.subscription == playerErrorData.subscription && this.fatal == playerErrorData.fatal;
    }

    @Override
    public final int hashCode() {
        String msg = this.msg;
        // Standard 31-multiplier hash in field order, with null counted as 0 and each boolean as 1
        // or 0. It uses the same fields that equals compares.
        int result = (msg == null ? 0 : msg.hashCode()) * 31;
        result = (result + (this.geolocation ? 1 : 0)) * 31;
        result = (result + (this.disconnection ? 1 : 0)) * 31;
        Integer maxPlaybackCountReached = this.maxPlaybackCountReached;
        result = (result + (maxPlaybackCountReached == null ? 0 : maxPlaybackCountReached.hashCode())) * 31;
        result = (result + (this.subscription ? 1 : 0)) * 31;
        return result + (this.fatal ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PlayerErrorData(msg=" + this.msg + ", geolocation=" + this.geolocation + ", disconnection=" + this.disconnection + ", maxPlaybackCountReached=" + this.maxPlaybackCountReached + ", subscription=" + this.subscription + ", fatal=" + this.fatal + ")";
    }
}
