/*
 * Holds an age limit and an exclusion flag as an observable list item, passing both to
 * ObservableItem and keeping its own copies. Equality and hashing use only the age and the flag.
 * getSummary builds user-facing text through the application's resources, choosing the text by
 * whether an age is set.
 */
package app.feed2;

import com.alrelio.diamondcore.base.DiamondApplication;

import java.io.Serializable;

import app.resources4.StringResources;

public final class AgeRestriction extends ObservableItem<Integer> implements Serializable {
    public final int age;
    public boolean isExcluded;

    public AgeRestriction(int age, boolean isExcluded) {
        super(age, isExcluded);
        this.age = age;
        this.isExcluded = isExcluded;
    }

    @Override
    public boolean equals(Object other) {
        // Two restrictions are equal when both age and flag match; any other type falls back to
        // ObservableItem's equality.
        if (other instanceof AgeRestriction) {
            AgeRestriction otherAge = (AgeRestriction) other;
            return otherAge.isExcluded() == isExcluded() && otherAge.getAge() == getAge();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses, so age 12 excluded gives 12*31+1231
        // = 1603.
        return getAge() * 31 + (isExcluded() ? 1231 : 1237);
    }

    @Override public boolean isExcluded() {
        return isExcluded;
    }

    public int getAge() {
        return value2();
    }

    public Integer value2() {
        return age;
    }

    @Override public String getSummary() {
        // A positive age picks the summary that formats the age, so 16 is inserted into it; zero
        // or a negative age picks the fixed summary without a number.
        return getAge() > 0 ? DiamondApplication.Companion.getInstance().getBaseContext().getResources().getString(StringResources.s_settings_parental_restriction_by_age_summary_2, getAge()) :
        DiamondApplication.Companion.getInstance().getBaseContext().getResources().getString(StringResources.s_settings_parental_restriction_by_age_summary_1);
    }

    @Override
    public String toString() {
        Integer value = value2();
        boolean excluded = isExcluded;
        return "AgeRestriction(value=" + value + ", isExcluded=" + excluded + ")";
    }
}
