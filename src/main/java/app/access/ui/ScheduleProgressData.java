/*
 * Pairs a schedule with a numeric id for a progress row. The constructor always sets title to
 * null, and schedule is the only mutable field; equality and hashing combine id, title and
 * schedule.
 */
package app.access.ui;

import app.util.ViewHelpers;

import com.alrelio.wifimeshlib.network.MeshApi;

public final class ScheduleProgressData implements ItemData {
    public final long id;
    public final String title;
    public MeshApi.Schedule schedule;

    public ScheduleProgressData(long id, MeshApi.Schedule schedule) {
        this.id = id;
        this.title = null;
        this.schedule = schedule;
    }

    @Override
    public final String toString() {
        return "ScheduleProgressData(id=" + this.id + ", title=" + this.title + ", schedule=" + this.schedule + ')';
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by XOR-ing its high and low 32 bits. schedule.hashCode()
        // is called directly, so hashing needs a non-null schedule, while equals accepts null.
        int result = ((int) (id ^ id >>> 32) * 31 + (title == null ? 0 : title.hashCode())) * 31;
        return schedule.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleProgressData)) {
            return false;
        }
        ScheduleProgressData other = (ScheduleProgressData) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!ViewHelpers.equalsNullSafe(this.title, other.title)) {
            return false;
        }
        return ViewHelpers.equalsNullSafe(this.schedule, other.schedule);
    }
}
