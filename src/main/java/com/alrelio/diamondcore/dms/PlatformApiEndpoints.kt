/*
 * Describes, as Moshi-parsed data classes, a nested JSON configuration that maps service areas
 * (video, data collection, rights, personal data) and a minimum client version to
 * PlatformApiEndpoint values. PlatformApiEndpoints is the root, and its nested classes mirror the
 * JSON objects one level at a time. Callers reach an endpoint through a chain of nullable
 * properties, such as videoEndpoints?.metadataEndpoints?.programMetadataEndpoint. Every property
 * is nullable with a null default, so a key missing from the payload yields null at that level
 * rather than a parse failure, and a safe-call chain then stops there. The classes hold only
 * parsed values and no behaviour.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlatformApiEndpoints(
    @Json(name = "clientMinVersion")
    val clientVersion: MinClientVersion? = null,

    @Json(name = "video")
    val videoEndpoints: VideoEndpoints? = null,

    @Json(name = "dataCollection")
    val dataCollectionEndpoints: DataCollectionEndpoints? = null,

    @Json(name = "rights")
    val rightsEndpoints: RightsEndpoints? = null,

    @Json(name = "personalData")
    val personalDataEndpoints: PersonalDataEndpoints? = null
) {
    /**
     * Mixes direct endpoints (default, hub, the card entries) with nested groups. "cnc" and
     * "deeplink" both use the DeepLinkEndpoints shape, so each of them reads its own "program" and
     * "series" keys.
     */
    @JsonClass(generateAdapter = true)
    data class VideoEndpoints(
        @Json(name = "default")
        val defaultConfigEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "hub")
        val hubEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "metadata")
        val metadataEndpoints: MetadataEndpoints? = null,

        @Json(name = "seriesCard")
        val seriesCardEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "seriesCardWithKey")
        val seriesCardWithKeyEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "programCard")
        val programCardEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "programCardWithKey")
        val programCardWithKeyEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "cnc")
        val cncEndpoint: DeepLinkEndpoints? = null,

        @Json(name = "deeplink")
        val deepLinkEndpoints: DeepLinkEndpoints? = null,

        @Json(name = "listAlias")
        val listAliasEndpoints: ListAliasEndpoints? = null,

        @Json(name = "locations")
        val locationsEndpoints: LocationsEndpoints? = null,

        @Json(name = "search")
        val searchEndpoints: SearchEndpoints? = null,

        @Json(name = "entitlement")
        val entitlementEndpoints: EntitlementEndpoints? = null,

        @Json(name = "npvr")
        val npvrEndpoints: NpvrEndpoints? = null
    )

    @JsonClass(generateAdapter = true)
    data class MetadataEndpoints(
        @Json(name = "program")
        val programMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "series")
        val seriesMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "image")
        val imageMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "imageWithVariant")
        val imageWithVariantMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "schedule")
        val scheduleMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "catchup")
        val catchupMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "record")
        val recordingMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "channels")
        val channelsMetadataEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Shared by both the cnc and deeplink entries of VideoEndpoints. Adding a key here therefore
     * adds it to both.
     */
    @JsonClass(generateAdapter = true)
    data class DeepLinkEndpoints(
        @Json(name = "program")
        val deepLinkProgramEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "series")
        val deepLinkSeriesEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * The "multi" key fills listAliasMultiPostEndpoint, so the property name, not the key, carries
     * the word "Post".
     */
    @JsonClass(generateAdapter = true)
    data class ListAliasEndpoints(
        @Json(name = "get")
        val listAliasGetEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "post")
        val listAliasPostEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "multi")
        val listAliasMultiPostEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Each entry is a single endpoint; no nested objects are expected under "locations".
     */
    @JsonClass(generateAdapter = true)
    data class LocationsEndpoints(
        @Json(name = "epg")
        val epgEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "epgForAsset")
        val epgForAssetEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "catchupForAsset")
        val catchupForAssetEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "deeplinkForAsset")
        val deeplinkForAssetEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "vodForAsset")
        val vodForAssetEndpoint: PlatformApiEndpoint? = null
    )

    @JsonClass(generateAdapter = true)
    data class SearchEndpoints(
        @Json(name = "program")
        val searchProgramEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "schedule")
        val searchScheduleEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "catchup")
        val searchCatchupEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Under "entitlement", the "get" key fills getEndpoint and "release" fills
     * releaseEntitlementEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class EntitlementEndpoints(
        @Json(name = "get")
        val getEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "release")
        val releaseEntitlementEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * The "getCollectorId" key is read into collectorIdEndpoint. The hot and cold stack entries
     * are separate endpoints, not a nested object.
     */
    @JsonClass(generateAdapter = true)
    data class DataCollectionEndpoints(
        @Json(name = "hotStack")
        val hotStackEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "coldStack")
        val coldStackEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "getCollectorId")
        val collectorIdEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Leaf level of the personal-data tree, with send, get and delete endpoints. The same shape is
     * reused for the per-user and per-device branches.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataGenericEndpoints(
        @Json(name = "send")
        val sendEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "get")
        val getPersonalDataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "delete")
        val deletePersonalDataEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Middle level of the personal-data tree. Both branches parse into
     * PersonalDataGenericEndpoints, so they accept the same three keys.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataApiTypesEndpoints(
        @Json(name = "perUser")
        val perUserEndpoints: PersonalDataGenericEndpoints? = null,

        @Json(name = "perDevice")
        val perDeviceEndpoints: PersonalDataGenericEndpoints? = null
    )

    /**
     * Top level of a three-level tree: 2 modes (single, list) × 2 scopes (perUser, perDevice) × 3
     * actions gives up to 12 endpoints. For example, list/perDevice/delete is read as
     * listEndpoints?.perDeviceEndpoints?.deletePersonalDataEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataEndpoints(
        @Json(name = "single")
        val singleEndpoints: PersonalDataApiTypesEndpoints? = null,

        @Json(name = "list")
        val listEndpoints: PersonalDataApiTypesEndpoints? = null
    )

    /**
     * Three rights endpoints, each read directly from "commercialOffers", "default" or "user"
     * under "rights".
     */
    @JsonClass(generateAdapter = true)
    data class RightsEndpoints(
        @Json(name = "commercialOffers")
        val commercialOffersEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "default")
        val defaultRightsEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "user")
        val userRightsEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Splits npvr into two groups, each parsed by its own class.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrEndpoints(
        @Json(name = "scheduledRecordings")
        val scheduledRecordings: NpvrScheduledRecordingsEndpoints? = null,

        @Json(name = "recordings")
        val recordings: NpvrRecordingsEndpoints? = null
    )

    /**
     * The "metadata" key here fills metadataEndpoint, while the same key in
     * NpvrRecordingsEndpoints fills recordingsMetadataEndpoint. Code that reads one must not
     * assume the other's property name.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrScheduledRecordingsEndpoints(
        @Json(name = "metadata")
        val metadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "create")
        val scheduledRecordingsCreateEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "update")
        val scheduledRecordingsUpdateEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "list")
        val scheduledRecordingsListEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "delete")
        val scheduledRecordingsDeleteEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Seven recording operations. Each is null when its key is absent or explicitly null in the
     * JSON.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrRecordingsEndpoints(
        @Json(name = "future")
        val futureEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "metadata")
        val recordingsMetadataEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "list")
        val recordingsListEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "stop")
        val recordingsStopEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "delete")
        val recordingsDeleteEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "retry")
        val recordingsRetryEndpoint: PlatformApiEndpoint? = null,

        @Json(name = "quota")
        val recordingsQuotaEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * The "android" value is kept as a String, not a number, so any numeric comparison needs a
     * parse that can fail on non-numeric text. It is null when the key is missing, and
     * clientVersion itself is null when "clientMinVersion" is missing.
     */
    @JsonClass(generateAdapter = true)
    data class MinClientVersion(
        @Json(name = "android")
        val androidVersionCode: String? = null
    )
}
