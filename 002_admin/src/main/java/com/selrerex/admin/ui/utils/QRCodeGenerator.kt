/*
 * Encodes text as a QR code with ZXing, turns the bit matrix into a BufferedImage and converts
 * that into a Compose ImageBitmap, 512 by 512 pixels unless other sizes are given, returning null
 * if any step throws.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Utility to generate QR Codes using ZXing library.
 * Returns a Compose-ready ImageBitmap.
 */
object QRCodeGenerator {
    fun generateQRCode(text: String, width: Int = 512, height: Int = 512): ImageBitmap? {
        try {
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height)
            val bufferedImage = MatrixToImageWriter.toBufferedImage(bitMatrix)
            return bufferedImage.toComposeImageBitmap()
        } catch (e: Exception) {
            // The error is only printed, so callers must handle the null result themselves.
            println("QR Error: ${e.message}")
            return null
        }
    }
}
