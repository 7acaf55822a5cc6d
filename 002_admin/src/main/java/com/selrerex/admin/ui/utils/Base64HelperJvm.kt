/*
 * Encodes bytes as standard Base64 text with '=' padding, turning each group of three input bytes
 * into four characters. Empty input gives an empty string.
 */
package com.selrerex.admin.ui.utils

object Base64HelperJvm {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

    fun encode(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices step 3) {
            val b0 = bytes[i].toInt() and 0xff
            // A value of -1 marks a byte missing from the last group.
            val b1 = if (i + 1 < bytes.size) bytes[i + 1].toInt() and 0xff else -1
            val b2 = if (i + 2 < bytes.size) bytes[i + 2].toInt() and 0xff else -1

            val c0 = b0 shr 2
            val c1 = ((b0 and 3) shl 4) or (if (b1 != -1) (b1 shr 4) else 0)
            val c2 = if (b1 != -1) ((b1 and 0xf) shl 2) or (if (b2 != -1) (b2 shr 6) else 0) else -1
            val c3 = if (b2 != -1) b2 and 0x3f else -1

            sb.append(ALPHABET[c0])
            sb.append(ALPHABET[c1])
            // With a final lone byte 0x4D, c0 = 19 ('T') and c1 = 16 ('Q'), then "==" is appended.
            sb.append(if (c2 != -1) ALPHABET[c2] else '=')
            sb.append(if (c3 != -1) ALPHABET[c3] else '=')
        }
        return sb.toString()
    }
}
