/*
 * Koin module that binds the desktop versions of platform services: a Room database builder
 * pointing at a file in the user's home folder, plus the printer, background sync worker, sound,
 * text-to-speech and billing implementations. Callers ask for the interface types and get these
 * classes. The database entry supplies a builder rather than an open database, so whoever resolves
 * it must still call build.
 */
package com.selrerex.admin.di

import androidx.room.Room
import androidx.room.RoomDatabase
import com.selrerex.admin.billing.InAppBillingManager
import com.selrerex.admin.billing.StubInAppBillingManager
import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.MIGRATION_23_24
import com.selrerex.admin.data.local.db.MIGRATION_24_25
import com.selrerex.admin.data.local.db.MIGRATION_25_26
import com.selrerex.admin.data.local.db.MIGRATION_26_27
import com.selrerex.admin.data.local.db.MIGRATION_27_28
import com.selrerex.admin.data.local.db.MIGRATION_28_29
import com.selrerex.admin.data.local.db.MIGRATION_29_30
import com.selrerex.admin.data.local.db.MIGRATION_30_31
import com.selrerex.admin.data.local.db.MIGRATION_31_32
import com.selrerex.admin.data.local.db.MIGRATION_32_33
import com.selrerex.admin.data.local.db.MIGRATION_33_34
import com.selrerex.admin.data.local.db.MIGRATION_34_35
import com.selrerex.admin.data.local.db.MIGRATION_35_36
import com.selrerex.admin.data.local.db.MIGRATION_36_37
import com.selrerex.admin.data.local.db.MIGRATION_37_38
import com.selrerex.admin.data.local.db.MIGRATION_38_39
import com.selrerex.admin.data.local.db.MIGRATION_39_40
import com.selrerex.admin.platform.DesktopPrinterService
import com.selrerex.admin.platform.DesktopSyncWorker
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.DesktopTTS
import com.selrerex.admin.ui.utils.SoundHelper
import com.selrerex.admin.ui.utils.TextToSpeechService
import org.koin.dsl.module
import java.io.File

/**
 * Each single is created lazily on its first lookup, and the same instance is then reused for the
 * life of the Koin application.
 */
val platformModule = module {
    // Room Database — 데스크톱 전용 로컬 DB (사용자 홈 디렉터리 아래)
    single<RoomDatabase.Builder<AppDatabase>> {
        // The path is fixed per OS user, so every launch by the same account reopens the same
        // database file.
        val userHome = System.getProperty("user.home")
        val appDataDir = File(userHome, "SelreRexAdminData")
        // Creates the folder and any missing parents before Room tries to open a file inside it,
        // which matters on first launch.
        if (!appDataDir.exists()) appDataDir.mkdirs()
        val dbFile = File(appDataDir, "selrerex.db")
        // Migrations form consecutive steps, so Room can chain them; a version-30 file runs 30_31
        // through 39_40 in order. On a downgrade, all tables are dropped instead of migrated.
        Room.databaseBuilder<AppDatabase>(name = dbFile.absolutePath)
            .addMigrations(
                MIGRATION_23_24,
                MIGRATION_24_25,
                MIGRATION_25_26,
                MIGRATION_26_27,
                MIGRATION_27_28,
                MIGRATION_28_29,
                MIGRATION_29_30,
                MIGRATION_30_31,
                MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34,
                MIGRATION_34_35,
                MIGRATION_35_36,
                MIGRATION_36_37,
                MIGRATION_37_38,
                MIGRATION_38_39,
                MIGRATION_39_40
            )
            .fallbackToDestructiveMigrationOnDowngrade(dropAllTables = true)
    }

    // Printer
    single<PrinterService> {
        DesktopPrinterService()
    }

    // Background Sync — BackgroundSyncScheduler 의존
    single { DesktopSyncWorker(get()) }

    // Audio — 효과음 + TTS
    single<SoundHelper> { DesktopSoundHelper() }
    // Bound to the interface type, so code that asks for TextToSpeechService receives this desktop
    // class.
    single<TextToSpeechService> { DesktopTTS() }

    // 데스크톱은 인앱 결제 미사용 — 스텁 구현 사용
    single<InAppBillingManager> { StubInAppBillingManager() }
}
