/*
 * Three restaurant settings screens: chefs, UPI ids, and Stripe plus Indian gateway payment
 * settings. Each screen gets a Koin view model keyed by restaurant, collects its uiState flow and
 * fetches once per restaurant id. It then draws lists and dialogs straight from that state, and
 * every button calls back into the view model, which publishes the new state the screen redraws
 * from. Adding or deleting a UPI id takes two steps: a Send OTP button first, then the real action
 * with the typed code. The payment form keeps local edits seeded from the loaded settings and
 * saves a modified copy of them.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.utils.DesktopPhotoPickerProvider
import com.selrerex.admin.ui.utils.PlatformUtils
import com.selrerex.admin.ui.utils.copyToClipboard
import com.selrerex.admin.ui.viewmodels.StripeConnectViewModel
import com.selrerex.admin.ui.viewmodels.TeamViewModel
import com.selrerex.admin.ui.viewmodels.UpiViewModel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Chefs of the restaurant: add (name, phone, photo), edit, delete, and a chef's sign-in token.
 */
@Composable
fun ChefTeamScreen(restaurantId: String) {
    // The key gives each restaurant its own TeamViewModel, so opening another restaurant does not
    // show the previous one's chefs or dialog fields.
    val viewModel = koinViewModel<TeamViewModel>(key = "team-$restaurantId")
    val apiClient = koinInject<SelreRexApiClient>()
    val state by viewModel.uiState.collectAsState()
    // This scope is tied to the composition, so a token request still running when the screen
    // leaves is cancelled and never sets tokenText.
    val scope = rememberCoroutineScope()
    // Holds either the generated token or an error text. Any non-null value opens the dialog at
    // the bottom, and setting it back to null closes it.
    val tokenText = remember { mutableStateOf<String?>(null) }
    // Read once and bound into both save lambdas below, so add and edit use the same country code.
    val countryCode = remember { PlatformUtils.getSystemCountryCode() }
    // Runs on first composition and again only when restaurantId changes, not on every
    // recomposition.
    LaunchedEffect(restaurantId) { viewModel.fetchChefs(restaurantId) }
    // Chefs are drawn with forEach in a scrolling Column, so every card is composed at once rather
    // than lazily.
    Column(Modifier.fillMaxSize().padding(12.dp).verticalScroll(rememberScrollState())) {
        Button(onClick = viewModel::onAddChefClicked) { Text("Add chef") }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.reconnecting) Text("Offline, reconnecting…")
        state.chefs.forEach { chef ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // A chef without a name or phone gets an empty line rather than the text
                        // null.
                        Text(chef.user.name ?: "", style = MaterialTheme.typography.titleMedium)
                        Text(chef.user.phoneNumber ?: "")
                        if (chef.profilePicture != null) Text("Photo set")
                    }
                    TextButton(onClick = { viewModel.onEditChefClicked(chef) }) { Text("Edit") }
                    TextButton(onClick = {
                        scope.launch {
                            // The try turns a failed call into dialog text instead of letting the
                            // exception escape the coroutine. On success, also copies the token
                            // and still yields it, so the clipboard and the dialog hold the same
                            // value.
                            tokenText.value = try {
                                apiClient.generateChefAuthToken(restaurantId, chef.id).token.also { copyToClipboard(it) }
                            } catch (e: Exception) {
                                "Failed to generate token: ${e.message}"
                            }
                        }
                    }) { Text("Sign-in token") }
                    // Delete is sent at once with no confirmation step, and the list changes only
                    // when the view model's state does.
                    TextButton(onClick = { viewModel.deleteChef(restaurantId, chef.id) }) { Text("Delete") }
                }
            }
        }
    }
    // Add and edit share ChefDialog and differ only in which state fields and view model callbacks
    // are passed. countryCode is captured here in the save lambda.
    if (state.isAddDialogVisible) {
        ChefDialog("Add chef", state.newChefName, viewModel::onNewChefNameChange, state.newChefPhone, viewModel::onNewChefPhoneChange,
            state.newChefImageName, viewModel::onNewChefImageSelected, state.addError,
            { viewModel.onSaveNewChef(countryCode) }, viewModel::onAddChefDialogDismiss)
    }
    if (state.isEditDialogVisible) {
        ChefDialog("Edit chef", state.editChefName, viewModel::onEditChefNameChange, state.editChefPhone, viewModel::onEditChefPhoneChange,
            state.editChefImageName, viewModel::onEditChefImageSelected, state.editError,
            { viewModel.onSaveEditedChef(countryCode) }, viewModel::onEditChefDialogDismiss)
    }
    // Both a click outside the dialog and the OK button clear tokenText, which removes the dialog.
    tokenText.value?.let {
        AlertDialog(
            onDismissRequest = { tokenText.value = null },
            title = { Text("Chef sign-in token (copied)") },
            text = { Text(it) },
            confirmButton = { TextButton(onClick = { tokenText.value = null }) { Text("OK") } }
        )
    }
}

/**
 * Stateless: every field value comes from the caller and every edit goes back through a callback,
 * so the dialog always shows what the view model holds after each change.
 */
@Composable
private fun ChefDialog(
    title: String, name: String, onName: (String) -> Unit, phone: String, onPhone: (String) -> Unit,
    imageName: String?, onImage: (ByteArray, String) -> Unit, error: String?, onSave: () -> Unit, onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                OutlinedTextField(name, onName, label = { Text("Name") }, singleLine = true)
                OutlinedTextField(phone, onPhone, label = { Text("Phone") }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The picker hands over the image bytes and file name, and the name returns as
                    // imageName from the caller's state for the label beside it.
                    DesktopPhotoPickerProvider().PhotoPickerButton(onImage, Modifier)
                    // Shows Photo until a file has been picked.
                    Text("  " + (imageName ?: "Photo"))
                }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = { TextButton(onClick = onSave) { Text("Save") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/**
 * UPI ids of the restaurant: add or delete after an OTP to the owner's phone, set active, mark business.
 */
@Composable
fun UpiSettingsScreen(restaurantId: String) {
    // Keyed per restaurant like the chef screen, so UPI lists and dialog flags are not shared
    // between restaurants.
    val viewModel = koinViewModel<UpiViewModel>(key = "upi-$restaurantId")
    val state by viewModel.uiState.collectAsState()
    // The signed-in phone number, read once and empty when TokenManager has none. It is shown in
    // both OTP labels and passed to every OTP request and confirm call.
    val phone = remember { TokenManager.getPhoneNumber() ?: "" }
    LaunchedEffect(restaurantId) { viewModel.fetchUpiIds(restaurantId) }
    Column(Modifier.fillMaxSize().padding(12.dp).verticalScroll(rememberScrollState())) {
        Button(onClick = viewModel::onAddUpiClicked) { Text("Add UPI id") }
        // The same message also appears inside whichever dialog is open. The OK here clears it
        // through dismissMessage.
        state.message?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, Modifier.weight(1f))
                TextButton(onClick = viewModel::dismissMessage) { Text("OK") }
            }
        }
        state.upiIds.forEach { upi ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(upi.upi_id, style = MaterialTheme.typography.titleMedium)
                        // For example, an enabled business id reads Active · Business, and a
                        // disabled personal one reads just Inactive.
                        Text((if (upi.is_enabled) "Active" else "Inactive") + if (upi.isBusiness) " · Business" else "")
                    }
                    // Disabled for the id that is already enabled, so this button can only switch
                    // activity to another id.
                    TextButton(onClick = { viewModel.setUpiActive(restaurantId, upi) }, enabled = !upi.is_enabled) { Text("Set active") }
                    // The label names the state the toggle will switch to.
                    TextButton(onClick = { viewModel.toggleUpiBusiness(restaurantId, upi) }) { Text(if (upi.isBusiness) "Mark personal" else "Mark business") }
                    // Only records the chosen id in state. The delete itself, with its OTP,
                    // happens in the dialog that upiToDelete opens below.
                    TextButton(onClick = { viewModel.onDeleteUpiClicked(upi) }) { Text("Delete") }
                }
            }
        }
    }
    // The four remember calls sit inside this if, so they leave composition when the dialog
    // closes, and a reopened dialog starts empty and unchecked.
    if (state.showAddUpiDialog) {
        val upiId = remember { mutableStateOf("") }
        val otp = remember { mutableStateOf("") }
        val isBusiness = remember { mutableStateOf(false) }
        val isEnabled = remember { mutableStateOf(false) }
        // Before isAddUpiOtpSent, the confirm button asks for an OTP to phone; after it, the
        // button submits the id, both flags and the typed code. Both buttons are disabled while
        // isSubmitting, so a second tap cannot send a second request.
        AlertDialog(
            onDismissRequest = viewModel::onAddUpiDialogDismiss,
            title = { Text("Add UPI id") },
            text = {
                Column {
                    OutlinedTextField(upiId.value, { upiId.value = it }, label = { Text("UPI id") }, singleLine = true)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(isBusiness.value, { isBusiness.value = it }); Text("Business account")
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(isEnabled.value, { isEnabled.value = it }); Text("Active")
                    }
                    // The code field appears only once the view model reports the OTP as sent.
                    if (state.isAddUpiOtpSent) OutlinedTextField(otp.value, { otp.value = it }, label = { Text("OTP sent to $phone") }, singleLine = true)
                    state.message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                if (state.isAddUpiOtpSent) TextButton(onClick = { viewModel.onAddUpiSubmit(restaurantId, upiId.value, isEnabled.value, isBusiness.value, otp.value, phone) },
                    enabled = !state.isSubmitting) { Text("Add") }
                else TextButton(onClick = { viewModel.requestAddUpiOtp(phone) }, enabled = !state.isSubmitting) { Text("Send OTP") }
            },
            dismissButton = { TextButton(onClick = viewModel::onAddUpiDialogDismiss) { Text("Cancel") } }
        )
    }
    // A non-null upiToDelete opens this dialog. Its otp is remembered inside the let, so it resets
    // each time the dialog closes.
    state.upiToDelete?.let { upi ->
        val otp = remember { mutableStateOf("") }
        // The same two steps as adding: Send OTP, then Delete with the code, both disabled while
        // isDeleting.
        AlertDialog(
            onDismissRequest = viewModel::onDeleteUpiDialogDismiss,
            title = { Text("Delete ${upi.upi_id}") },
            text = {
                Column {
                    if (state.isDeleteOtpSent) OutlinedTextField(otp.value, { otp.value = it }, label = { Text("OTP sent to $phone") }, singleLine = true)
                    state.message?.let { Text(it) }
                }
            },
            confirmButton = {
                if (state.isDeleteOtpSent) TextButton(onClick = { viewModel.onDeleteUpiConfirm(restaurantId, otp.value, phone) }, enabled = !state.isDeleting) { Text("Delete") }
                else TextButton(onClick = { viewModel.requestDeleteUpiOtp(phone) }, enabled = !state.isDeleting) { Text("Send OTP") }
            },
            dismissButton = { TextButton(onClick = viewModel::onDeleteUpiDialogDismiss) { Text("Cancel") } }
        )
    }
}

/**
 * These read and write the flag through the MutableState passed in, so the text field and
 * RazorpaySecretToggleButton work on one shared flag.
 */
internal fun isRazorpaySecretVisible(state: MutableState<Boolean>): Boolean = state.value
internal fun setRazorpaySecretVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Stripe onboarding and status, and the Razorpay / payment settings of the restaurant.
 */
@Composable
fun StripeConnectScreen(restaurantId: String) {
    // Keyed per restaurant, as on the other two screens.
    val viewModel = koinViewModel<StripeConnectViewModel>(key = "stripe-$restaurantId")
    val state by viewModel.uiState.collectAsState()
    // Set by the onboarding callback and kept only in this composition, so the link is gone once
    // the screen is left.
    val onboardingUrl = remember { mutableStateOf<String?>(null) }
    // Fetches status once per restaurant id; Refresh status calls the same fetch again.
    LaunchedEffect(restaurantId) { viewModel.fetchStripeStatus(restaurantId) }
    val settings = state.paymentSettings
    // Keyed on settings, so whenever the view model publishes different paymentSettings, the
    // provider, key id, secret and mode are reseeded and unsaved edits are dropped. A null
    // provider shows as NONE.
    val provider = remember(settings) { mutableStateOf(settings.indianPgProvider ?: "NONE") }
    val keyId = remember(settings) { mutableStateOf(settings.razorpayMerchantKeyId ?: "") }
    // The secret is never filled from settings. The field label uses hasRazorpaySecret to show
    // whether one is already saved.
    val secret = remember(settings) { mutableStateOf("") }
    // Not keyed on settings, so the show or hide choice survives a reload of the settings.
    val showSecret = remember { mutableStateOf(false) }
    val mode = remember(settings) { mutableStateOf(settings.checkoutPaymentMode) }
    Column(Modifier.fillMaxSize().padding(12.dp).verticalScroll(rememberScrollState())) {
        state.message?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, Modifier.weight(1f))
                TextButton(onClick = viewModel::dismissMessage) { Text("OK") }
            }
        }
        Text("Stripe", style = MaterialTheme.typography.titleMedium)
        Text(if (state.isConnected) "Connected: ${state.stripeAccountId}" else "Not connected")
        Text(if (state.detailsSubmitted) "Details submitted" else "Details not submitted yet")
        Row {
            // The callback receives the onboarding URL, which is shown below and copied. The
            // button stays disabled while isOnboardingLoading.
            Button(onClick = { viewModel.requestOnboardingUrl(restaurantId) { onboardingUrl.value = it; copyToClipboard(it) } },
                enabled = !state.isOnboardingLoading) { Text("Start onboarding") }
            TextButton(onClick = { viewModel.fetchStripeStatus(restaurantId) }) { Text("Refresh status") }
        }
        onboardingUrl.value?.let { Text("Onboarding link (copied): $it") }
        Text("Payment settings", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
        Row {
            // Each chip label is the exact string stored in indianPgProvider. A loaded value
            // outside this list selects no chip, but it is saved back unchanged unless another
            // chip is picked.
            listOf("NONE", "RAZORPAY", "CASHFREE", "PHONEPE").forEach { p ->
                FilterChip(provider.value == p, { provider.value = p }, label = { Text(p) }, modifier = Modifier.padding(end = 4.dp))
            }
        }
        Row {
            // The same rule applies to checkoutPaymentMode.
            listOf("STATIC_QR_MANUAL", "GATEWAY").forEach { m ->
                FilterChip(mode.value == m, { mode.value = m }, label = { Text(m) }, modifier = Modifier.padding(end = 4.dp))
            }
        }
        OutlinedTextField(keyId.value, { keyId.value = it }, label = { Text("Razorpay key id") }, singleLine = true)
        // The secret is masked unless showSecret is true.
        OutlinedTextField(secret.value, { secret.value = it }, singleLine = true,
            visualTransformation = if (isRazorpaySecretVisible(showSecret)) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { RazorpaySecretToggleButton(showSecret).invoke() },
            label = { Text(if (settings.hasRazorpaySecret) "Razorpay secret (saved; blank keeps it)" else "Razorpay secret") })
        // Saves a copy of the loaded settings with the edits applied, so the other fields pass
        // through untouched. A blank key id or secret becomes null; for example, an empty secret
        // field sends null, which the label presents as keeping the saved secret.
        Button(onClick = {
            viewModel.savePaymentSettings(restaurantId, settings.copy(indianPgProvider = provider.value, checkoutPaymentMode = mode.value,
                razorpayMerchantKeyId = keyId.value.ifBlank { null }, razorpayMerchantSecret = secret.value.ifBlank { null }))
        }, enabled = !state.isSaving) { Text("Save payment settings") }
    }
}
