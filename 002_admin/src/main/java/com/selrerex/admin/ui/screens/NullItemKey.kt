/*
 * Key function that ignores its argument and always returns null.
 */
package com.selrerex.admin.ui.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
