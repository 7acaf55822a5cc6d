/*
 * A function that ignores its argument and always returns null.
 */
package com.selrerex.admin.ui.screens

class ItemsNullKey : Function1<Any?, Nothing?> {
    override operator fun invoke(it: Any?) = null
}
