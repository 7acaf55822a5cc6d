/*
 * Function object yielding the version string resource; each invoke calls init_version.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0VersionProvider: () -> StringResource {

    override fun invoke(): StringResource = init_version()
}
