/*
 * A String callback that discards every value passed to it.
 */
package com.selrerex.admin.ui.screens

object GlassmorphicTextFieldIgnoreChange : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
