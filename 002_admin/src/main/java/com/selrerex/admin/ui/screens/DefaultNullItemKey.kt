/*
 * Key function that ignores its argument and always returns null.
 */
package com.selrerex.admin.ui.screens

object DefaultNullItemKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
