package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.selrerex.admin.network.SelreRexApiClient
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * A counter screen pairs with a restaurant through the code the owner generated, then shows its
 * customer token display (submitPairing stores the pairing and navigates).
 */
@Composable
fun DisplayPairingScreen(navHostController: NavHostController) {
    val apiClient = koinInject<SelreRexApiClient>()
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Pair this display", style = MaterialTheme.typography.headlineMedium)
        Text("Enter the pairing code shown in the owner's app.")
        OutlinedTextField(code.value, { code.value = it.trim() }, label = { Text("Pairing code") }, singleLine = true)
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = { scope.launch { submitPairing(apiClient, code.value, navHostController, { isLoading.value = it }, { error.value = it }) } },
            enabled = !isLoading.value && code.value.isNotBlank()
        ) { Text(if (isLoading.value) "Pairing…" else "Pair") }
        TextButton(onClick = { navHostController.popBackStack() }) { Text("Back") }
    }
}
