/*
 * Maps any argument, null included, to null, so no item gets a distinct value.
 */
package com.selrerex.admin.ui.screens

internal object OrderGridNullKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
