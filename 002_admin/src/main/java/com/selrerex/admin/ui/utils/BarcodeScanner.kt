/*
 * A modal dialog takes a barcode as text. The field gets focus on open, and either Enter or OK
 * passes the trimmed code to onBarcodeScanned. Submitting does not hide the dialog, so closing is
 * left to the caller and onDismiss.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

/**
 * Desktop scanner: a keyboard-wedge scanner types the code and Enter into the focused field, so the
 * same field also takes a code typed by hand. A blank code is not passed on.
 */
@Composable
fun BarcodeScanner(onBarcodeScanned: (String) -> Unit, onDismiss: () -> Unit) {
    var code by remember { mutableStateOf("") }
    val focus = remember { FocusRequester() }
    // Trims before passing the code on, so " 8901234 " arrives as "8901234".
    val submit = { if (code.isNotBlank()) onBarcodeScanned(code.trim()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Scan barcode") },
        text = {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                label = { Text("Scan or type the code, then Enter") },
                singleLine = true,
                modifier = Modifier.focusRequester(focus).onPreviewKeyEvent {
                    // Handled in the preview pass, so the Enter press is consumed before the field
                    // sees it. Only KeyDown counts, so one press submits once.
                    if (it.key == Key.Enter && it.type == KeyEventType.KeyDown) { submit(); true } else false
                }
            )
        },
        confirmButton = { TextButton(onClick = submit) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
    // Focus is requested in an effect, after the first composition has attached the FocusRequester
    // to the field.
    LaunchedEffect(Unit) { focus.requestFocus() }
}
