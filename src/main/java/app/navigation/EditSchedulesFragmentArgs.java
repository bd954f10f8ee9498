/*
 * Carries the two arguments a schedule-editing destination receives, a Schedule and a name, and
 * rebuilds them from a navigation Bundle. fromBundle checks schedule before name and throws on the
 * first key that is missing or holds null, so a built instance has two non-null fields. equals and
 * hashCode both depend on the same two fields, so equal instances hash alike.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.util.ViewHelpers;
import com.alrelio.wifimeshlib.network.MeshApi.Schedule;

import java.io.Serializable;

public final class EditSchedulesFragmentArgs implements NavArgs {
    @NonNull
    public final Schedule schedule;
    @NonNull
    public final String name;

    public EditSchedulesFragmentArgs(@NonNull Schedule schedule, @NonNull String name) {
        this.schedule = schedule;
        this.name = name;
    }

    public static final EditSchedulesFragmentArgs fromBundle(Bundle bundle) {
        ensureParameterNotNull(bundle, "bundle");
        // Lets the Bundle find the Schedule class when it unmarshals the stored value.
        bundle.setClassLoader(EditSchedulesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("schedule")) {
            throw new IllegalArgumentException("Required argument \"schedule\" is missing and does not have an android:defaultValue");
        }
        // Tests the Schedule class, not the stored value: if the type is neither Parcelable nor
        // Serializable, every call fails here the same way.
        if (!Parcelable.class.isAssignableFrom(Schedule.class)
                && !Serializable.class.isAssignableFrom(Schedule.class)) {
            throw new UnsupportedOperationException(Schedule.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get returns an untyped value, so a stored object of another type fails this cast
        // with ClassCastException.
        Schedule schedule = (Schedule) bundle.get("schedule");
        if (schedule == null) {
            throw new IllegalArgumentException("Argument \"schedule\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        String name = bundle.getString("name");
        if (name == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        return new EditSchedulesFragmentArgs(schedule, name);
    }

    @NonNull
    @Override
    public String toString() {
        Schedule schedule = this.schedule;
        String name = this.name;
        return "MeshEditSchedulesFragmentArgs(schedule=" + schedule + ", name=" + name + ")";
    }

    @Override
    public int hashCode() {
        int scheduleHash = this.schedule.hashCode();
        // Example: a schedule hash of 2 and a name hash of 5 give 2 * 31 + 5 = 67.
        return scheduleHash * 31 + this.name.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditSchedulesFragmentArgs)) {
            return false;
        } else {
            EditSchedulesFragmentArgs args = (EditSchedulesFragmentArgs)other;
            if (!ViewHelpers.equalsNullSafe(this.schedule, args.schedule)) {
                return false;
            } else {
                return ViewHelpers.equalsNullSafe(this.name, args.name);
            }
        }
    }
}
