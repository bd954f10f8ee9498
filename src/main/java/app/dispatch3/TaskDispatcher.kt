/*
 * Acts as a failure listener, version extractor, task continuation, RxJava combiner and preference
 * change and click listener in a single class. None of the methods read type, so every shared
 * instance in the companion behaves the same. The preference callbacks store the
 * favourite-channels switch and post an EventBus event. The task and Rx callbacks either discard
 * their input or pair two metadata responses.
 */
package app.dispatch3

import android.content.Context
import android.util.Pair
import androidx.preference.Preference
import app.channellist2.FavouriteChannelsEvent
import com.alrelio.diamondcore.base.network.MetadataServiceResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import prefs.PrefStore

// Implements several callback interfaces at once; [type] selects the behaviour of each entry point.
class TaskDispatcher(@JvmField val type: Int) : OnFailureListener,
    LibraryVersionComponent.VersionExtractor<Any?>, SuccessContinuation<Any?, Any?>, BiFunction<Any, Any, Any>,
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun extract(context: Any?): String {
        // The argument must be a Context, or the cast throws ClassCastException; a null
        // applicationInfo yields an empty string instead of a version.
        val applicationInfo = (context as Context).applicationInfo
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // The new value must be a Boolean. Returning true tells the preference to accept the
        // change and update its own state.
        PrefStore.putBoolean("favourite_channels_activated", newValue as Boolean)

        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Each click posts a fresh event on the default bus, and returning true marks the click as
        // handled.
        EventBus.getDefault().post(FavouriteChannelsEvent())
        return true
    }

    override fun then(task: Any?): Task<Any?> {
        // The previous task's result is ignored, and the chain continues with an already-completed
        // task holding null.
        return Tasks.forResult(null)
    }

    override fun apply(o1: Any, o2: Any): Any {
        val metadata1 = o1 as MetadataServiceResponse
        val metadata2 = o2 as MetadataServiceResponse
        // Both inputs must be MetadataServiceResponse, or the cast throws. The result is an
        // android.util.Pair with the first response's metadata as first.
        return Pair(metadata1.metadata, metadata2.metadata)
    }

    /**
     * Failures are swallowed with no logging or retry.
     */
    override fun onFailure(exception: Exception) {}

    /**
     * Shared instances, one per type value, are created when the companion is first loaded.
     */
    companion object {
        @JvmField val TYPE_1 = TaskDispatcher(1)
        @JvmField val TYPE_4 = TaskDispatcher(4)
        @JvmField val TYPE_6 = TaskDispatcher(6)
        @JvmField val TYPE_11 = TaskDispatcher(11)
        @JvmField val TYPE_12 = TaskDispatcher(12)
        @JvmField val TYPE_14 = TaskDispatcher(14)
        @JvmField val TYPE_19 = TaskDispatcher(19)
        @JvmField val TYPE_20 = TaskDispatcher(20)
        @JvmField val TYPE_21 = TaskDispatcher(21)
        @JvmField val TYPE_22 = TaskDispatcher(22)
        @JvmField val TYPE_23 = TaskDispatcher(23)
        @JvmField val TYPE_24 = TaskDispatcher(24)
        @JvmField val TYPE_25 = TaskDispatcher(25)
    }
}
