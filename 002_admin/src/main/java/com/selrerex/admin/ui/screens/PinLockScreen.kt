package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.selrerex.admin.data.TokenManager

/**
 * Locks a signed-in device: the PIN saved in TokenManager unlocks it, a wrong one is refused and
 * cleared; logging out leaves the lock.
 */
@Composable
fun PinLockScreen(
    onPinSuccess: () -> Unit,
    onLogout: () -> Unit,
) {
    val pin = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val unlock = {
        if (pin.value == TokenManager.getPin()) {
            onPinSuccess()
        } else {
            error.value = "Incorrect PIN"
            pin.value = ""
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text("Enter PIN to unlock", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = pin.value,
            onValueChange = { pin.value = it.filter(Char::isDigit); error.value = null },
            label = { Text("PIN") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.widthIn(max = 320.dp),
        )
        Button(onClick = unlock, enabled = pin.value.isNotEmpty()) { Text("Unlock") }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        TextButton(onClick = onLogout) { Text("Log out") }
    }
}
