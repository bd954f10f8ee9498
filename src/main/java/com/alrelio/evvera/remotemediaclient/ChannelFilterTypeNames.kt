package com.alrelio.evvera.remotemediaclient

import codec.CodecEnumIndex

/**
 * Names of the channel filtering screens' types, which travel as ints (1 favourites, 2 blocked,
 * 3 hidden): FilteringChannelsActivityTV puts a type's name in its intent and matches it by name.
 */
object ChannelFilterTypeNames {
    private val names = listOf("FAVOURITE", "BLOCKED", "HIDDEN")

    @JvmStatic
    fun nameOf(type: Int): String = names[CodecEnumIndex.ordinal(type)]
}
