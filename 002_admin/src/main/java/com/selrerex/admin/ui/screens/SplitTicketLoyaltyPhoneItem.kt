/*
 * Renders a lazy-list item holding a single-line text field for a loyalty phone number, with a
 * phone keyboard. The field shows a local Compose state that starts from the view model's current
 * loyaltyPhone. It is changed through PhoneChangeAction, which receives both the view model and
 * that state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

// ── Loyalty phone row ─────────────────────────────────────────────────────────
internal class SplitTicketLoyaltyPhoneItem(
    private val viewModel: TableOrderViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Collecting uiState subscribes to the view model's state flow. Only its value at first
        // composition feeds the field, because the remembered state below ignores later changes. A
        // null loyaltyPhone starts the field empty.
        val uiState by viewModel.uiState.collectAsState()
        // Seeded once from the current loyalty phone; edits go through the change handler.
        val phoneValState = remember { mutableStateOf(uiState.loyaltyPhone ?: "") }
        val phoneVal by phoneValState
        // The handler is remembered per view model, so one instance survives recomposition. It is
        // given the MutableState itself rather than the current string.
        OutlinedTextField(
            value = phoneVal,
            onValueChange = remember(viewModel) { PhoneChangeAction(viewModel, phoneValState) },
            label = { Text("Loyalty phone") },
            leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
        )
    }


}
