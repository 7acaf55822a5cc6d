package com.selrerex.admin.ui.utils

import java.util.Locale

actual object PlatformUtils {
    actual val systemCountryCode: String
        get() {
            val country: String? = Locale.getDefault().country
            // Falls back to "IN" when the system locale has no country
            return if (!country.isNullOrBlank()) country.uppercase() else "IN"
        }

    /**
     * Fixed string here, not read from build metadata.
     */
    actual val appVersion: String
        get() = "2.0.40"

    actual val platformName: String
        get() {
            // Matched by substring, so any OS name lacking "mac" or "win" reports linux.
            val os = System.getProperty("os.name").lowercase()
            return when {
                os.contains("mac") -> "macos"
                os.contains("win") -> "windows"
                else -> "linux"
            }
        }

    /**
     * returns the current time in epoch milliseconds.
     */
    actual fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
