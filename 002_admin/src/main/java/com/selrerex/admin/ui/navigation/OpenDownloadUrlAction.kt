/*
 * Opens the current version check result's download URL without closing any dialog.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import com.selrerex.admin.ui.utils.VersionCheckResult

class OpenDownloadUrlAction(
    private val uriHandler: UriHandler,
    private val updateResult: MutableState<VersionCheckResult?>
) : () -> Unit {

    override fun invoke() {
        // Throws if updateResult holds null.
        uriHandler.openUri(updateResult.value!!.downloadUrl)
    }
}
