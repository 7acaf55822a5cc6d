/*
 * A shared callback that does nothing, for slots that require one.
 */
package com.selrerex.admin.ui.screens

import kotlin.Unit

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
