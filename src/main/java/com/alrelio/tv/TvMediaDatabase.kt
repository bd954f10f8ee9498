package com.alrelio.tv

import android.content.Context
import app.dispatch.q_2
import app.dispatch.r_2
import app.resources5.MediaDao
import app.resources5.MediaMetadataDao

abstract class TvMediaDatabase : r_2() {
    companion object {
        @Volatile
        private var INSTANCE: TvMediaDatabase? = null

        /**
         * Once an instance exists, the volatile read skips the lock. The application context keeps
         * the database from holding an activity.
         */
        fun getInstance(context: Context): TvMediaDatabase = INSTANCE ?: synchronized(this) {
            q_2.a(context.applicationContext, TvMediaDatabase::class.java, "TvMediaDatabase")
                .c().b().apply {
                    INSTANCE = this
                }
        }
    }

    abstract fun getMediaDao(): MediaDao
    abstract fun getProgramDao(): MediaMetadataDao
}
