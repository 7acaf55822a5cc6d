/*
 * Runs one restaurant's cash drawer through CashRegisterViewModel. The screen reads uiState and
 * sends each action as a raw string amount, together with a callback that clears the input fields
 * when the view model runs it. A single amount field serves every step, and its label and buttons
 * switch on whether currentSession is null. With no session it opens one with an opening amount
 * and notes; with a session it records pay-ins and pay-outs and closes with the counted cash. Past
 * sessions from history appear below, using the same summary as the open session.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrerex.admin.network.CashRegisterSession
import com.selrerex.admin.ui.viewmodels.CashRegisterViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Cash register: open a session, record pay-ins and pay-outs, close with the counted cash, past sessions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CashRegisterScreen(restaurantId: String, navController: NavController) {
    // The key includes restaurantId, so each restaurant gets its own view model instance rather
    // than reusing one created for another restaurant.
    val viewModel = koinViewModel<CashRegisterViewModel>(key = "cash_$restaurantId") { parametersOf(restaurantId) }
    val state = viewModel.uiState.collectAsState().value
    val c = state.currencySymbol
    // The input fields are held here with remember, not in the view model, so they are lost when
    // the screen leaves composition. The view model sees them only when a button is pressed.
    val amount = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Cash register") },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } }
        )
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // An error stays on screen until Dismiss calls clearError.
            state.errorMessage?.let {
                Row {
                    Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                    TextButton(onClick = viewModel::clearError) { Text("Dismiss") }
                }
            }
            if (state.isLoading) Text("Loading…")
            val session = state.currentSession
            OutlinedTextField(amount.value, { amount.value = it }, label = {
                Text(if (session == null) "Opening amount" else "Amount (pay-in / pay-out) or counted cash")
            }, singleLine = true)
            if (session == null) {
                OutlinedTextField(notes.value, { notes.value = it }, label = { Text("Notes") }, singleLine = true)
                // A blank notes field is sent as null. The fields are cleared only when the view
                // model runs the callback, so until then the typed amount stays in place.
                Button(onClick = { viewModel.openSession(amount.value, notes.value.ifBlank { null }) { amount.value = ""; notes.value = "" } }) {
                    Text("Open session")
                }
            } else {
                SessionSummary(session, c)
                OutlinedTextField(description.value, { description.value = it }, label = { Text("Description") }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The same amount field feeds pay-in, pay-out and close. The type is passed as
                    // the string PAY_IN or PAY_OUT, and the transaction list below reads it back.
                    OutlinedButton(onClick = { viewModel.addTransaction("PAY_IN", amount.value, description.value) { amount.value = ""; description.value = "" } }) {
                        Text("Cash in")
                    }
                    OutlinedButton(onClick = { viewModel.addTransaction("PAY_OUT", amount.value, description.value) { amount.value = ""; description.value = "" } }) {
                        Text("Cash out")
                    }
                    // Closing sends the amount field as the counted cash and clears only the
                    // amount through its callback; blank notes are sent as null.
                    Button(onClick = { viewModel.closeSession(amount.value, notes.value.ifBlank { null }) { amount.value = "" } }) {
                        Text("Close with counted cash")
                    }
                }
                // Any transaction type other than PAY_OUT is labelled Cash in, and a missing
                // createdAt prints as empty text.
                session.transactions.forEach { t ->
                    Text("${t.createdAt ?: ""}  ${if (t.transactionType == "PAY_OUT") "Cash out" else "Cash in"}  $c${t.amount}  ${t.description}")
                }
            }
            HorizontalDivider()
            Text("Past sessions", style = MaterialTheme.typography.titleMedium)
            if (state.isHistoryLoading) Text("Loading…")
            // The open session is already summarised above, so history drops entries whose status
            // is OPEN.
            state.history.filter { it.status != "OPEN" }.forEach { SessionSummary(it, c) }
        }
    }
}

/** Expected against actual cash; the difference shows once the session is closed. */
@Composable
private fun SessionSummary(s: CashRegisterSession, c: String) {
    Column {
        Text("${s.status}  opened ${s.openedAt ?: ""} by ${s.openedByName ?: "-"}" + (s.closedAt?.let { "  closed $it" } ?: ""), fontWeight = FontWeight.SemiBold)
        Text("Opening $c${s.openingFloat}   Expected $c${s.expectedClosingAmount}" + (s.actualClosingAmount?.let { "   Actual $c$it" } ?: ""))
        // The difference appears only once an actual amount exists and parses as a number; an
        // expected amount that does not parse counts as 0. Example: actual 105.50 and expected
        // 100.00 give 5.5, shown as Difference: $5.50 in the error colour when the symbol is $.
        // Equal amounts show No difference in the primary colour.
        s.actualClosingAmount?.toDoubleOrNull()?.let { actual ->
            val diff = actual - (s.expectedClosingAmount.toDoubleOrNull() ?: 0.0)
            Text(if (diff == 0.0) "No difference" else "Difference: $c${"%.2f".format(diff)}",
                color = if (diff == 0.0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
        }
    }
}
