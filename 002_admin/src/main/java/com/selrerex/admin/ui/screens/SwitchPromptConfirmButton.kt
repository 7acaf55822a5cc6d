/*
 * Renders the switch prompt's confirm button, which hides the prompt and then opens the chef
 * restaurants screen on a fresh back stack.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import com.selrerex.admin.ui.navigation.Screen

@Composable
internal fun SwitchPromptConfirmButton(
    navController: NavController,
    showSwitchPrompt: MutableState<Boolean>
) {
    Button(
        onClick = {
            showSwitchPrompt.value = false
            navController.navigate(Screen.ChefRestaurantsScreen.route) {
                // Empties every entry from the back stack, so Back from the chef restaurants
                // screen exits instead of returning here.
                popUpTo(0) { inclusive = true }
            }
        },
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEC4899))
    ) {
        Text("YES, SWITCH")
    }
}
