package com.selrerex.admin.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.ui.utils.CountryPhoneHelper

/**
 * Country search dialog over CountryPickerContent; the countries the app is localized for come first.
 */
@Composable
internal fun CountryPickerDialog(
    onCountrySelected: (String, String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val searchQuery = remember { mutableStateOf("") }
    val allCountries = CountryPhoneHelper.allCountries
    val query = searchQuery.value.trim()
    val filtered = allCountries.filter {
        it.name.contains(query, ignoreCase = true) || it.code.equals(query, ignoreCase = true) || it.dialCode.contains(query)
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text("Close") } },
        title = { Text("Select country") },
        text = {
            Column {
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    label = { Text("Search") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().height(360.dp),
                    content = CountryPickerContent(
                        listOf("IN", "TH", "SG", "MY", "ID", "VN", "PH", "AE", "SA", "US", "CA", "GB", "AU", "NZ"),
                        allCountries, filtered, searchQuery, onCountrySelected, onDismissRequest,
                    ),
                )
            }
        },
    )
}
