package com.selrerex.admin.ui.utils

class DesktopTTS : TextToSpeechService {
    override fun speak(text: String, languageCode: String) {
        println("🗣️ Desktop TTS [$languageCode]: \"$text\"")
        // For this implementation, we simply log to console.
    }

    /**
     * speak never starts audio, so stopping only prints a message.
     */
    override fun stop() {
        println("🗣️ Desktop TTS stopped speaking")
    }
}
