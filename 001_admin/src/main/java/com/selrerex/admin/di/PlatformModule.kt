/*
 * Koin module that binds the desktop platform services as singletons: the Room builder from
 * getDatabaseBuilder, the console printer service, the sync worker, and the sound and speech
 * helpers.
 */
package com.selrerex.admin.di

import androidx.room.RoomDatabase
import com.selrerex.admin.platform.DesktopSyncWorker
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.SoundHelper
import com.selrerex.admin.ui.utils.TextToSpeechService
import org.koin.dsl.module

val platformModule = module {
    single<RoomDatabase.Builder<AppDatabase>> {
        getDatabaseBuilder()
    }
    single<PrinterService> { DesktopPrinterService() }
    single<DesktopSyncWorker> { DesktopSyncWorker(get(), get(), get(), get(), get()) }
    single<SoundHelper> { SoundHelper() }
    single<TextToSpeechService> { TextToSpeechService() }
}
