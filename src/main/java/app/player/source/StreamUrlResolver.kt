/*
 * Turns URL parameter templates into concrete values and picks a playable stream.
 * resolveParameters passes each UrlParam to resolveOperator. resolveOperator first resolves nested
 * UrlParamValue arguments recursively, then dispatches on the operator name to context entries,
 * channel data, DMS settings, locale or time formatting. For videostreams it builds an ordered
 * list of format/DRM pairs and tries them against stream maps through matchStream and matchDrm.
 * Those write the chosen stream's details into the caller's context map, and the path is then read
 * back from that same map.
 */
package app.player.source

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.UrlParam
import com.alrelio.diamondcore.base.data.model.UrlParamValue
import dms.DmsSettingsManager
import logging.Logger2
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.audio2.FocusAwarePlayer
import player.PlayerManager
import resources.R
import app.feed.ui.FeedItemFormatter
import app.authority.LocaleManager

class StreamUrlResolver {

    /**
     * Encoding helpers, also reachable as ParamEncoder from resolveOperator.
     */
    companion object ParamEncoder {
        /**
         * Quotes each element's string form and joins them with commas, so listOf("a", 1) gives
         * ["a","1"] and an empty list gives []; a null element becomes "null" inside quotes.
         */
        fun toJsonArray(list: List<*>) = buildString {
            append('[')
            with (list.iterator()) {
                while (hasNext()) {
                    append('"').append(next()).append('"')
                    if (hasNext())
                        append(',')
                }
            }
            append(']')
        }

        /**
         * A null input yields an empty string rather than null, so callers can concatenate the
         * result directly.
         */
        fun urlEncode(s: String?): String = if (s == null) "" else Uri.encode(s)
    }
    /**
     * Comma-separated stream priority lists, one per player target, read from string resources;
     * they serve as defaults when DMS has no streampriorities value for that target.
     */
    var videoPlayerStreamPriorities: String
    var chromecastStreamPriorities: String
    var tvLauncherStreamPriorities: String
    /**
     * Reads through the global application context, so the application object must exist before
     * this class is constructed.
     */
    init {
        val context: Context = DiamondApplication.application.applicationContext
        videoPlayerStreamPriorities = context.getString(R.string.videoplayer_stream_priorities)
        chromecastStreamPriorities = context.getString(R.string.chromecast_stream_priorities)
        tvLauncherStreamPriorities = context.getString(R.string.tvlauncher_stream_priorities)
    }
    /**
     * Equal values match, and so does an empty setting against a missing type. For example ("",
     * null) and ("", "") both match, while ("widevine", null) does not.
     */
    fun matchesDrm(setting: String?, type: String?) = setting == type || setting == "" && type.isNullOrEmpty()
    /**
     * Three cases. With checkEntitlement, only DRM entries carrying ntgEntitlement count.
     * Otherwise, when a drms list exists, only entries without ntgEntitlement count. With no drms
     * list, the stream's own drm string is compared. On a match, licence details are written into
     * result, and the return value says whether any entry matched.
     */
    fun matchDrm(drms: List<Any?>?, s: Map<*, *>, preferredDrm: String?, result: MutableMap<String, Any?>?, checkEntitlement: Boolean): Boolean = when {
        checkEntitlement -> drms?.firstOrNull { drm ->
            val drmType = (drm as Map<*, *>)["type"] as String?
            matchesDrm(preferredDrm, drmType) && drm["ntgEntitlement"] != null
        }?.also { drm ->
            drm as Map<*, *>
            // Only reached for an entry already known to have a non-null ntgEntitlement, so the
            // map cast is applied to a present value.
            val entitlement = drm["ntgEntitlement"] as Map<*, *>
            result?.apply {
                this["drmType"] = drm["type"] as String?
                this["entitlement"] = true
                this["customData"] = entitlement["customData"] as String?
                this["service"] = entitlement["service"] as String?
                this["url"] = entitlement["url"] as String?
            }

        } != null
        // An empty drms list counts as a clear stream only when the caller asked for no DRM (an
        // empty preferredDrm); it produces no result writes.
        drms != null -> if (drms.isEmpty() && preferredDrm == "") true
            else drms
                .firstOrNull { drm ->
                    val drmType = (drm as Map<*, *>)["type"] as String?
                    matchesDrm(preferredDrm, drmType) && drm["ntgEntitlement"] == null
                }?.also { drm ->
                    drm as Map<*, *>
                    result?.apply {
                         this["drmType"] = drm["type"] as String?
                         this["laUrl"] = (drm["laUrl"] as Map<*, *>?)?.get("url") as String?
                         this["customData"] = (drm["customData"] as Map<*, *>?)?.get("customData") as String?
                    }
                } != null
        else -> when {
            // Here only drmType is recorded, because a stream without a drms list carries no
            // licence URL or custom data.
            matchesDrm(preferredDrm, s["drm"] as String?) -> { result?.set("drmType", preferredDrm); true }
            else -> false
        }
    }
    /**
     * Finds the first map whose type equals format and whose DRM matches. It then adds
     * streamFormat, path and subtitles to result on top of what matchDrm wrote. Non-map entries
     * are ignored.
     */
    fun matchStream(streams: List<Any?>, preferredDrm: String?, format: String?, result: MutableMap<String, Any?>?, checkEntitlement: Boolean): Boolean = streams
        .asSequence()
        .filterIsInstance<Map<*, *>>()
        .find { format == it["type"] as String? && matchDrm(it["drms"] as List<Any?>?, it, preferredDrm, result, checkEntitlement) }
        ?.also { stream ->
            result?.apply {
                // These keys overwrite any values left by earlier attempts, so after a hit they
                // describe the stream that matched.
                this["streamFormat"] = stream["type"]
                this["path"] = stream["path"]
                this["subtitles"] = (stream["properties"] as? Map<*, *>)?.get("subtitles")
            }
        } != null
    /**
     * All parameters share one context map, so values written while resolving one parameter are
     * visible to later ones. A repeated name keeps the value of its last occurrence.
     */
    fun resolveParameters(parameters: List<UrlParam>, context: MutableMap<String, Any?>?): Map<String?, Any?> = parameters.map { it.name to resolveOperator(it.value?.op, it.value?.args ?: ArrayList(), context, inline = false, encode = true) }.toMap()
    /**
     * Accepts only known formats and DRM names and returns null for anything else. A missing DRM
     * maps to "" (clear), so ("dash", null) gives ("dash", "") and ("dash", "fairplay") gives
     * null.
     */
    fun parseStreamFormat(format: String?, drmType: String?): Pair<String, String>? {
        val formatType: String? = when (format) {
            "hls" -> "hls"
            "mp4" -> "mp4"
            "mss" -> "mss"
            "dash" -> "dash"
            else -> null
        }
        val drm: String? = when(drmType) {
            "playready" -> "playready"
            "widevine" -> "widevine"
            null -> ""
            else -> null
        }
        if (formatType == null || drm == null) {
           return null
        }
        return Pair(formatType, drm)
    }
    /**
     * With no context, the key itself is returned, so "itemId" resolves to "itemId". A key absent
     * from a present context gives null.
     */
    fun valueFromContext(key: String?, context: Map<String, Any?>?): String? {
        if (key == null) return null
        if (context == null) return key
        return context[key]?.toString()
    }
    /**
     * Dispatches on op. Branches written with return (deeplinkParameter, videostreams, deeplink,
     * options) hand their value back immediately and skip the post-processing at the end.
     */
    fun resolveOperator(op: String?, args: List<Any>, context: MutableMap<String, Any?>?, inline: Boolean, encode: Boolean?): Any? {
        // Nested values are resolved raw (inline, unencoded), and null results are dropped.
        // Positions can therefore shift: [nested value resolving to null, "x"] becomes ["x"], and
        // "x" is then read as the first argument.
        val checkedArgs = args.mapNotNull { if (it is UrlParamValue) resolveOperator(it.op, it.args, context, true, false) else it }
        val result: Any? = when (op) {
            // With no operator, the result is null after the warning. An unknown operator name
            // instead falls to the last branch, which returns the name itself.
            null -> null.also { Logger2.w("Unhandled operator [%s]", op) }
            "defaultKey",
            "key" -> context?.get(op) as String?

            "deeplinkParameter" -> return context?.get(op) as String?

            "deleteChildren" -> context?.get(op) as Boolean?

            "channelList" -> (context?.get(op) as List<Any?>?)
                ?: if (context?.containsKey("noListAlias") == true) {
                    // Used only when the context has no channelList but does contain the
                    // noListAlias key. It yields the epgIds of the filtered channels; otherwise
                    // the channel aliases are used.
                    ChannelsManager.createFilter()
                        .also { it.keepChannelsWithKey() }
                        .also { it.filterByType(1000) }
                        .getFilteredChannels()
                        .map { it.epgId }
                } else
                    ChannelsManager.channelAliases


            "tag2ChannelList" ->
                if (checkedArgs.isEmpty()) emptyList<String>() else
                    ChannelsManager.channelIdsByLanguage[checkedArgs[0] as String] ?: emptyList<String>()

            "tag2ListAlias" ->
                if (checkedArgs.isEmpty()) null else
                    ChannelsManager.listAliasByLanguage[checkedArgs[0] as String]

            "favouriteChannels" -> emptyList<String>()
            "favouritePrograms" -> emptyList<String>()
            "reminders" -> emptyList<String>()

            "channel2ChannelGr" ->
                if (checkedArgs.isEmpty()) null else
                    ChannelsManager.channelGroupById[checkedArgs[0] as String]


            "channelGr2ChannelList" ->
                if (checkedArgs.isEmpty()) emptyList<String>() else
                    ChannelsManager.channelIdsByGroup[checkedArgs[0] as String] ?: emptyList<String>()


            "lang" -> LocaleManager.getInstance().let {
                // Only an error is logged; the language is still read and may be null when no
                // locale is set.
                if (!it.initialized) Logger2.e(Throwable("AppManager not initialized"))
                it.locale?.language
            }

            "now" -> FeedItemFormatter.formatTimestamp(System.currentTimeMillis(),
                (if (checkedArgs.isEmpty()) 0L else (checkedArgs[0] as Double).toLong()) * DateUtils.SECOND_IN_MILLIS,
                (if (checkedArgs.size < 2) 0L else (checkedArgs[1] as Double).toLong()) * DateUtils.SECOND_IN_MILLIS)

            "range" -> {
                // The context holds the duration in milliseconds, and the first argument is a step
                // in seconds passed to floorToMultiple.
                val durationAgo = (context?.get("range") as Long?) ?: 0L
                val range = if (checkedArgs.isEmpty()) 0L else (checkedArgs[0] as Double).toLong()
                // Builds an ISO-8601-style duration from the floored value. For 90,061,500 ms:
                // y=0, M=0, d=1, leaving 3,661,500; H=1, leaving 61,500; m=1, leaving 1,500; s=1
                // and millis=500. The output is P1DT1H1M1.500S.
                val durationInMs = FeedItemFormatter.floorToMultiple(durationAgo, range * DateUtils.SECOND_IN_MILLIS)
                // A month is 30 days, and a year is 360 days
                val y = durationInMs / (DateUtils.DAY_IN_MILLIS * 360)
                val M = (durationInMs - y * (DateUtils.DAY_IN_MILLIS * 360)) / (DateUtils.DAY_IN_MILLIS * 30)
                val d = (durationInMs - ((y * (DateUtils.DAY_IN_MILLIS * 360)) + (M * (DateUtils.DAY_IN_MILLIS * 30)))) / DateUtils.DAY_IN_MILLIS
                val H = (durationInMs - ((y * (DateUtils.DAY_IN_MILLIS * 360)) + (M * (DateUtils.DAY_IN_MILLIS * 30)) + (d * DateUtils.DAY_IN_MILLIS))) / DateUtils.HOUR_IN_MILLIS
                val m = (durationInMs - ((y * (DateUtils.DAY_IN_MILLIS * 360)) + (M * (DateUtils.DAY_IN_MILLIS * 30)) + (d * DateUtils.DAY_IN_MILLIS) + (H * DateUtils.HOUR_IN_MILLIS))) / DateUtils.MINUTE_IN_MILLIS
                val s = (durationInMs - ((y * (DateUtils.DAY_IN_MILLIS * 360)) + (M * (DateUtils.DAY_IN_MILLIS * 30)) + (d * DateUtils.DAY_IN_MILLIS) + (H * DateUtils.HOUR_IN_MILLIS) + (m * (60 * DateUtils.SECOND_IN_MILLIS)))) / DateUtils.SECOND_IN_MILLIS
                val millis = (durationInMs - ((y * (DateUtils.DAY_IN_MILLIS * 360)) + (M * (DateUtils.DAY_IN_MILLIS * 30)) + (d * DateUtils.DAY_IN_MILLIS) + (H * DateUtils.HOUR_IN_MILLIS) + (m * (60 * DateUtils.SECOND_IN_MILLIS)))) % DateUtils.SECOND_IN_MILLIS
                StringBuilder("P").also { sb ->
                    if (y > 0) sb.append(y).append("Y")
                    if (M > 0) sb.append(M).append("M")
                    if (d > 0) sb.append(d).append("D")
                }.append("T").also { sb ->
                    if (H > 0) sb.append(H).append("H")
                    if (m > 0) sb.append(m).append("M")
                    // Seconds are written when hours and minutes are both zero, so a zero duration
                    // still yields PT0S, or whenever seconds are non-zero.
                    if (H == 0L && m == 0L || s > 0) {
                        sb.append(s)
                        if (millis > 0) {
                            sb.append(".").append(String.format("%03d", millis))
                        }
                        sb.append("S")
                    }
                }.toString()


            }
            "videostreams" -> {
                // The player target picks the DMS section name and the resource default. Any other
                // target, including a missing one, uses the videoplayer settings.
                val priorities = (
                        (context?.get("playerTargetType") as? String).let {
                            when (it) {
                                "playerTargetType_chromecast" -> Pair("chromecast", chromecastStreamPriorities)
                                "playerTargetType_tv_launcher" -> Pair("tvlauncher", tvLauncherStreamPriorities)
                                else -> Pair("videoplayer", videoPlayerStreamPriorities)
                            }
                        }.let {
                            DmsSettingsManager.provider.instance.getStringOrDefault(it.first, "streampriorities", it.second)
                        })
                    .split(',')
                // The current player must be a FocusAwarePlayer; its prepared and live state
                // decides below which DRM entries stay in the list.
                val player = PlayerManager.getPlayer() as FocusAwarePlayer
                val isPrepared = player.isPrepared()
                val isLive = player.isLive()
                val formats = priorities
                    .map {
                        // A dotted entry is honoured only with the Alrelio prefix.
                        // "Alrelio.hls.widevine" gives (hls, widevine), and "Alrelio.dash" gives
                        // (dash, ""). Any other prefix, and any unknown plain name, maps to null.
                        if (it.contains('.')) it.split('.').run {
                            if (size >= 2 && this[0] == "Alrelio") (if (size == 2) {
                                parseStreamFormat(this[1], null)
                            } else {
                                parseStreamFormat(this[1], this[2])
                            }) else null
                        } else when (it) {
                            "hls" -> Pair("hls", "")
                            "hlsplayready" -> Pair("hls", "playready")
                            "hlswidevine" -> Pair("hls", "widevine")
                            "dash" -> Pair("dash", "")
                            "dashplayready" -> Pair("dash", "playready")
                            "dashwidevine" -> Pair("dash", "widevine")
                            "mss" -> Pair("mss", "")
                            "mssplayready" -> Pair("mss", "playready")
                            "mp4" -> Pair("mp4", "")
                            else -> null
                        }
                    }
                    .mapNotNull {
                        // Unparseable entries are dropped here, keeping the remaining priority
                        // order.
                        val r = it ?: return@mapNotNull null

                        val drmType = r.second
                        // Playready pairs are kept only while the player reports isPrepared, and
                        // widevine pairs only while it reports isLive; clear pairs always stay.
                        when (drmType) {
                            "playready" -> if (!isPrepared) null else r
                            "widevine" -> if (!isLive) null else r
                            else -> r
                        }
                    }
                // Streams carrying an entitlement are tried before all others
                if (formats.any { matchStream(checkedArgs, it.second, it.first, context, true) } ||
                    formats.any { matchStream(checkedArgs, it.second, it.first, context, false) })
                    // The path comes from the context map because matchStream writes it there;
                    // with a null context nothing is written and the result is null.
                    return context?.get("path") as String?
                return null
            }

            "deeplink" -> return ((context?.get("playerTargetType") as? String).let {
                when {
                    it == "playerTargetType_evvera" -> "dial"
                    it == "playerTargetType_local_deeplink" -> "android"
                    else -> null
                }
            } ?: return null)
                .let { targetType ->
                    checkedArgs
                        .asSequence()
                        .filterIsInstance<Map<*, *>>()
                        .find { it["type"] == targetType }
                        .let {
                            // Returns the path of the first argument map whose type equals the
                            // mapped target, or null when none matches.
                            it?.get("path") as? String
                        }
                }
            "options" -> return (if (checkedArgs.isEmpty()) null else checkedArgs[0] as String).let { suffix ->
                DmsSettingsManager.provider.instance.sections["platform.$suffix.options"]
                    ?.map { (_, option) -> "&" + ParamEncoder.urlEncode(option.name) + "=" + ParamEncoder.urlEncode(option.value) }
                    ?.sorted()
                    ?.joinToString(separator = "")
                    ?: ""
            }
            "oem" -> DmsSettingsManager.provider.instance.findValue("platform", "oem")
            "realm" -> DmsSettingsManager.provider.instance.findValue("platform", "realm")
            "vfDistributor" -> DmsSettingsManager.provider.instance.findValue("platform.vf", "distributor")
            "vfDevice" -> DmsSettingsManager.provider.instance.findValue("platform.vf", "device")
            "vfProductId" -> AuthoritiesManager.locationAuthorities.values.asSequence().mapNotNull { it.getSessionToken() }.firstOrNull()

            "imageWidth",
            "itemId",
            "listId",
            "assetId",
            "imageVariant",
            "imageHeight",
            "searchString" -> valueFromContext(op, context)

            "valueList" -> checkedArgs
            "date" -> if (context == null) null else
                FeedItemFormatter.formatTimestampAt(
                    if (checkedArgs.size == 2) context[checkedArgs[0] as String] as Long else 0L,
                    if (checkedArgs.size == 2) (checkedArgs[1] as Double).toLong() * DateUtils.SECOND_IN_MILLIS else 0L
                )
            "selected" -> {
                // Returns the first of item id, parent id, first location id or channel epgId that
                // starts with the prefix given as the first argument. Without a prefix or a
                // currentFeedItem in the context, the result is null.
                val prefix = checkedArgs[0] as? String
                val feedItem = prefix?.let { context?.get("currentFeedItem") as FeedItem? }
                if (prefix == null || feedItem == null) null else
                    listOf<String?>(feedItem.id, feedItem.parent?.id, feedItem.firstLocation()?.id, feedItem.firstLocation()?.channelEpgId)
                        .firstOrNull { it != null && it.startsWith(prefix) }
            }

            "union" -> checkedArgs.flatMap { it as Iterable<Any?> }.distinct()
            "or" -> checkedArgs.find { when(it) { is List<*> -> it.isNotEmpty(); is String -> it.isNotEmpty(); else -> false } }
            "followed" -> emptyList<String>()
            else -> op.also { Logger2.w("Unhandled operator [%s]", op) }
        }

        if (inline || encode != false) return result

        return when (result) {
            is List<*> -> ParamEncoder.urlEncode(ParamEncoder.toJsonArray(result))
            is String? -> ParamEncoder.urlEncode(result)
            is Boolean -> result.toString()
            else -> null
        }
    }
}
