/*
 * Gathers unrelated helpers in the companion of AppUtils, whose instances also act as a read-only
 * property delegate that builds a Snackbar and as an ActivityCallbacks implementation. Click
 * handling runs from resolveWidgetClickAction into buildClickAction, which maps a widget's click
 * config to an ItemConfig and recurses for switch configs. Most other helpers work only on their
 * arguments and either return a value or throw. The exceptions are the expiry checks, which read
 * the clock; request, which writes global settings; and the lifecycle and fragment helpers. The
 * class has no instance fields, so the five shared instances behave alike.
 */
package app.subscription2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.auth.ShortCodeData
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.Widget
import com.alrelio.diamondcore.base.data.model.WidgetConfig
import com.alrelio.diamondcore.npvr.model.Item
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivity
import app.authority.ChannelsManager
import app.feed.ui.ConfigPlayer
import app.feed.ui.EndpointCardConfig
import app.feed.ui.HubConfig
import app.feed.ui.EndpointHubConfig
import app.feed.ui.ItemConfig
import app.feed.ui.KeyedCardConfig
import defaults.PlatformDefaults
import util.FocusUtils
import callbacks2.ActivityCallbacks
import config.HelpSettings
import datasource.DataSourceConfig
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import util.coroutine.CoroutineUtilsKt
import app.feed.ui.DurationFormatter
import app.feed.ui.FeedItemFormatter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.zxing.qrcode.encoder.ByteMatrix
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Objects

/**
 * Every instance behaves the same because the class keeps no per-instance state.
 */
class AppUtils : ActivityCallbacks, ReadOnlyProperty<Any, Any> {

    companion object {
        @JvmField
        var strings: Array<String>? = null

        @JvmField
        val SNACKBAR_DELEGATE = AppUtils()

        @JvmField
        val DASHBOARD_CALLBACKS = AppUtils()

        @JvmField
        val SDK_SETTINGS = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        /**
         * Flattens grouped items into one list, each group's items followed by its key
         */
        @JvmStatic
        fun flattenGroups(map: Map<String, List<Item>?>): List<Any> = map.flatMap { entry ->
            mutableListOf<Any>().apply {
                addAll(entry.value?.map { item -> item }.orEmpty())
                add(entry.key)
            }
        }

        @JvmStatic
        fun resolveWidgetClickAction(widget: Widget?, item: FeedItem?, itemParent: FeedItem?): ItemConfig? {
            // The widget's own click config wins over the platform default. When both are null,
            // buildClickAction receives null, none of its type checks match, and the else branch
            // returns a KeyedCardConfig with a null type and key.
            return (widget?.widgetConfig?.onItemClick ?: PlatformDefaults.configActions?.onItemClick).buildClickAction(item, itemParent)
        }

        @JvmStatic
        fun WidgetConfig.OnItemClick?.buildClickAction(item: FeedItem?, itemParent: FeedItem?): ItemConfig? {
            // A "none" click gives null: no action.
            return when (this) {
                is WidgetConfig.OnItemClickCard -> KeyedCardConfig(params?.type, params?.key, itemParent, itemParent?.seriesId)
                is WidgetConfig.OnItemClickCard1 -> EndpointCardConfig(cardType, params, itemParent, itemParent?.seriesId)
                is WidgetConfig.OnItemClickHub -> {
                    // Keeps the item only if it is a channel whose id is registered in
                    // ChannelsManager; a null item gives an empty list.
                    val channelsIds: List<String> = item?.run {
                        FocusUtils.filterByType(listOf(this), "channel")
                            .filter { it.id?.let { id -> ChannelsManager.channelsByCode[id] } != null }
                            .mapNotNull { it.id }
                    }.orEmpty()

                    HubConfig(params?.key, item, channelsIds)
                }
                is WidgetConfig.OnItemClickHub1 -> {
                    val feedItem = itemParent?.channel
                    EndpointHubConfig(feedItem?.id, feedItem, params)
                }
                is WidgetConfig.OnItemClickSwitch -> {
                    // Picks the first param whose pattern occurs, case-sensitively, in the
                    // parent's series id, id or location URL; params without a pattern never match.
                    // With no match the receiver is null, so the recursion falls to the else
                    // branch.
                    this.params
                        .find { param ->
                            param.prefix?.let { pattern ->
                                listOf(itemParent?.seriesId, itemParent?.id, itemParent?.firstLocation()?.id)
                                    .any { it != null && it.contains(pattern, false) }
                            } ?: false
                        }
                        ?.action.buildClickAction(item, itemParent)
                }
                is WidgetConfig.OnItemClickNone -> null
                is WidgetConfig.OnItemClickPlayer -> ConfigPlayer(itemParent, itemParent?.seriesId)
                else -> KeyedCardConfig(null, null, itemParent, itemParent?.seriesId)
            }
        }

        /**
         * The item counts as expired from the exact millisecond of its expiration date, because a
         * difference of zero already counts.
         */
        @JvmStatic
        fun ShortCodeData.isExpired() = FeedItemFormatter.parseIsoDateMillis(expirationDate) - System.currentTimeMillis() <= 0L

        /**
         * Checks whether this URI is a media store content URI.
         *
         * @return True for a media URI. E.g., {@code content://media/external/...}.
         */
        @JvmStatic
        fun isPhotosUri(uri: Uri?): Boolean {
            // Both the content scheme and the media store authority must match, so a file URI for
            // the same image returns false.
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        /**
         * Returns true if no byte in the range [from, to) of the row equals 1.
         */
        @JvmStatic
        fun evaluateZero(bytes: ByteArray, from: Int, to: Int): Boolean {
            // Both bounds are clamped to the array, so an empty or out-of-range span checks
            // nothing and returns true.
            val iStart = Math.max(from, 0)
            val iEnd = Math.min(to, bytes.size)

            for (i in iStart until iEnd) if (bytes[i].toInt() == 1) return false

            return true
        }

        /**
         * Returns true if no byte of column [iRowOrCol] in the rows [elements, numRowsOrCols) equals 1.
         */
        @JvmStatic
        fun evaluateZero(bytes: Array<ByteArray>, iRowOrCol: Int, elements: Int, numRowsOrCols: Int): Boolean {
            // Only the row range is clamped; the column index is used as given for every row.
            val iStart = Math.max(elements, 0)
            val iEnd = Math.min(numRowsOrCols, bytes.size)

            for (i in iStart until iEnd) if (bytes[i][iRowOrCol].toInt() == 1) return false

            return true
        }

        /**
         * Interleaves the characters of this string with those of [other].
         * [other] must be as long as this string or one character shorter.
         */
        @JvmStatic
        fun String.zip(other: String): String {
            // Check if the input is within allowed range:
            val c = this.length - other.length
            if (c < 0 || c > 1) throw IllegalArgumentException("Invalid input received")
            return buildString(capacity = this.length + other.length) {
                for (i in 0 until this@zip.length) {
                    append(this@zip[i])
                    if (i < other.length) {
                        append(other[i])
                    }
                }
            }
        }

        @JvmStatic
        fun checkNull(value: String, argumentName: String) {
            if (value.isEmpty()) {
                throw IllegalArgumentException("Argument '$argumentName' cannot be empty")
            }
        }

        @JvmStatic
        fun checkNull(requests: Collection<*>) {
            // Elements are checked for null before emptiness is checked. A collection holding a
            // null throws NullPointerException, and an empty one throws IllegalArgumentException.
            requests.forEach { Objects.requireNonNull(it, "Container 'requests' cannot contain null values") }
            require(requests.isNotEmpty()) { "Container 'requests' cannot be empty" }
        }

        /**
         * Returns [value] if it is neither null nor empty, otherwise throws
         */
        @JvmStatic
        fun checkNullOrEmpty(value: String?, argumentName: String): String =
                value?.takeIf { it.isNotEmpty() }
                        ?: throw IllegalArgumentException("Argument '$argumentName' cannot be null or empty")

        @JvmStatic
        fun unwrapToGradientDrawable(drawable: Drawable): GradientDrawable {
            // Any DrawableCompat wrapper is unwrapped first, so tinted or wrapped backgrounds are
            // matched by their inner type.
            val unwrapped = DrawableCompat.unwrap<Drawable>(drawable);
            return when (unwrapped) {
                is GradientDrawable -> unwrapped
                is ColorDrawable -> GradientDrawable().apply { setColor(unwrapped.color) }
                is InsetDrawable -> unwrapped.drawable?.let {
                    if (it is RippleDrawable)
                        // A ripple inside an inset is replaced by its first layer, which is then
                        // unwrapped again.
                        unwrapToGradientDrawable(it.getDrawable(0))
                    else
                        unwrapToGradientDrawable(it)
                } ?: throw RuntimeException("Error reading background1... Use a shape or a color in xml!")
                is StateListDrawable -> if (unwrapped.current is GradientDrawable) unwrapped.current as GradientDrawable
                else throw RuntimeException("Error reading background3... Use a shape or a color in xml!")
                is LayerDrawable -> unwrapToGradientDrawable(unwrapped.getDrawable(0))
                else -> throw RuntimeException("Error reading background4... Use a shape or a color in xml! $unwrapped")
            }
        }

        @JvmStatic
        fun getLastPathSegment(uri: String?): String? = uri?.runCatching {
            // last() throws on an empty segment list, and runCatching turns that into null. For a
            // path "/a/b" the result is "b".
            Uri.parse(this).pathSegments.last()
        }?.getOrNull()

        /**
         * Runs [action] on this collector; an exception thrown by it gets [cause] attached as suppressed.
         */
        @JvmStatic
        suspend fun <T> FlowCollector<T>.invokeSafely(action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
            try {
                action(cause)
            } catch (e: Throwable) {
                // The identity check matters because Throwable.addSuppressed rejects an exception
                // suppressing itself, which happens when action rethrows cause.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun addFragment(fragmentManager: androidx.fragment.app.FragmentManager, f: Fragment, id: Int, tag: String?) {
            // commit() schedules the transaction asynchronously, so the fragment is not attached
            // when this method returns.
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(id, f, tag)
                .commit()
        }

        @JvmStatic
        fun Context.addLifecycleObserver(observer: LifecycleObserver) {
            // Only lifecycle owners and the two theme-wrapper types are followed. Any other
            // context, including a plain ContextWrapper, silently drops the observer.
            when (this) {
                is LifecycleOwner -> this.lifecycle.addObserver(observer)
                is ContextThemeWrapper -> baseContext.addLifecycleObserver(observer)
                is androidx.appcompat.view.ContextThemeWrapper -> baseContext.addLifecycleObserver(observer)
            }
        }

        /**
         * Computes the penalty for runs of five or more equal modules
         * @param bytes the matrix
         * @param isHorizontal if true means checking rows, false means columns
         * @return the penalty score
         */
        @JvmStatic
        fun computeRunPenalty(bytes: ByteMatrix, isHorizontal: Boolean): Int {
            var penalty = 0
            // Row mode walks height lines of width modules each, and column mode swaps them; the grid
            // is indexed [row][column] in both cases.
            val outerLen = if (isHorizontal) bytes.height else bytes.width
            val innerLen = if (isHorizontal) bytes.width else bytes.height
            val grid = bytes.array
            for (outer in 0 until outerLen) {
                // Starting at -1 gives the first module a count of 1 whichever branch it takes, so
                // every line starts a fresh run.
                var prevBit: Byte = -1
                var nPairings = 0
                for (inner in 0 until innerLen) {
                    val bit = if (isHorizontal) grid[outer][inner] else grid[inner][outer]
                    if (bit == prevBit) nPairings++
                    else {
                        // A run of n equal modules with n at least 5 adds 3 + (n - 5); for
                        // example, a run of 7 adds 5.
                        if (nPairings >= 5) penalty += (3 + (nPairings - 5));
                        nPairings = 1
                        prevBit = bit
                    }
                }
                // This check catches a run that reaches the end of the line, which the else branch
                // never closes.
                if (nPairings >= 5) penalty += (3 + (nPairings - 5));
            }
            return penalty
        }

        /** Returns the OpusHead bytes followed by the pre-skip and the seek pre-roll, both in nanoseconds.  */
        @JvmStatic
        fun buildOpusHeaderData(headData: ByteArray): List<ByteArray> {
            // The pre-skip is read as a little-endian 16-bit value from bytes 10 and 11. For
            // example, bytes 0x38 and 0x01 give 312.
            val preSkip = (headData[11].toInt() and 0xFF shl 8) or (
                    headData[10].toInt() and 0xFF)
            // Continuing the example, 312 * 1000000000 / 48000 gives 6500000. The multiplication
            // happens in Long before the division, so the intermediate product does not overflow.
            val preSkipNs = preSkip * 1000000000L / 48000
            val buffers = ArrayList<ByteArray>(3)
            // The original array is added as is, so the list holds the caller's array rather than
            // a copy of it.
            buffers.add(headData)
            buffers.add(toNativeOrderBytes(preSkipNs))
            buffers.add(toNativeOrderBytes(80000000))
            return buffers
        }

        @JvmStatic
        fun toNativeOrderBytes(value: Long): ByteArray {
            // Each value is encoded as 8 bytes in the device's native byte order.
            val buf = ByteBuffer.allocate(8)
            buf.order(ByteOrder.nativeOrder())
            buf.putLong(value)
            return buf.array()
        }

        @JvmStatic
        fun padBlock(paddedValue: ByteArray): ByteArray {
            // The input must leave room for the 0x80 marker byte, so 16 bytes or more are
            // rejected.
            require(paddedValue.size < 16) { "x must be smaller than a block." }
            // copyOf fills the bytes past the input with zeros. A 5-byte input gives data in bytes
            // 0 to 4, 0x80 in byte 5 and zeros after that; an empty input gives 0x80 in byte 0.
            val b = Arrays.copyOf(paddedValue, 16)
            b[paddedValue.size] = 0x80.toByte()
            return b
        }

        // for 128-bit inputs with carry
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }
            val output = ByteArray(16)
            // Shifts the whole 16-byte value left by one bit, treating byte 0 as the most
            // significant. Each byte takes in the top bit of the byte after it.
            for (i in 0 until 16) {
                output[i] = (value[i].toInt() shl 1 and 0xfe).toByte() // shift all 8 bits up
                if (i < 15) output[i] = (output[i].toInt() or (value[i + 1].toInt() shr 7 and 0x1)).toByte() // get dropped and bring it in
            }
            val left = output[15]
            // value[0] is signed, so shifting it right by 7 gives -1 when its top bit is set and 0
            // otherwise. After masking, the last byte is XORed with 0x87 only when a bit was
            // shifted out of byte 0.
            output[15] = (left.toInt() xor (value[0].toInt() shr 7 and 0x87).toByte()
                    .toInt()).toByte()
            return output
        }

        @JvmStatic
        fun ShortCodeData.getRemainingDurationString(context: Context) =
                DurationFormatter.formatDuration(context, FeedItemFormatter.parseIsoDateMillis(expirationDate) - System.currentTimeMillis())

        @JvmStatic
        val Context.activity: Activity?
            get() = when (this) {
                is Activity -> this
                is ContextWrapper -> baseContext.activity
                else -> null
            }

        /**
         * The activity that [context] is or wraps, or null.
         */
        @JvmStatic
        fun findActivity(context: android.content.Context?): Activity? = context?.activity

        @JvmStatic
        @JvmName("findActivityFromView")
        fun View?.findActivity(): Activity? {
            // This is the same walk as the activity property, done iteratively and starting from
            // the view's context.
            if (this == null) return null
            var context: android.content.Context = this.context
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }

        /**
         * Returns the path segment before the last one of the location's URL (its id), or null:
         * the distributor of a VOD store location.
         */
        @JvmStatic
        fun getLocationLastSegment(location: Location?): String? =
            location?.id?.runCatching {
                // A URL with one path segment or none gives null. For a path "/vod/dist/x" the
                // result is "dist".
                Uri.parse(this).pathSegments.takeUnless { it.size <= 1 }?.dropLast(1)?.last()
            }?.getOrNull()

        @JvmStatic
        fun isOrdinalNotThree(ordinal: Int): Boolean = ordinal != 3

        @JvmStatic
        fun requireProvided(value: Any?): Any? {
            // Throws NullPointerException with this message on null; otherwise it returns the same
            // reference.
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method")
            return value
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // The same reference, including two nulls, is equal; null against a non-null value is
            // unequal; any other pair defers to equals of the first argument.
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (!first.equals(second)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, message: String?) {
            if (!expression) {
                // The message may be null, in which case the exception carries no message.
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(value: Any?): Any? {
            Objects.requireNonNull(value, "Argument must not be null")
            return value
        }

        @JvmStatic
        fun closeQuietly(dataSource: DataSource?) {
            if (dataSource != null) {
                try {
                    dataSource.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // This gives the same results as objectsEqual, written as a single expression.
            return first === second || first != null && first.equals(second)
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        // Any receiver that is not a Fragment throws ClassCastException, and requireView throws
        // while the fragment has no view.
        val fragment = thisRef as Fragment
        // Each read builds a new Snackbar with empty text. Callers set the text themselves, and a
        // long message can wrap to 15 lines.
        val bar = Snackbar.make(fragment.requireView(), "", Snackbar.LENGTH_SHORT)
        val barView = bar.view as? ViewGroup
        val textView = barView?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView?.maxLines = 15
        return bar
    }

    override fun request(primary: String?, secondary: String?, dataSourceConfig: DataSourceConfig?) {
        // A null argument keeps the previous value; the client is always replaced, even with null.
        if (primary != null) {
            HelpSettings.helpPath = primary
        }
        if (secondary != null) {
            CoroutineUtilsKt.baseUrl = secondary
        }
        CoroutineUtilsKt.sharedState = dataSourceConfig?.clientBuilder?.build()
    }

    override fun attachActivity(activity: Activity) {
        // Each call starts a new MeshDashBoardActivity from the given activity, without intent
        // flags.
        activity.startActivity(Intent(activity, MeshDashBoardActivity::class.java))
    }

}
