/*
 * Supplies a desktop photo picker: a button that opens a native file dialog, reads the chosen file
 * fully into memory and hands its bytes and file name to the caller's callback. If the user
 * cancels or reading fails, the callback is not called.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DesktopPhotoPickerProvider : PhotoPickerProvider {
    @Composable
    override fun PhotoPickerButton(onImageSelected: (ByteArray, String) -> Unit, modifier: Modifier) {
        Button(
            onClick = {
                try {
                    val dialog = java.awt.FileDialog(null as java.awt.Frame?, "Select Photo", java.awt.FileDialog.LOAD)
                    // Preset as the dialog's file name; no FilenameFilter is set, so which files
                    // are listed depends on the platform dialog.
                    dialog.file = "*.jpg;*.jpeg;*.png"
                    // A LOAD dialog is modal, so this blocks until the user closes it; after a
                    // cancel, file and directory read back as null.
                    dialog.isVisible = true
                    val file = dialog.file
                    val directory = dialog.directory
                    if (file != null && directory != null) {
                        val imageFile = java.io.File(directory, file)
                        val bytes = imageFile.readBytes()
                        onImageSelected(bytes, imageFile.name)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            modifier = modifier
        ) {
            Text("Select Photo")
        }
    }
}
