/*
 * Orders language options by their language value using compareValues, with nulls placed first.
 */
package app.authority

import app.feed2.ExcludedLanguage

class LanguageComparator : Comparator<ExcludedLanguage> {
    override fun compare(lhs: ExcludedLanguage, rhs: ExcludedLanguage): Int {
        val leftLanguage = lhs.language
        val rightLanguage = rhs.language

        return compareValues(leftLanguage, rightLanguage)
    }
}
