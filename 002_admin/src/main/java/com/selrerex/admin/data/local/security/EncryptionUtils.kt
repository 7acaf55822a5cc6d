/*
 * Loads one key lazily and shares it between encrypt and decrypt for the whole run of the process.
 * If the key file is lost or replaced, every value encrypted earlier fails to decrypt, and decrypt
 * returns null for it instead of throwing.
 */
package com.selrerex.admin.data.local.security

import java.io.File
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM encryption of the values TokenManager stores. The 256-bit key is made on first use and
 * kept in the user's home directory beside TokenManager's file. Each value is stored as Base64 of
 * a random 12-byte IV followed by the ciphertext.
 */
object EncryptionUtils {
    /**
     * The key file sits in the home directory of the user running the program.
     */
    private val keyFile = File(System.getProperty("user.home"), ".selrerex_key")

    /**
     * The key is read or created on the first call to encrypt or decrypt, and then kept for the
     * life of the process.
     */
    private val key: SecretKey by lazy {
        if (keyFile.exists()) {
            // The stored Base64 is trimmed first, so a trailing newline in the file does not break
            // decoding.
            SecretKeySpec(Base64.getDecoder().decode(keyFile.readText().trim()), "AES")
        } else {
            val newKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            keyFile.writeText(Base64.getEncoder().encodeToString(newKey.encoded))
            // Takes read permission away from everyone, then gives it back to the owner only.
            keyFile.setReadable(false, false)
            keyFile.setReadable(true, true)
            newKey
        }
    }

    fun encrypt(plainText: String): String {
        // A new random IV on every call means the same text encrypts to a different result each
        // time.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // For a 5-byte text the stored bytes are a 12-byte IV, 5 bytes of ciphertext and a 16-byte
        // tag, 33 bytes in all, which Base64 turns into 44 characters.
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Returns null for a missing value or one that does not decrypt with this key.
     */
    fun decrypt(encoded: String?): String? {
        // Returns before the key is used, so null or empty input never reads or creates the key
        // file.
        if (encoded.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.getDecoder().decode(encoded)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 bytes are the IV; input shorter than that throws here and ends up as
            // null.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
            // The rest is the ciphertext with its tag; a tag that does not match throws instead of
            // returning altered text.
            String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
        } catch (e: Exception) {
            // Bad Base64, a wrong key and altered data all end up here as null.
            null
        }
    }
}
