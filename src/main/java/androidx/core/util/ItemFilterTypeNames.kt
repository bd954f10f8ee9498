package androidx.core.util

import codec.CodecEnumIndex

/**
 * Names of the item filtering screens' types, which travel as ints (1 excluded languages,
 * 2 restriction by age): FilteringItemsActivityTV puts a type's name in its intent and matches it
 * by name.
 */
object ItemFilterTypeNames {
    private val names = listOf("LANGUAGES", "AGE_RESTRICTION")

    @JvmStatic
    fun nameOf(type: Int): String = names[CodecEnumIndex.ordinal(type)]
}
