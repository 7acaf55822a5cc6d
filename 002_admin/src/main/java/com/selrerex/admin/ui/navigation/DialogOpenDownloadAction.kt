/*
 * Closes the flexible update dialog, then opens the download URL of the current version check
 * result.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import com.selrerex.admin.ui.utils.VersionCheckResult

class DialogOpenDownloadAction(
    private val uriHandler: UriHandler,
    private val showFlexibleDialog: MutableState<Boolean>,
    private val updateResult: MutableState<VersionCheckResult?>
) : () -> Unit {

    override fun invoke() {
        showFlexibleDialog.value = false
        // Throws if updateResult is still null, so it must be set before this action runs.
        uriHandler.openUri(updateResult.value!!.downloadUrl)
    }
}
