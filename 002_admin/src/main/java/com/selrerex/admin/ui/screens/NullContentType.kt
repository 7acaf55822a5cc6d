/*
 * Content-type function that ignores its item and always returns null.
 */
package com.selrerex.admin.ui.screens

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
