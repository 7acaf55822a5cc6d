/*
 * Wraps any content in a clickable Box. A click opens an AWT load dialog titled Select Menu, reads
 * the chosen file fully into memory, and then calls onResult.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Desktop picker of the menu document: a click on the content opens the system file chooser and
 * hands the chosen file's bytes, name and MIME type to onResult.
 */
class DesktopMenuScannerPickerProvider : MenuScannerPickerProvider {
    @Composable
    override fun MenuScannerPicker(onResult: (ByteArray, String, String) -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
        Box(modifier.clickable {
            try {
                val dialog = java.awt.FileDialog(null as java.awt.Frame?, "Select Menu", java.awt.FileDialog.LOAD)
                // Showing the dialog blocks until it closes, so the click handler waits for the
                // user's choice.
                dialog.isVisible = true
                val file = dialog.file
                val directory = dialog.directory
                // Cancelling leaves both null and nothing is sent.
                if (file != null && directory != null) {
                    val menuFile = java.io.File(directory, file)
                    // When the platform cannot probe the type, the generic binary MIME type is
                    // sent.
                    val mimeType = java.nio.file.Files.probeContentType(menuFile.toPath()) ?: "application/octet-stream"
                    onResult(menuFile.readBytes(), menuFile.name, mimeType)
                }
            } catch (e: Exception) {
                // Dialog or read errors are only printed, and onResult is not called.
                e.printStackTrace()
            }
        }) { content() }
    }
}
