package com.alrelio.datacollection.core.queue

import androidx.room.RoomDatabase
import logqueue.LoggerDao

abstract class LoggerDatabase : RoomDatabase() {
    /**
     * Room generates the implementation that supplies this DAO.
     */
    abstract val dao: LoggerDao
}
