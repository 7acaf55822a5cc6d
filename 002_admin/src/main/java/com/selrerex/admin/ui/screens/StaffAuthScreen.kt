package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel
import org.koin.core.context.GlobalContext

/**
 * Staff sign-in by phone and code; a staff member linked to restaurants goes on through
 * [onAuthenticated] to their list. One with no staff link sees the not-linked message, or, when
 * they are a restaurant's chef, the offer to go on as chef.
 */
@Composable
fun StaffAuthScreen(
    navController: NavHostController,
    onAuthenticated: (String) -> Unit,
    viewModel: StaffAuthViewModel = remember { GlobalContext.get().get() },
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value

    LaunchedEffect(state.postAuthAction) {
        if (state.postAuthAction == "SHOW_LIST") {
            onAuthenticated("")
            viewModel.onNavigationComplete()
        }
    }

    AuthPhoneOtpForm(
        title = "Staff sign in",
        screenState = state.screenState,
        transition = StaffAuthTransitionLambda,
        countryCode = state.countryCode,
        phoneNumber = state.phoneNumber,
        otp = state.otp,
        otpLength = state.otpLength,
        channel = state.channel,
        resendTimer = state.resendTimer,
        isLoading = state.isLoading,
        errorMessage = state.errorMessage,
        onCountryCodeChange = remember(viewModel) { StaffAuthCountryCodeChangeRef(viewModel) },
        onPhoneNumberChange = remember(viewModel) { StaffAuthPhoneNumberChangeRef(viewModel) },
        onRequestOtp = remember(viewModel) { StaffAuthRequestOtpRef(viewModel) },
        onRequestOtpChannel = remember(viewModel) { StaffAuthRequestOtpChannel(viewModel) },
        onOtpChange = remember(viewModel) { StaffAuthOtpChangeAutoVerify(viewModel, uiState) },
        onVerifyOtp = remember(viewModel) { StaffAuthVerifyOtpIfIdle(viewModel, uiState) },
        onResendOtp = remember(viewModel) { StaffAuthRequestOtpRef(viewModel) },
        extraContent = {
            if (state.isStaffLinkChecked && state.isLinkedChefOnly) {
                Text("You are the chef of ${state.chefRestaurantName ?: "a restaurant"}.")
                Button(onClick = viewModel::switchToChefRoleAndNavigate, modifier = Modifier.fillMaxWidth()) {
                    Text("Continue as chef")
                }
            }
        },
    )
}
