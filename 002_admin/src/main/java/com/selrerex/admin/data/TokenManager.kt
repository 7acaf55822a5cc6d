/*
 * Keeps login credentials and small desktop settings in one properties file in the user's home
 * folder, loaded once when the object is first used. Getters read the copy held in memory, passing
 * token, phone, role and PIN values through EncryptionUtils.decrypt. Setters update that copy,
 * encrypting those same fields, and then rewrite the whole file.
 */
package com.selrerex.admin.data

import java.io.File
import java.util.Properties

object TokenManager {
    /**
     * Each save replaces the whole file with the current properties.
     */
    private val prefsFile = File(System.getProperty("user.home"), ".selrerex_prefs")
    private val properties = Properties()

    /**
     * Runs once, on first access to the object. A missing file leaves the properties empty, and a
     * read failure is only printed.
     */
    init {
        if (prefsFile.exists()) {
            try {
                prefsFile.inputStream().use { properties.load(it) }
            } catch (e: Exception) {
                println("TokenManager: Failed to load properties - ${e.message}")
            }
        }
    }

    /**
     * Errors are printed and swallowed, so callers cannot tell whether the change reached disk.
     * The value in memory stays changed either way.
     */
    private fun saveToDisk() {
        try {
            prefsFile.outputStream().use { properties.store(it, "SelreRex Desktop Tokens") }
            println("TokenManager: Successfully saved to ${prefsFile.absolutePath}")
        } catch (e: Exception) {
            println("TokenManager: Failed to save to disk - ${e.message}")
        }
    }

    /**
     * Renaming the JVM getter avoids a signature clash with getToken(), which this property just
     * delegates to.
     */
    @get:JvmName("tokenProperty")
    val token: String? get() = getToken()

    fun getToken(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("access_token"))
    }

    fun getRefreshToken(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("refresh_token"))
    }

    fun getPhoneNumber(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("phone_number"))
    }

    /**
     * When decrypt yields null, as for a missing entry, the role falls back to OWNER.
     */
    fun getUserRole(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("user_role")) ?: "OWNER"
    }

    fun saveNewAccessToken(newAccessToken: String) {
        properties.setProperty("access_token", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(newAccessToken))
        saveToDisk()
    }

    fun saveTokensAndPhone(token: String, refreshToken: String, phoneNumber: String, role: String) {
        properties.setProperty("access_token", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(token))
        properties.setProperty("refresh_token", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(refreshToken))
        properties.setProperty("phone_number", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(phoneNumber))
        properties.setProperty("user_role", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(role))
        saveToDisk()
    }

    /**
     * This also drops the PIN, the prompt flag and the paired restaurant. It keeps the language,
     * the last logged-in phone and the dismissal time.
     */
    fun clearTokenAndPhone() {
        properties.remove("access_token")
        properties.remove("refresh_token")
        properties.remove("phone_number")
        properties.remove("user_role")
        properties.remove("security_pin")
        properties.remove("dont_show_pin_prompt")
        properties.remove("paired_restaurant_id")
        saveToDisk()
    }
    fun getPin(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("security_pin"))
    }

    fun savePin(pin: String) {
        properties.setProperty("security_pin", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(pin))
        saveToDisk()
    }

    fun clearPin() {
        properties.remove("security_pin")
        saveToDisk()
    }

    /**
     * A missing entry reads as false. toBoolean accepts only a case-insensitive "true", so any
     * other text is also false.
     */
    fun getDontShowPinPrompt(): Boolean {
        return properties.getProperty("dont_show_pin_prompt")?.toBoolean() ?: false
    }

    fun setDontShowPinPrompt(value: Boolean) {
        properties.setProperty("dont_show_pin_prompt", value.toString())
        saveToDisk()
    }

    /**
     * Unlike the credentials, the paired id, the language code, the prompt flag and the dismissal
     * time are stored as plain text.
     */
    fun getPairedRestaurantId(): String? {
        return properties.getProperty("paired_restaurant_id")
    }

    fun savePairedRestaurantId(restaurantId: String) {
        properties.setProperty("paired_restaurant_id", restaurantId)
        saveToDisk()
    }

    fun getLanguageCode(): String {
        return properties.getProperty("language_code") ?: "en"
    }

    /**
     * The code is saved first, then sent to the UI locale state, then set as the JVM default. A
     * locale failure is only printed and does not undo the first two steps.
     */
    fun saveLanguageCode(code: String) {
        properties.setProperty("language_code", code)
        saveToDisk()
        com.selrerex.admin.ui.theme.currentAppLocaleState.value = code
        try {
            java.util.Locale.setDefault(java.util.Locale(code))
        } catch (e: Exception) {
            println("TokenManager: Failed to set JVM default locale - ${e.message}")
        }
    }

    fun getLastLoggedInPhone(): String? {
        return com.selrerex.admin.data.local.security.EncryptionUtils.decrypt(properties.getProperty("last_logged_in_phone_number"))
    }

    fun saveLastLoggedInPhone(phone: String) {
        properties.setProperty("last_logged_in_phone_number", com.selrerex.admin.data.local.security.EncryptionUtils.encrypt(phone))
        saveToDisk()
    }

    /**
     * A missing or unparsable entry yields 0.
     */
    fun getPinPromptDismissedTime(): Long {
        return properties.getProperty("pin_prompt_dismissed_time")?.toLongOrNull() ?: 0L
    }

    fun savePinPromptDismissedTime(time: Long) {
        properties.setProperty("pin_prompt_dismissed_time", time.toString())
        saveToDisk()
    }
}
