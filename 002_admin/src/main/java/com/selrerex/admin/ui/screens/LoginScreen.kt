package com.selrerex.admin.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.selrerex.admin.resources.Res
import com.selrerex.admin.resources.app_name
import com.selrerex.admin.resources.chef_login
import com.selrerex.admin.resources.owner_login
import com.selrerex.admin.resources.role_chef
import com.selrerex.admin.resources.role_chef_desc
import com.selrerex.admin.resources.role_owner
import com.selrerex.admin.resources.role_owner_desc
import com.selrerex.admin.resources.role_staff
import com.selrerex.admin.resources.role_staff_desc
import com.selrerex.admin.resources.role_tv_display
import com.selrerex.admin.resources.role_tv_display_desc
import com.selrerex.admin.resources.select_role
import com.selrerex.admin.resources.staff_login
import com.selrerex.admin.ui.utils.HelpTargetManager
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * First screen: the user picks how to sign in (owner, staff, chef) or pairs this device as a
 * token display. Each card carries the help-walkthrough key of HelpTargetManager.loginWalkthroughTargets.
 */
@Composable
fun LoginScreen(
    navigateToOwnerAuth: () -> Unit,
    navigateToStaffAuth: () -> Unit,
    navigateToChefAuth: () -> Unit,
    navigateToDisplayPairing: () -> Unit
) {
    DisposableEffect(Unit) { loginScreenHelpEffect() }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(stringResource(Res.string.app_name), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
        Text(stringResource(Res.string.select_role), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onBackground)
        Spacer(Modifier.size(24.dp))
        Column(Modifier.widthIn(max = 480.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            LoginChoice("restaurant_owner", painterResource(Res.drawable.owner_login), Res.string.role_owner, Res.string.role_owner_desc, navigateToOwnerAuth)
            LoginChoice("staff_login", painterResource(Res.drawable.staff_login), Res.string.role_staff, Res.string.role_staff_desc, navigateToStaffAuth)
            LoginChoice("chef_login", painterResource(Res.drawable.chef_login), Res.string.role_chef, Res.string.role_chef_desc, navigateToChefAuth)
            LoginChoice("tv_display", rememberVectorPainter(Icons.Filled.Tv), Res.string.role_tv_display, Res.string.role_tv_display_desc, navigateToDisplayPairing)
        }
    }
}

@Composable
private fun LoginChoice(helpKey: String, image: Painter, title: StringResource, description: StringResource, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().onGloballyPositioned { HelpTargetManager.registerTarget(helpKey, it.boundsInRoot()) }
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (helpKey == "tv_display") Icon(image, null, Modifier.size(48.dp)) else Image(image, null, Modifier.size(48.dp))
            Spacer(Modifier.width(16.dp))
            Column {
                Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(description), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
