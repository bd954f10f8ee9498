package com.alrelio.datacollection.core.queue

import androidx.room.RoomDatabase
import logqueue.LoggerDao

abstract class LoggerDatabase : RoomDatabase() {
    /**
     * Room generates the implementation that supplies this DAO.
     */
    abstract val dao: LoggerDao

    @Volatile
    private var closed = false

    /** False once the store is closed: the queue then drops what it drains. */
    fun isAvailable(): Boolean = !closed

    override fun close() {
        closed = true
        super.close()
    }
}
