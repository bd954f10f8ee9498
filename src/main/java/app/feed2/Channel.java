/*
 * Models a TV channel built from an XML data node, from a Parcel, or from a bare id, carrying
 * stream, DRM, recording and entitlement settings. The XmlNode constructor walks nested "data",
 * "npvr", "stream" and "streamCustomData" nodes, and fields whose node is absent keep their
 * defaults. writeToParcel and the Parcel constructor form one wire format and must list fields in
 * the same order. Because blocked and hidden choices are kept by epgId, every Channel object with
 * the same epgId sees the same choices. isParentallyLocked combines ParentalControl state, the
 * adult flag and the blocked preference, and toFeedItem wraps the epgId for the feed model.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.alrelio.diamondcore.base.data.model.ChannelMetadata;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.authority.ParentalControl;
import app.parental.ParentalLockable;
import prefs.PrefStore;
import dms.XmlNode;

/**
 * A TV channel built from an XmlNode or a Parcel. The user's blocked and hidden choices are
 * stored in preferences keyed by epgId, not in this object.
 */
public final class Channel extends ItemBase implements ParentalLockable, Parcelable {

    /**
     * Required by Android's Parcelable contract; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Channel(parcel);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    
    /**
     * id feeds getItemId, equals and hashCode; hashCode calls id.hashCode(), so id must not be
     * null.
     */
    public String id, name;
    /**
     * Read from the "number" attribute in the XmlNode constructor, and set to a fixed 99999 when
     * only an epgId is given.
     */
    public int lcn;
    public String streamUrl;
    public String streamFormat;
    public String tvInputUrl;
    public String drmType;
    public String customData;
    
    public boolean recordable;
    public boolean seekable;
    public boolean hasCatchup;
    public boolean hasStartOver;
    public boolean keepable;
    /**
     * Once the PIN has been checked, adult alone makes isParentallyLocked return true, whatever
     * the blocked preference says.
     */
    public boolean adult;
    /**
     * Taken from the XML "hidden" attribute; it is separate from isHidden and setHidden, which use
     * the stored preference.
     */
    public boolean hidden;
    
    public String template;
    public String laUrl;
    public String customDataType;
    public boolean favourite;
    public ChannelMetadata metadata;
    /**
     * Set true by the XmlNode constructor only when the stream node has a non-empty "resolver";
     * otherwise it stays false.
     */
    public boolean entitlementFlag;
    public String entitlementService;
    public String entitlementCustomData;
    /**
     * Key for the blocked and hidden preferences and the id of the FeedItem; when null, those
     * reads return false, writes do nothing and toFeedItem returns null.
     */
    public String epgId;
    
    public Channel(String epgId) {
        // Here id and epgId share one value, unlike the XmlNode constructor, which may
        // prefix epgId.
        this.id = this.epgId = epgId;
        this.lcn = 99999;
    }

    /**
     * Uses one value for both id and epgId, so preference keys and item id come from the same
     * string.
     */
    public Channel(String id, int lcn) { 
        this.id = this.epgId = id;
        this.lcn = lcn;
    }

    public Channel(XmlNode dmsDataObject) {
        Intrinsics.checkNotNullParameter(dmsDataObject, "dmsDataObject");

        this.id = "";
        final String id = dmsDataObject.readString("id");

        // A missing "id" becomes an empty string, so getItemId and hashCode can still call
        // id.hashCode().
        this.id = id != null ? id : "";
        this.lcn = dmsDataObject.readInt("number");
        this.name = dmsDataObject.readString("name");
        this.streamUrl = dmsDataObject.readString("url");
        
        String epgId = dmsDataObject.readString("epgid");
        
        String epgStr = epgId == null || StringsKt.isBlank(epgId) || StringsKt.startsWith(epgId, "channel://", false) ? 
                epgId : "channel://alrelio/" + epgId;
        this.epgId = epgStr;
        
        Boolean adult = dmsDataObject.readBoolean("adult");
        this.adult = adult.booleanValue();
        
        Boolean hidden = dmsDataObject.readBoolean("hidden");
        this.hidden = hidden.booleanValue();
       
        this.template = dmsDataObject.readString("template");

        // find returns an Object; only an XmlNode result is used, so a missing or differently
        // typed "data" leaves every stream, recording and DRM field at false or null.
        Object reader = dmsDataObject.find("data");
        XmlNode streamCustomData = reader instanceof XmlNode ? (XmlNode) reader : null;
        
        if (streamCustomData != null) {
            reader = streamCustomData.find("npvr");
            XmlNode npvr = reader instanceof XmlNode ? (XmlNode) reader : null;
            
            // Without an "npvr" node, recordable, hasCatchup, hasStartOver and keepable stay
            // false.
            if (npvr != null) {
                Boolean canRecord = npvr.readBoolean("record");
                this.recordable = canRecord.booleanValue();
                
                Boolean canCatchupBoolean = npvr.readBoolean("catchup");
                this.hasCatchup = canCatchupBoolean.booleanValue();
                
                Boolean canStartOverBoolean = npvr.readBoolean("startover");
                this.hasStartOver = canStartOverBoolean.booleanValue();
                
                Boolean keepable = npvr.readBoolean("keep");
                this.keepable = keepable.booleanValue();
            }
            
            reader = streamCustomData.find("stream");
            XmlNode stream = reader instanceof XmlNode ? (XmlNode) reader : null;
            if (stream != null) {
                
                // Text content of the stream node
                JSONObject json = stream.json;
                Object value;
                if (json != null) {
                    try {
                        // CDATA content is preferred over plain text; a JSONException or a
                        // non-String value leaves streamFormat null, while {"#text":"x"} yields
                        // "x".
                        if (json.has("#cdata-section")) {
                            value = stream.json.get("#cdata-section");
                        } else if (stream.json.has("#text")) {
                            value = stream.json.get("#text");
                        } else {
                            value = null;
                        }
                    } catch (JSONException ex) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                this.streamFormat = value instanceof String ? (String) value : null;
                
                Boolean seekable = stream.readBoolean("seekable");
                this.seekable = seekable.booleanValue();
                
                this.drmType = stream.readString("drmType");
                
                String laUrl = stream.readString("laUrl");
                // Empty values are turned into null so later checks, including the custom data
                // generation below, treat missing and empty alike.
                if (TextUtils.isEmpty((CharSequence)laUrl)) {
                    laUrl = null;
                }
                this.laUrl = laUrl;
                
                String customData = stream.readString("msdrmCustomData");
                if (TextUtils.isEmpty((CharSequence)customData)) {
                    customData = null;
                }
                this.customData = customData;
                
                String resolver = stream.readString("resolver");
                if (!TextUtils.isEmpty((CharSequence)resolver)) {
                    this.entitlementFlag = true;
                    Uri uri = Uri.parse(resolver);
                    
                    String service = uri.getQueryParameter("service");
                    this.entitlementService = service;

                    String customData2 = uri.getQueryParameter("customData");
                    this.entitlementCustomData = customData2;
                }
            }
            
            reader = streamCustomData.find("streamCustomData");
            streamCustomData = reader instanceof XmlNode ? (XmlNode) reader : null;
            // The assignment of customDataType sits inside the condition, so thanks to
            // short-circuit evaluation it is set only when no msdrmCustomData was read and a
            // "streamCustomData" node exists; the XML is built only when the type equals the fixed
            // value tested here.
            if (this.customData == null && streamCustomData != null &&
                Intrinsics.areEqual(
                        (this.customDataType = streamCustomData.readString("type")), 
                        "netia_insys")) {
                // Builds the license request custom data for this stream type
                final String xmlCustomData = 
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                        "<LicenseRequestCustomData xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
							"<UserToken />" +
							"<Distributor>NETIA</Distributor>" +
                            "<MacAddress>000430686F6D</MacAddress>" +
							"<BrandGuid>" + streamCustomData.readString("brandGuid") + "</BrandGuid>" +
                        "</LicenseRequestCustomData>";
                // Flag 0 is Base64.DEFAULT, so the encoded text is wrapped with newlines as that
                // mode produces.
                byte[] bytes = xmlCustomData.getBytes(StandardCharsets.UTF_8);
                this.customData = Base64.encodeToString(bytes, 0);
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read.
     */
    public Channel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        this.id = "";
        final String str = parcel.readString();

        // A null id from the parcel becomes an empty string, as in the XmlNode constructor.
        this.id = str != null ? str : "";
        this.lcn = parcel.readInt();
        this.name = parcel.readString();
        this.streamUrl = parcel.readString();
        this.streamFormat = parcel.readString();
        this.tvInputUrl = parcel.readString();

        // A parcelled TV input URL overrides the stream format read just before with "tvinput".
        if (null != tvInputUrl) {
            streamFormat = "tvinput";
            entitlementFlag = false;
        }

        this.recordable = parcel.readInt() != 0;
        this.seekable = parcel.readInt() != 0;
        this.hasCatchup = parcel.readInt() != 0;
        this.hasStartOver = parcel.readInt() != 0;
        this.keepable = parcel.readInt() != 0;
        this.epgId = parcel.readString();
        this.adult = parcel.readInt() != 0;
        this.hidden = parcel.readInt() != 0;
        this.template = parcel.readString();
        this.drmType = parcel.readString();
        this.laUrl = parcel.readString();
        this.customDataType = parcel.readString();
        this.customData = parcel.readString();
        // The language list is written but derived from the metadata, so it is skipped here
        parcel.createStringArrayList();
        this.favourite = parcel.readInt() != 0;
              
        // Languages are rebuilt from this metadata by getLanguages, which is why the parcelled
        // language list can be skipped.
        this.metadata = (ChannelMetadata) parcel.readParcelable(ChannelMetadata.class.getClassLoader());
                
        this.entitlementFlag = parcel.readInt() != 0;
        this.entitlementService = parcel.readString();
        this.entitlementCustomData = parcel.readString();
    }
    
    /**
     * Requires exactly the Channel class, then compares every field; metadata itself is not
     * compared, only the language list derived from it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o != null && Intrinsics.areEqual(Channel.class, o.getClass())) {
            Channel channel = (Channel)o;

            if (this.lcn != channel.lcn) return false;

            if (this.recordable != channel.recordable) return false;
            if (this.seekable != channel.seekable) return false;
            if (this.hasCatchup != channel.hasCatchup) return false;
            if (this.hasStartOver != channel.hasStartOver) return false;
            if (this.keepable != channel.keepable) return false;
                        
            if (this.favourite != channel.favourite) return false;
            if (this.adult != channel.adult) return false;
            if (this.hidden != channel.hidden) return false;
            
            if (!Intrinsics.areEqual(this.id, channel.id)) return false;
            if (!Intrinsics.areEqual(this.name, channel.name)) return false;
            if (!Intrinsics.areEqual(this.streamUrl, channel.streamUrl)) return false;
            if (!Intrinsics.areEqual(this.streamFormat, channel.streamFormat)) return false;
            if (!Intrinsics.areEqual(this.tvInputUrl, channel.tvInputUrl)) return false;
            if (!Intrinsics.areEqual(this.epgId, channel.epgId)) return false;
            if (!Intrinsics.areEqual(this.template, channel.template)) return false;
            if (!Intrinsics.areEqual(this.drmType, channel.drmType)) return false;
            if (!Intrinsics.areEqual(this.laUrl, channel.laUrl)) return false;
            if (!Intrinsics.areEqual(this.customDataType, channel.customDataType)) return false;
            if (!Intrinsics.areEqual(this.customData, channel.customData)) return false;
            if (!Intrinsics.areEqual(this.getLanguages(), channel.getLanguages())) return false;
            
            if (this.entitlementFlag != channel.entitlementFlag) return false;
            if (!Intrinsics.areEqual(this.entitlementService, channel.entitlementService))
                return false;
            if (!Intrinsics.areEqual(this.entitlementCustomData, channel.entitlementCustomData))
                return false;
                        
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares in a 31-multiplier chain, so equal channels get
        // equal hashes; int overflow just wraps.
        int hash = this.id.hashCode();
        hash = hash * 31 + this.lcn;
        hash = hash * 31 + (name == null ? 0 : name != null ? name.hashCode() : 0);
        hash = hash * 31 + (streamUrl == null ? 0 : streamUrl != null ? streamUrl.hashCode() : 0);
        hash = hash * 31 + (streamFormat == null ? 0 : streamFormat != null ? streamFormat.hashCode() : 0);
        hash = hash * 31 + (tvInputUrl == null ? 0 : tvInputUrl != null ? tvInputUrl.hashCode() : 0);
        hash = hash * 31 + (recordable ? 1 : 0);
        hash = hash * 31 + (seekable ? 1 : 0);
        hash = hash * 31 + (hasCatchup ? 1 : 0);
        hash = hash * 31 + (hasStartOver ? 1 : 0);
        hash = hash * 31 + (keepable ? 1 : 0);
        hash = hash * 31 + (epgId == null ? 0 : epgId != null ? epgId.hashCode() : 0);
        hash = hash * 31 + (adult ? 1 : 0);
        hash = hash * 31 + (hidden ? 1 : 0);
        hash = hash * 31 + (template == null ? 0 : template != null ? template.hashCode() : 0);
        hash = hash * 31 + (drmType == null ? 0 : drmType != null ? drmType.hashCode() : 0);
        hash = hash * 31 + (laUrl == null ? 0 : laUrl != null ? laUrl.hashCode() : 0);
        hash = hash * 31 + (customDataType == null ? 0 : customDataType != null ? customDataType.hashCode() : 0);
        hash = hash * 31 + (customData == null ? 0 : customData != null ? customData.hashCode() : 0);
        hash = hash * 31 + (this.getLanguages() == null ? 0 : this.getLanguages() != null ? this.getLanguages().hashCode() : 0);
        hash = hash * 31 + (favourite ? 1 : 0);
        hash = hash * 31 + (entitlementFlag ? 1 : 0);
        hash = hash * 31 + (entitlementService == null ? 0 : entitlementService != null ? entitlementService.hashCode() : 0);
        hash = hash * 31 + (entitlementCustomData == null ? 0 : entitlementCustomData != null ? entitlementCustomData.hashCode() : 0);
                     
        return hash;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isParentallyLocked() {
        ParentalControl parentalControl = ParentalControl.INSTANCE;
        if (!ParentalControl.pinChecked) {
            return false;
        } else if (this.adult) {
            return true;
        } else if (parentalControl.isPinEnabled()) {
            return isBlocked();
        } else {
            return false;
        }
    }

    public long getItemId() {
        // Widens id.hashCode() to a long, so equal ids give equal item ids while different ids can
        // still collide; this replaces ItemBase's fixed -1.
        return this.id.hashCode();
    }

    public List<String> getLanguages() {
        // Returns null when there is no metadata or no language list; otherwise a new list holding
        // the same languages in order.
        ChannelMetadata metadata = this.metadata;
        Iterable<String> languageList = metadata != null ? metadata.languages : null;
        if (languageList == null)
            return null;
        // collectionSizeOrDefault presizes with the collection's size, or with 10 for an Iterable
        // that is not a Collection.
        List<String> languages = new ArrayList<String>(
                CollectionsKt.collectionSizeOrDefault(languageList, 10)
        );

        for (String lang: languageList) {
            languages.add(lang);
        }

        return languages;
    }

    public boolean isBlocked() {
        String epgId = this.epgId;
        if (epgId != null) {
            // For epgId "abc" the key is "blocked_key+abc!!"; a key never written reads as false.
            return PrefStore.getBoolean("blocked_key+" + epgId + "!!", false);
        } else {
            return false;
        }
    }

    public final boolean isHidden() {
        String epgId = this.epgId;
        if (epgId != null) {
            // Reads the stored "hidden_key+" preference, which can differ from the hidden field
            // taken from XML or the parcel.
            return PrefStore.getBoolean("hidden_key+" + epgId + "!!", false);
        } else {
            return false;
        }
    }

    public final void setBlocked(boolean blocked) {
        String epgId = this.epgId;
        // Without an epgId there is no key, so the choice is silently dropped.
        if (epgId != null) {
            PrefStore.putBoolean("blocked_key+" + epgId + "!!", blocked);
        }
    }

    public final void setHidden(boolean hidden) {
        String epgId = this.epgId;
        // Same key scheme as isHidden; a null epgId makes this a no-op.
        if (epgId != null) {
            PrefStore.putBoolean("hidden_key+" + epgId + "!!", hidden);
        }
    }

    /**
     * Copies every field to a local first, then labels them with the names shown in the text,
     * including languages derived from metadata.
     */
    public String toString() {
        String id = this.id;
        int lcn = this.lcn;
        String name = this.name;
        String streamUrl = this.streamUrl;
        String streamFormat = this.streamFormat;
        String tvInputUrl = this.tvInputUrl;
        boolean recordable = this.recordable;
        boolean seekable = this.seekable;
        boolean hasCatchup = this.hasCatchup;
        boolean hasStartOver = this.hasStartOver;
        boolean keepable = this.keepable;
        String epgId = this.epgId;
        boolean adult = this.adult;
        boolean hidden = this.hidden;
        String template = this.template;
        String drmType = this.drmType;
        String laUrl = this.laUrl;
        String customDataType = this.customDataType;
        String customData = this.customData;
        List languages = this.getLanguages();
        boolean favourite = this.favourite;
        ChannelMetadata channelMetadata = this.metadata;
        boolean entitlement = this.entitlementFlag;
        String entitlementService = this.entitlementService;
        String entitlementCustomData = this.entitlementCustomData;
        StringBuilder builder = new StringBuilder();
        builder.append("Channel{mId='");
        builder.append(id);
        builder.append("', mLcn=");
        builder.append(lcn);
        builder.append(", mName='");
        builder.append(name);
        builder.append("', mStreamUrl='");
        builder.append(streamUrl);
        builder.append("', mStreamFormat='");
        builder.append(streamFormat);
        builder.append("', mTvInputUrl='");
        builder.append(tvInputUrl);
        builder.append("', mIsRecordable=");
        builder.append(recordable);
        builder.append(", mIsSeekable=");
        builder.append(seekable);
        builder.append(", hasCatchup=");
        builder.append(hasCatchup);
        builder.append(", hasStartOver=");
        builder.append(hasStartOver);
        builder.append(", mIsKeepable=");
        builder.append(keepable);
        builder.append(", mEpgId='");
        builder.append(epgId);
        builder.append("', mIsAdult=");
        builder.append(adult);
        builder.append(", mIsHidden=");
        builder.append(hidden);
        builder.append(", mTemplate='");
        builder.append(template);
        builder.append("', mDrmType='");
        builder.append(drmType);
        builder.append("', mLaUrl='");
        builder.append(laUrl);
        builder.append("', mCustomDataType='");
        builder.append(customDataType);
        builder.append("', mCustomData='");
        builder.append(customData);
        builder.append("', mLanguages=");
        builder.append(languages);
        builder.append(", mIsFavourite=");
        builder.append(favourite);
        builder.append(", mChannelMetadata=");
        builder.append(channelMetadata);
        builder.append(", entitlement=");
        builder.append(entitlement);
        builder.append(", entitlementService='");
        builder.append(entitlementService);
        builder.append("', entitlementCustomData='");
        builder.append(entitlementCustomData);
        builder.append("'}");
        return builder.toString();
    }

    /**
     * Defines the parcel layout read back by the Parcel constructor; both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        dest.writeString(this.id);
        dest.writeInt(this.lcn);
        dest.writeString(this.name);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamFormat);
        dest.writeString(this.tvInputUrl);
        dest.writeInt(this.recordable ? 1 : 0);
        dest.writeInt(this.seekable ? 1 : 0);
        dest.writeInt(this.hasCatchup ? 1 : 0);
        dest.writeInt(this.hasStartOver ? 1 : 0);
        dest.writeInt(this.keepable ? 1 : 0);
        dest.writeString(this.epgId);
        dest.writeInt(this.adult ? 1 : 0);
        dest.writeInt(this.hidden ? 1 : 0);
        dest.writeString(this.template);
        dest.writeString(this.drmType);
        dest.writeString(this.laUrl);
        dest.writeString(this.customDataType);
        dest.writeString(this.customData);
        // The Parcel constructor reads and discards this list, but it must still be written so
        // every later field stays at the position the reader expects.
        dest.writeStringList(this.getLanguages());
        dest.writeInt(this.favourite ? 1 : 0);
        dest.writeParcelable((Parcelable) this.metadata, flags);
        dest.writeInt(this.entitlementFlag ? 1 : 0);
        dest.writeString(this.entitlementService);
        dest.writeString(this.entitlementCustomData);    
    }

    public FeedItem toFeedItem() {
        String epgId = this.epgId;
        // Returns null without an epgId; otherwise passes epgId as the first argument of the
        // FeedItem and of its single FeedItemLocationAll, and again as that location's ninth
        // argument, leaving every other argument null.
        return epgId == null
            ? (FeedItem) null
            : new FeedItem(epgId,
            null,
            CollectionsKt.listOf(new FeedItemLocationAll[]{new FeedItemLocationAll(epgId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            epgId,
            null,
            null,
            null,
            null)}), null);
    }
    
}
