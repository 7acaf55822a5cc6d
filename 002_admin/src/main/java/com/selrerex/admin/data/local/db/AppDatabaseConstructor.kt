package com.selrerex.admin.data.local.db

import androidx.room.RoomDatabaseConstructor

/**
 * One JVM program, so this is the single implementation: it returns the AppDatabase_Impl that
 * Room generated for this schema.
 */
object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    override fun initialize(): AppDatabase = AppDatabase_Impl()
}
