/*
 * Models one node of a feed tree, built from JSON or a Parcel, where a node either holds its own
 * locations or holds child FeedItems in elements. Construction links every child and location back
 * to its owner, and the transient fields (parent, section, filter state, cached location) are
 * carried by neither format. The kind derived from the id prefix decides how applyFilter,
 * isComplete and firstLocation treat a node: program, app, channel and internalapp work on their
 * locations, and every other kind recurses into elements. firstLocation caches its answer, so
 * applyFilter and clearCache reset that cache before the next lookup.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import app.feed.ui.FeedFilters
import app.feed2.ItemBase
import app.feed2.ParcelUtils
import app.feed2.ScoreList
import com.alrelio.evvera.remotemediaclient.ParcelListWriter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sorting.LocationComparators
import kotlinx.parcelize.parcelableCreator
import sorting.FeedItemComparators

/**
 * A feed item with optional nested elements and locations.
 */
@JsonClass(generateAdapter = true)
class FeedItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "elements") val elements: List<FeedItem>? = null,
    @Json(name = "locations") var locations: List<FeedItemLocationAll>? = null,
    @Json(name = "parentalGuidance") val parentalGuidance: ParentalGuidance? = null
) : ItemBase(), Parcelable, Comparable<FeedItem> {

    /**
     * Only findSection reads this, and it always takes the root item's value.
     */
    @Transient
    var section: Section? = null
    /**
     * Set by the owner's linkParents and null on a root; root(), seriesId and channel walk this
     * chain.
     */
    @Transient
    var parent: FeedItem? = null
    /**
     * Set by applyFilter and reset by clearCache; a location-holding item counts as complete only
     * while this is true.
     */
    @Transient
    var filtered = false
    /**
     * Set on the items of the NPVR recording list by markAsNpvrRecording; neither read from JSON
     * nor parceled.
     */
    @Transient
    var isNpvrRecording = false

    /**
     * Prefixes are tested in order, so "channelgr" must come before "channel", which would also
     * match it: id "channelgr7" gives "channelgr". A null or unmatched id falls back to
     * DefaultKind.
     */
    val kind: String by lazy {
        when {
            id == null -> DefaultKind
            else -> {
                when {
                    id.startsWith("series") -> "series"
                    id.startsWith("season") -> "season"
                    id.startsWith("program") -> "program"
                    id.startsWith("app") -> "app"
                    id.startsWith("channelgr") -> "channelgr"
                    id.startsWith("channel") -> "channel"
                    id.startsWith("univers") -> "univers"
                    id.startsWith("internalapp") -> "internalapp"
                    else -> DefaultKind
                }
            }
        }
    }

    /**
     * Null when firstLocation finds nothing.
     */
    val score: ScoreList?
        get() = firstLocation()?.score

    val parentalAge: Int
        get() {
            // Falls back to 0 when there is no guidance or no minimum age.
            return parentalGuidance?.minimumAge ?: 0
        }

    val isSeries: Boolean
        get() = (kind == "series")

    // Shortcut to the series' id.
    val seriesId: String?
        get() {
            // Only the root is checked, so every item under a series root gets the root's id, and
            // an item whose root is not a series gets null.
            val root = root()
            return if (root.isSeries) root.id else null
        }

    // The nearest channel up the parent chain, this item included; null when none is a channel.
    val channel: FeedItem?
        get() = if (kind == "channel") this else parent?.channel

    /**
     * Memo for firstLocation; a stored null cannot be told apart from "not computed", so a null
     * answer is recomputed on each call.
     */
    @Transient
    private var cachedLocation: FeedItemLocationAll? = null

    // The root parent.
    fun root(): FeedItem {
        // Recurses once per ancestor, so the cost grows with the depth of the tree.
        return parent?.root() ?: this
    }

    init {
        // Children are constructed before their owner, so each level relinks its subtree, and the
        // outermost constructor sets the final parent links.
        linkParents()
    }

    /**
     * Location-holding kinds are complete once filtered and their locations are null or empty.
     * Containers need elements to be non-null, and an empty list counts as complete. Example: a
     * season whose two programs were filtered to zero and one locations is not complete.
     */
    fun isComplete(): Boolean =
        when (kind) {
            "program", "channel", "internalapp", "app" ->
                filtered && locations?.isEmpty() != false
            else -> elements!!.all { it.isComplete() }
        }

    /**
     * Marks this item and its whole subtree as coming from the NPVR recording list.
     */
    fun markAsNpvrRecording() {
        isNpvrRecording = true
        // Only elements are visited; locations are left untouched.
        elements?.forEach { it.markAsNpvrRecording() }
    }

    fun linkParents() {
        elements?.forEach {
            it.parent = this
            it.linkParents()
        }
        // Locations are linked but not descended into.
        locations?.forEach { it.parentFeedItem = this }
    }

    fun clearCache() {
        filtered = false
        cachedLocation = null
        // Also clears each location's score, which the score property exposes.
        locations?.forEach { it.score?.clear() }
        elements?.forEach { it.clearCache() }
    }

    fun sortRecursively() {
        // Sorting happens only when the runtime list is mutable, using FeedItemLocationAll's own
        // ordering; otherwise the order is kept.
        locations?.let { (it as? MutableList)?.sort() }
        elements?.let { list ->
            list.forEach { it.sortRecursively() }
            (list as? ArrayList)?.let { it.sort() }
        }
    }

    /**
     * All ordering goes through FeedItemComparators.DEFAULT, which sortRecursively uses for
     * elements.
     */
    override fun compareTo(other: FeedItem): Int = FeedItemComparators.DEFAULT.compare(this, other)

    override fun describeContents() = 0

    /**
     * Compares the four constructor values only, with lists compared element by element down the
     * tree; transient state is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        other as FeedItem
        if (id != other.id)
            return false
        if (elements != other.elements)
            return false
        if (locations != other.locations)
            return false
        if (parentalGuidance != other.parentalGuidance)
            return false
        return true
    }

    /**
     * A null id gives 0. Otherwise the first location's nonzero id wins, else the id's hash:
     * "program42" with no locations gives "program42".hashCode() as a Long.
     */
    override fun getItemId(): Long {
        if (id == null) {
            return 0L
        }
        val locationId = firstLocation()?.getItemId()
        return if (locationId != null && locationId != 0L) {
            locationId
        } else {
            id.hashCode().toLong()
        }
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (elements?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        // Guidance contributes only its minimum age here.
        result = 31 * result + (parentalGuidance?.minimumAge ?: 0)
        return result
    }

    fun applyFilter(filter: FeedFilters.FilterNode) {
        filtered = true
        cachedLocation = null
        when (kind) {
            "program", "app", "channel", "internalapp" ->
                locations = locations?.filter { filter.matches(it) }?.toList() ?: return
            else ->
                elements!!.forEach { it.applyFilter(filter) }
        }
    }

    fun appendTree(builder: StringBuilder) {
        // Indentation follows kind, so only the shown kinds line up by depth.
        val prefix = when (kind) {
            "series" -> ""
            "season" -> "  "
            "program" -> "    "
            "app" -> "    "
            "channelgr" -> ""
            "channel" -> "  "
            else -> "      "
        }

        builder.appendLine("$prefix∙ id: $id")
        builder.appendLine("$prefix  parentalGuidance: $parentalGuidance")

        // Children are printed before this item's own locations.
        elements?.forEach { it.appendTree(builder) }

        locations?.forEach {
            builder.appendLine("$prefix  ∙ $it")
        }
    }

    fun findSection(): Section? {
        // Compares with equals, not identity, and delegates to the root when they differ.
        return if (root() == this) section else root().findSection()
    }

    fun parentItem(): FeedItem? {
        val location = firstLocation()
        // Gives the item that owns the chosen location, which for a container is a leaf below it;
        // with no location, the item itself.
        return if (location != null) location.parentFeedItem else this
    }

    fun firstLocation(): FeedItemLocationAll? {
        // Cached until the next clearCache() or applyFilter().
        cachedLocation?.let { return it }

        // Containers take the smallest first location, by LocationComparators.DEFAULT, among
        // children that are not yet complete; an empty or fully complete subtree gives null.
        val result = when (kind) {
            "program", "app", "channel", "internalapp" ->
                locations?.getOrNull(0)
            else -> elements?.asSequence()
                ?.filter(IncompleteFilter)
                ?.mapNotNull(LocationSelector)
                ?.minWithOrNull(LocationComparators.DEFAULT)
        }
        cachedLocation = result
        return result
    }

    /**
     * Fields are written in the order createFromParcel reads them; a 0 marks a null list or null
     * guidance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (elements == null) {
            out.writeInt(0)
        } else {
            ParcelListWriter.prepareList(out, 1, elements).forEach { item: FeedItem ->
                item.writeToParcel(out, flags)
            }
        }
        if (locations == null) {
            out.writeInt(0)
        } else {
            // Uses !! because locations is a var and cannot be smart-cast.
            ParcelListWriter.prepareList(out, 1, locations!!).forEach { location: FeedItemLocationAll ->
                location.writeToParcel(out, flags)
            }
        }
        if (parentalGuidance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A 1 flag comes before the guidance body.
            parentalGuidance.writeToParcel(out, flags)
        }
    }

    override fun toString(): String {
        return "FeedItem(id=$id, elements=$elements, locations=$locations, parentalGuidance=$parentalGuidance)"
    }

    companion object {
        const val DefaultKind = "program"

        /**
         * True only when both items are present, their parentItem ids match, and the item's first
         * location id appears among maybeSibling's own locations; any missing piece returns false.
         */
        fun sameParentWithLocation(item: FeedItem?, maybeSibling: FeedItem?): Boolean {
            item ?: return false
            maybeSibling ?: return false

            val itemParent = item.parentItem() ?: return false
            val itemLocId = (item.firstLocation() ?: return false).id

            val siblingParent = maybeSibling.parentItem() ?: return false
            if (itemParent.id != siblingParent.id) return false

            for (siblingLoc in maybeSibling.locations ?: return false) {
                if (itemLocId == siblingLoc.id) {
                    return true
                }
            }

            return false
        }

        /**
         * A null list is a no-op.
         */
        fun linkParents(items: List<FeedItem>?) {
            items ?: return
            for (item in items) {
                item.linkParents()
            }
        }

        /**
         * Mirrors writeToParcel field by field; a nonzero flag is followed by an entry count.
         */
        @JvmField val CREATOR : Parcelable.Creator<FeedItem> = object : Parcelable.Creator<FeedItem> {
            override fun createFromParcel(parcel: Parcel): FeedItem {
                val id = parcel.readString()
                val elements: ArrayList<FeedItem>?
                if (parcel.readInt() == 0) {
                    elements = null
                } else {
                    val size = parcel.readInt()
                    elements = ArrayList(size)
                    var index = 0
                    // readAndAdd returns the next index to fill, so the loop runs until size
                    // entries are read.
                    while (index != size) {
                        index = ParcelUtils.readAndAdd(CREATOR, parcel, elements, index, 1)
                    }
                }
                val locations: ArrayList<FeedItemLocationAll>?
                if (parcel.readInt() == 0) {
                    locations = null
                } else {
                    val size = parcel.readInt()
                    locations = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        // Locations are read through the parcelize creator for
                        // FeedItemLocationAll.
                        index = ParcelUtils.readAndAdd(parcelableCreator<FeedItemLocationAll>(), parcel, locations, index, 1)
                    }
                }
                // The constructor's init runs linkParents, so parent links are rebuilt, while
                // section, filtered and isNpvrRecording start at their defaults.
                return FeedItem(id, elements, locations,
                    if (parcel.readInt() == 0 ) null else ParentalGuidance.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FeedItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
