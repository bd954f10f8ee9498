/*
 * Describes one navigation step whose destination is the action id from ResourceIds2, carrying a
 * Schedule and a name. Navigation reads getActionId for the target and getArguments for a Bundle
 * with the keys "schedule" and "name". equals and hashCode use the same two fields, so instances
 * with equal fields compare and hash alike.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.network.MeshApi.Schedule
import java.io.Serializable

internal class ActionToEditSchedules(
    val schedule: Schedule,
    val name: String,
): NavDirections {
    override fun getActionId(): Int = ResourceIds2.action_meshAccessControlFragment_to_meshEditSchedulesFragment
    override fun getArguments(): Bundle = Bundle().apply {
            // region Putting schedule
            val objSchedule = schedule
            // The branch depends on Schedule's class, not the instance, so every call takes the
            // same path, and Parcelable wins when both interfaces apply. If neither applies, the
            // exception is thrown only when getArguments runs, not when the object is built.
            if (Parcelable::class.java.isAssignableFrom(Schedule::class.java)) {
                putParcelable("schedule", objSchedule as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Schedule::class.java)) {
                putSerializable("schedule", objSchedule as Serializable)
            } else {
                throw UnsupportedOperationException(Schedule::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endregion
            putString("name", name)
        }

    override fun hashCode(): Int {
        // Folds the field hashes in field order with the multiplier 31, e.g. schedule hash 2 and
        // name hash 5 give 31 * 2 + 5 = 67.
        var result = schedule.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMeshAccessControlFragmentToMeshEditSchedulesFragment(schedule=$schedule, name=${name})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToEditSchedules) return false

        if (schedule != other.schedule) return false
        if (name != other.name) return false

        return true
    }
}
