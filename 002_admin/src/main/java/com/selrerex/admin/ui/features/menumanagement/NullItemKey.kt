/*
 * Key function that returns null for any item it is given.
 */
package com.selrerex.admin.ui.features.menumanagement

internal object NullItemKey : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? = null
}
