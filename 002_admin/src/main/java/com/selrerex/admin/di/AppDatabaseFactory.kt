/*
 * Exposes database construction as a Koin definition function that ignores its parameters and
 * finishes a Room builder already registered in the scope. The driver, query dispatcher and open
 * callback must be set before build(), so every connection Room opens gets them.
 */
package com.selrerex.admin.di

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import com.selrerex.admin.data.local.db.AppDatabase

/**
 * Builds the Room database on the bundled SQLite driver. Each opened
 * connection gets WAL journal mode, NORMAL sync and a 5 s busy timeout.
 */
internal object AppDatabaseFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, AppDatabase> {
    /**
     * Koin passes the resolving scope here, and get throws if no builder for AppDatabase is
     * defined in it.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): AppDatabase =
        scope.get<RoomDatabase.Builder<AppDatabase>>()
            .setDriver(BundledSQLiteDriver())
            .setQueryCoroutineContext(kotlinx.coroutines.Dispatchers.Default)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onOpen(connection: SQLiteConnection) {
                    super.onOpen(connection)
                    // WAL lets readers keep working while a write commits, and NORMAL sync is the
                    // usual pairing with it.
                    connection.execSQL("PRAGMA journal_mode = WAL;")
                    connection.execSQL("PRAGMA synchronous = NORMAL;")
                    // The value is in milliseconds, so a locked database is waited on for up to
                    // 5000 ms before the statement fails as busy.
                    connection.execSQL("PRAGMA busy_timeout = 5000;")
                }
            })
            .build()
}
