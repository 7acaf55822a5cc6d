package com.selrerex.admin

import androidx.compose.ui.window.application
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.di.platformModule
import com.selrerex.admin.di.sharedModule
import com.selrerex.admin.platform.DesktopSecurity
import com.selrerex.admin.platform.DesktopSyncWorker
import com.selrerex.admin.ui.theme.currentAppLocaleState
import java.util.Locale
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

fun main() {
    // ★ Security: Prevent Debugger Attachment immediately
    DesktopSecurity.preventDebuggerAttachment()

    // ★ Disable the experimental font fallback
    System.setProperty("compose.desktop.fonts.experimental.fallback", "false")

    // Start Koin only if it has not been started yet
    if (GlobalContext.getOrNull() == null) {
        // startKoin throws if a global Koin context already exists, so this check lets main run
        // again without failing.
        startKoin {
            modules(sharedModule, platformModule)
        }
    }
    
    // ★ Initialize localization state from persisted preference
    val startLang = TokenManager.getLanguageCode()
    currentAppLocaleState.value = startLang

    // ★ Set JVM default Locale so that locale-aware platform APIs follow the app's language setting.
    try {
        Locale.setDefault(Locale(startLang))
    } catch (e: Exception) {
        println("main: Failed to set JVM default locale - ${e.message}")
    }

    // Ensure DesktopSyncWorker is started.
    try {
        // This lookup needs Koin to be started first. If it fails, the error is printed and the
        // window still opens without background sync.
        val syncWorker = GlobalContext.get().scopeRegistry.rootScope.get<DesktopSyncWorker>()
        syncWorker.start()
    } catch (e: Exception) {
        println("main: Failed to start DesktopSyncWorker - ${e.message}")
    }

    // This call blocks until the application exits, so all setup must happen before it.
    application {
        SelreRexApp()
    }
}
