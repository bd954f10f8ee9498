/*
 * Immutable value holding remaining days, hours and minutes, with text, hashing and equality
 * defined over all three fields.
 */
package app.license;

/**
 * Remaining license time split into days, hours and minutes.
 */
public final class LicenseTimeLeft {


    public final int days;
    public final int hours;
    public final int minutes;

    public LicenseTimeLeft(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public String toString() {
        return "LicenseTimeLeft(days=" + this.days + ", hours=" + this.hours + ", minutes=" + this.minutes + ")";
    }

    /**
     * Folds the fields in order with multiplier 31; for 1 day, 2 hours and 3 minutes this gives
     * (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        int result = this.days;
        result = result * 31 + this.hours;
        result = result * 31 + this.minutes;
        return result;
    }

    /**
     * The same reference is equal; otherwise only another LicenseTimeLeft with all three values
     * matching is equal, and null or other types give false.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LicenseTimeLeft) {
                LicenseTimeLeft other = (LicenseTimeLeft)o;
                if (this.days != other.days) {
                    return false;
                }

                if (this.hours != other.hours) {
                    return false;
                }

                if (this.minutes != other.minutes) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
