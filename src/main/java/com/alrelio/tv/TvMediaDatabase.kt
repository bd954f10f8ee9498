/*
 * Keeps one Room database of TV media and program rows per process, built on first use from the
 * application context. If its schema changes without a migration, its data is dropped.
 */
package com.alrelio.tv

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.resources5.MediaDao
import app.resources5.MediaMetadataDao

abstract class TvMediaDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: TvMediaDatabase? = null

        /**
         * The volatile read skips the lock once the database is built, and the second check keeps
         * concurrent first calls from building two.
         */
        fun getInstance(context: Context): TvMediaDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, TvMediaDatabase::class.java, "TvMediaDatabase")
                .fallbackToDestructiveMigration().build().apply {
                    INSTANCE = this
                }
        }
    }

    abstract fun getMediaDao(): MediaDao
    abstract fun getProgramDao(): MediaMetadataDao
}
