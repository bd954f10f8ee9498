/*
 * Event posted after a language's excluded flag changes, carrying the ExcludedLanguage object
 * itself. equals and hashCode delegate to that object, so two events for equal languages compare
 * equal.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import app.feed2.ExcludedLanguage;


public final class ExcludedLanguagesUpdated {
    public final ExcludedLanguage language;

    public ExcludedLanguagesUpdated(ExcludedLanguage excludedLanguage) {
        // Null is rejected at construction, so hashCode can call language.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(excludedLanguage, "languageISO");
        this.language = excludedLanguage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExcludedLanguagesUpdated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, ((ExcludedLanguagesUpdated) obj).language)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.language.hashCode();
    }

    @Override
    public final String toString() {
        return "ExcludedLanguagesUpdated(languageISO=" + this.language + ')';
    }
}
