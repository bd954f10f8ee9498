/*
 * Item key for a channel tile, identified by its EPG id string. ChannelCardPresenter's bindCard
 * binds only items of this type.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import app.feed2.ItemBase;


public final class ChannelId extends ItemBase {
    public final String channelEpgId;

    public ChannelId(String str) {
        this.channelEpgId = str;
    }

    @Override
    public final String toString() {
        return "ChannelID(channelEpgId=" + this.channelEpgId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelId)) {
            return false;
        }
        ChannelId channelId = (ChannelId) obj;
        if (!Intrinsics.areEqual(this.channelEpgId, channelId.channelEpgId)) {
            return false;
        }
        return true;
    }

    /**
     * equals compares ids null-safely through Intrinsics.areEqual, while this calls the id's own
     * hashCode, so it needs a non-null id.
     */
    @Override
    public final int hashCode() {
        return this.channelEpgId.hashCode();
    }
}
