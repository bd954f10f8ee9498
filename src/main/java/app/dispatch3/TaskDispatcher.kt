package app.dispatch3

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.util.Pair
import androidx.preference.Preference
import app.ads.AdSchedule
import app.channellist2.FavouriteChannelsEvent
import app.cloudbridge.CloudbridgeSettingsCallback
import app.drm.SessionEvents
import app.errors.toLogString
import app.extractor.ExtractorLoader
import app.json.JsonValueReader
import app.media.MediaEntry
import app.persistence.EventStore
import app.selection.ChannelRowPresenter
import app.selection.SelectionParameters
import app.stream.StreamExtractor
import com.alrelio.diamondcore.base.network.MetadataServiceResponse
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.BundleUtil
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.Logger
import io.reactivex.functions.BiFunction
import java.lang.reflect.Constructor
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import prefs.PrefStore

// Implements several callback interfaces at once; [type] selects the behaviour of each entry point.
class TaskDispatcher(@JvmField val type: Int) : FeatureManager.Callback, OnFailureListener, EventStore.StoreFunction,
    Bundleable.Creator<Bundleable>, Consumer<Any>, ExtractorLoader.ExtensionLoader.ConstructorSupplier, ExtractorsFactory,
    LibraryVersionComponent.VersionExtractor<Any?>, JsonValueReader.ValueParser, SuccessContinuation<Any?, Any?>, BiFunction<Any, Any, Any>,
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getMidiExtractorConstructor(): Constructor<out Extractor> {
        // Loaded by name, so a missing class surfaces as ClassNotFoundException to the caller.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(Extractor::class.java).getConstructor()
    }

    override fun apply(obj: Any?): Any? {
        when (type) {
            5 -> {
                val error = obj as Throwable
                throw SynchronizationException("Timed out while trying to acquire the lock.", error)
            }
            else -> {
                // Joins column 0 of every remaining row, in cursor order. The first pass sums the
                // sizes so the result is allocated only once.
                val cursor = (obj as Cursor)
                val byteArrays = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val bytes = cursor.getBlob(0)
                    byteArrays.add(bytes)
                    totalSize += bytes.size
                }
                // Blobs of 3 and 5 bytes give an 8-byte result, with the second blob copied at
                // offset 3. An empty cursor gives an empty array.
                val result = ByteArray(totalSize)
                var offset = 0
                for (i in byteArrays.indices) {
                    val byteArray = byteArrays[i]
                    System.arraycopy(byteArray, 0, result, offset, byteArray.size)
                    offset += byteArray.size
                }
                return result
            }
        }
    }

    override fun extract(context: Any?): String {
        val applicationInfo = (context as Context).applicationInfo
        // Gives an empty string when the context has no applicationInfo.
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        when (type) {
            7 -> {
                val builder = MediaEntry.ClipSettings.Builder()
                // A missing start reads as 0. A negative stored start fails the check.
                val startPositionMs = bundle.getLong(MediaEntry.ClipSettings.keyForField(0), 0L)
                Assertions.checkArgument(startPositionMs >= 0L)
                builder.startPositionMs = startPositionMs
                // Long.MIN_VALUE is the default when the key is absent and marks "no end". Any
                // other end must be non-negative.
                val endPositionMs = bundle.getLong(MediaEntry.ClipSettings.keyForField(1), Long.MIN_VALUE)
                Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L)
                builder.endPositionMs = endPositionMs
                builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClipSettings.keyForField(2), false)
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClipSettings.keyForField(3), false)
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClipSettings.keyForField(4), false)
                return MediaEntry.ClipProperties(builder)
            }
            8 -> {
                // The stored type must be 1, the value that case 9 routes to PercentageRating.
                Assertions.checkArgument(bundle.getInt(PercentageRating.keyForField(0), -1) == 1)
                val rating = bundle.getFloat(PercentageRating.keyForField(1), -1f)
                // -1 is the default when no rating is stored, so it yields the unrated form.
                return if (rating == -1f) PercentageRating() else PercentageRating(rating)
            }
            9 -> {
                // Integer.toString(0, 36) is "0", the key of the rating type. Any type other than
                // 0 to 3, including an absent one, throws.
                val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
                val fromBundle = when (ratingType) {
                    0 -> HeartRating.CREATOR.fromBundle(bundle) as Rating
                    1 -> PercentageRating.CREATOR.fromBundle(bundle) as Rating
                    2 -> StarRating.CREATOR.fromBundle(bundle) as Rating
                    3 -> ThumbRating.CREATOR.fromBundle(bundle) as Rating
                    else -> {
                        val message = "Unknown RatingType: $ratingType"
                        throw IllegalArgumentException(message)
                    }
                }
                return fromBundle
            }
            10 -> {
                val immutableList = Timeline.readBundleList(
                    Timeline.Window.CREATOR,
                    BundleUtil.getBinder(bundle, Timeline.keyForField(0))
                )
                val registry = Timeline.readBundleList(
                    Timeline.Period.CREATOR,
                    BundleUtil.getBinder(bundle, Timeline.keyForField(1))
                )
                // Without a stored order, windows keep their index order. Three windows give [0,
                // 1, 2].
                var intArray = bundle.getIntArray(Timeline.keyForField(2))
                if (intArray == null) {
                    val windowCount = immutableList.size
                    intArray = IntArray(windowCount)
                    for (i in 0 until windowCount) {
                        intArray[i] = i
                    }
                }
                return Timeline.RemotableTimeline(immutableList, registry, intArray)
            }
            15 -> {
                // getLong without a default reads 0 when the key is absent, while the indices
                // default to -1.
                val eventTimeMs = bundle.getLong(AdSchedule.AdGroup.keyForField(0))
                val windowIndex = bundle.getInt(AdSchedule.AdGroup.keyForField(1), -1)
                val mediaPeriodIndex = bundle.getInt(AdSchedule.AdGroup.keyForField(7), -1)
                val drmKeys = bundle.getParcelableArrayList<Uri>(AdSchedule.AdGroup.keyForField(2))
                val drmEventTypes = bundle.getIntArray(AdSchedule.AdGroup.keyForField(3))
                val drmKeyRequests = bundle.getLongArray(AdSchedule.AdGroup.keyForField(4))
                val drmKeyResponses = bundle.getLong(AdSchedule.AdGroup.keyForField(5))
                val starting = bundle.getBoolean(AdSchedule.AdGroup.keyForField(6))
                // Missing arrays become empty, so AdGroup never receives null.
                val eventTypes = drmEventTypes ?: IntArray(0)
                val uris =
                    Array(drmKeys?.size ?: 0) { index -> drmKeys!![index] }
                val requests = drmKeyRequests ?: LongArray(0)
                return AdSchedule.AdGroup(
                    eventTimeMs,
                    windowIndex,
                    mediaPeriodIndex,
                    eventTypes,
                    uris,
                    requests,
                    drmKeyResponses,
                    starting
                )
            }
            16 -> {
                val builder = ChannelRowPresenter.RowState.Builder(bundle)
                return ChannelRowPresenter.RowState(builder)
            }
            17 -> {
                val builder = SelectionParameters.Builder(bundle)
                return SelectionParameters(builder)
            }
            else -> {
                val packetWriteBytes = bundle.getInt(VideoSize.keyForField(0), 0)
                val channelMask = bundle.getInt(VideoSize.keyForField(1), 0)
                val channelCount = bundle.getInt(VideoSize.keyForField(2), 0)
                // An absent packet rate defaults to 1, and the other fields default to 0.
                val packetRate = bundle.getFloat(VideoSize.keyForField(3), 1f)
                return VideoSize(packetWriteBytes, channelMask, channelCount, packetRate)
            }
        }
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }

    override fun onCompleted(enabled: Boolean) {
        when (type) {
            0 -> {
                // Reporting features are checked only when enabled and after the app context is
                // initialised.
                if (enabled && FacebookSdk.isInitialized()) {
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, StringRes.CRASH_REPORT)
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, IdRes.ERROR_REPORT)
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AppConfigurationSource.ANR_REPORT)
                }
            }
            else -> {
                if (enabled) {
                    try {
                        val keyItemStringRequest = GraphRequest(
                            null, FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                            null, HttpMethod.GET, CloudbridgeSettingsCallback)
                        Logger.log(
                            LoggingBehavior.APP_EVENTS, "r4.d",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ", keyItemStringRequest)
                        keyItemStringRequest.executeAsync()
                    } catch (ex: JSONException) {
                        Logger.log(
                            LoggingBehavior.APP_EVENTS, "r4.d",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ", ex.toLogString())
                    }
                }
            }
        }
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // newValue must be a Boolean. Returning true lets the preference keep the new value.
        PrefStore.putBoolean("favourite_channels_activated", newValue as Boolean)

        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true marks the click as handled.
        EventBus.getDefault().post(FavouriteChannelsEvent())
        return true
    }

    override fun createExtractors(): Array<Extractor> {
        return when (type) {
            // Type 13 gets a fragmented extractor, and every other type gets a stream extractor.
            // Each call builds a new array.
            13 -> arrayOf<Extractor>(FragmentedMp4Extractor(0, null, null, Collections.emptyList()))
            else -> arrayOf<Extractor>(StreamExtractor())
        }
    }

    override fun accept(result: Any) {
        (result as SessionEvents.Listener).notifyEvent()
    }

    override fun readFromJson(jsonReader: JsonReader): Any? {
        return JsonValueReader.readValue(jsonReader)
    }

    override fun then(task: Any?): Task<Any?> {
        // Succeeds for any task, including null.
        return Tasks.forResult(null)
    }

    override fun apply(o1: Any, o2: Any): Any {
        val metadata1 = o1 as MetadataServiceResponse
        val metadata2 = o2 as MetadataServiceResponse
        // The pair keeps argument order: the first response's metadata comes first.
        return Pair(metadata1.metadata, metadata2.metadata)
    }

    /**
     * Failures are deliberately ignored.
     */
    override fun onFailure(exception: Exception) {}

    /**
     * The only state is type, so one shared instance per type is enough.
     */
    companion object {
        @JvmField val TYPE_0 = TaskDispatcher(0)
        @JvmField val TYPE_1 = TaskDispatcher(1)
        @JvmField val TYPE_2 = TaskDispatcher(2)
        @JvmField val TYPE_4 = TaskDispatcher(4)
        @JvmField val TYPE_5 = TaskDispatcher(5)
        @JvmField val TYPE_6 = TaskDispatcher(6)
        @JvmField val TYPE_7 = TaskDispatcher(7)
        @JvmField val TYPE_8 = TaskDispatcher(8)
        @JvmField val TYPE_9 = TaskDispatcher(9)
        @JvmField val TYPE_11 = TaskDispatcher(11)
        @JvmField val TYPE_12 = TaskDispatcher(12)
        @JvmField val TYPE_14 = TaskDispatcher(14)
        @JvmField val TYPE_15 = TaskDispatcher(15)
        @JvmField val TYPE_19 = TaskDispatcher(19)
        @JvmField val TYPE_20 = TaskDispatcher(20)
        @JvmField val TYPE_21 = TaskDispatcher(21)
        @JvmField val TYPE_22 = TaskDispatcher(22)
        @JvmField val TYPE_23 = TaskDispatcher(23)
        @JvmField val TYPE_24 = TaskDispatcher(24)
        @JvmField val TYPE_25 = TaskDispatcher(25)
    }
}
