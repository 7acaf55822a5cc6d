/*
 * Shows a scrollable restaurant form whose fields all read from the view model's UI state and send
 * each edit back through view-model handlers. Two launched effects handle side work: one passes
 * the route's restaurant id and user phone to applyInitialInput, and the other calls
 * handleNavigateBack whenever state.navigateBack changes. Country selection, logo picking and
 * saving all go through the view model too. The chosen country, or the system country when none is
 * set, drives the dial-code button and the postal-code label.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.DesktopPhotoPickerProvider
import com.selrerex.admin.ui.utils.PlatformUtils
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The restaurant form: adds one, or edits the one whose id is given. Saving returns to the dashboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddRestaurantScreen(
    navController: NavController,
    userPhone: String?,
    restaurantId: String?,
    viewModel: AddRestaurantViewModel = koinViewModel()
) {
    // The State object itself is kept, not only its value, so handleNavigateBack and
    // SaveButtonContent are handed the live State rather than this composition's snapshot.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // A null countryCode means no country has been picked yet, so the system country is used for
    // the dial-code and postal-code labels until one is chosen.
    val country = state.countryCode ?: PlatformUtils.getSystemCountryCode()
    // This is remembered local UI state and is not stored in the view model, so the dropdown
    // resets to closed if the screen leaves composition.
    val showCountries = remember { mutableStateOf(false) }

    // Keyed on both inputs: the effect starts on first composition and restarts, cancelling any
    // running call, whenever restaurantId or userPhone changes.
    LaunchedEffect(restaurantId, userPhone) { applyInitialInput(restaurantId, viewModel, userPhone) }
    // Keyed on navigateBack, so it runs on first composition and again each time that flag changes
    // value.
    LaunchedEffect(state.navigateBack) { handleNavigateBack(navController, viewModel, uiState) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (state.restaurantIdToEdit != null) state.name else "Add Restaurant") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter) {
            // The 560dp cap keeps the form narrow on wide windows, and the Box's TopCenter
            // alignment centres it. Padding is applied after verticalScroll, so it scrolls along
            // with the content.
            Column(
                Modifier.widthIn(max = 560.dp).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(state.name, OnNameChangeReference(viewModel), Modifier.fillMaxWidth(), label = { Text("Restaurant Name *") }, singleLine = true)
                OutlinedTextField(state.englishName, viewModel::onEnglishNameChange, Modifier.fillMaxWidth(), label = { Text("English Name") }, singleLine = true)
                OutlinedTextField(state.address, viewModel::onAddressChange, Modifier.fillMaxWidth(), label = { Text("Address") })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box {
                        OutlinedButton(onClick = { showCountries.value = true }) {
                            Text("$country ${CountryPhoneHelper.getCountryDialCode(country)}")
                        }
                        // Visibility follows showCountries; both dismissing the menu and picking
                        // an item set it back to false.
                        DropdownMenu(showCountries.value, onDismissRequest = { showCountries.value = false }) {
                            CountryPhoneHelper.allCountries.forEach { item ->
                                DropdownMenuItem(
                                    text = { Text("${item.flagEmoji} ${item.name} ${item.dialCode}") },
                                    onClick = { viewModel.onCountrySelected(item.code); showCountries.value = false }
                                )
                            }
                        }
                    }
                    // The weight lets the phone field take whatever width the country button
                    // leaves in the row.
                    OutlinedTextField(
                        state.phoneNumber, OnPhoneNumberChange(viewModel), Modifier.weight(1f).padding(start = 8.dp),
                        label = { Text("Phone Number") }, singleLine = true
                    )
                }
                OutlinedTextField(
                    state.pincode, OnPincodeChange(viewModel), Modifier.fillMaxWidth(),
                    label = { Text(CountryPhoneHelper.getPostalCodeLabel(country)) }, singleLine = true
                )
                OutlinedTextField(state.gstin, OnGstinChange(viewModel), Modifier.fillMaxWidth(), label = { Text("GSTIN") }, singleLine = true)
                OutlinedTextField(state.fssaiNumber, OnFssaiChange(viewModel), Modifier.fillMaxWidth(), label = { Text("FSSAI Number") }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // remember keeps one picker provider across recompositions instead of creating
                    // a new one each time.
                    remember { DesktopPhotoPickerProvider() }.PhotoPickerButton(
                        onImageSelected = { bytes, fileName ->
                            viewModel.onLogoSelected(bytes, if (fileName.endsWith(".png", true)) "image/png" else "image/jpeg")
                        },
                        modifier = Modifier
                    )
                    Text(
                        when {
                            // Newly picked bytes take priority over an existing logoUrl. Integer
                            // division truncates the size, so 1500 bytes shows 1 KB and anything
                            // under 1024 bytes shows 0 KB.
                            state.logoBytes != null -> "Logo selected (${state.logoBytes.size / 1024} KB)"
                            state.logoUrl != null -> "Logo: ${state.logoUrl}"
                            else -> "Logo"
                        },
                        Modifier.padding(start = 8.dp)
                    )
                }
                // The error line appears only while state.error is non-null.
                state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // The button is disabled while isLoading is true, so another tap cannot start a
                // second save while one is running.
                Button(onClick = OnSaveRestaurant(viewModel), enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                    // SaveButtonContent returns a function that is invoked with the button's
                    // RowScope receiver, so its content is laid out inside the button row.
                    SaveButtonContent(uiState)(this)
                }
            }
        }
    }
}
