/*
 * Callers pass text with a language code, and stop ends speaking.
 */
package com.selrerex.admin.ui.utils

/**
 * Platform-specific text-to-speech, for reading text aloud in a given language.
 */
interface TextToSpeechService {
    fun speak(text: String, languageCode: String)
    fun stop()
}
