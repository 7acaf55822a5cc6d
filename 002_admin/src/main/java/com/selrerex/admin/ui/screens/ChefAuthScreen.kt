/*
 * Signs a chef in through the shared phone-and-OTP form. ChefAuthViewModel holds all form state,
 * and each form callback is a small action object built around it. When the view model sets
 * restaurantId, the screen navigates to that restaurant's chef dashboard with the login pop-up
 * options and then reports completion back to the view model.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.navigation.LoginPopUpOptions
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel
import org.koin.core.context.GlobalContext

/**
 * Chef sign-in by phone and code; a chef lands on the kitchen dashboard of the restaurant that
 * links them, one with no link sees the not-linked message.
 */
@Composable
fun ChefAuthScreen(
    navController: NavHostController,
    viewModel: ChefAuthViewModel = remember { GlobalContext.get().get() },
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value

    // Keyed on restaurantId, so the effect runs again only when the id changes. Navigation happens
    // first, and then onNavigationComplete tells the view model it is done.
    LaunchedEffect(state.restaurantId) {
        state.restaurantId?.let {
            navController.navigate(Screen.ChefDashboardScreen.createRoute(it), LoginPopUpOptions)
            viewModel.onNavigationComplete()
        }
    }

    // The OTP entry and verify callbacks get the State holder rather than a snapshot, so they read
    // current values when invoked. remember(viewModel) keeps each callback object the same across
    // recompositions.
    AuthPhoneOtpForm(
        title = "Chef sign in",
        screenState = state.screen,
        transition = OtpContentTransform,
        countryCode = state.countryCode,
        phoneNumber = state.phoneNumber,
        otp = state.otp,
        otpLength = state.otpLength,
        channel = state.channel,
        resendTimer = state.resendTimer,
        isLoading = state.isLoading,
        errorMessage = state.errorMessage,
        onCountryCodeChange = remember(viewModel) { CountryCodeChange(viewModel) },
        onPhoneNumberChange = remember(viewModel) { PhoneNumberChange(viewModel) },
        onRequestOtp = remember(viewModel) { ChefAuthRequestOtpAction(viewModel) },
        onRequestOtpChannel = remember(viewModel) { RequestOtpForChannel(viewModel) },
        onOtpChange = remember(viewModel) { OtpEntryChange(viewModel, uiState) },
        onVerifyOtp = remember(viewModel) { VerifyOtpIfIdle(viewModel, uiState) },
        onResendOtp = remember(viewModel) { ChefAuthRequestOtpAction(viewModel) },
    )
}
