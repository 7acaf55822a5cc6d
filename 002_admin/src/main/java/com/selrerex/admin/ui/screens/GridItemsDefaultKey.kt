/*
 * A key function for grid items that returns null for any input.
 */
package com.selrerex.admin.ui.screens

class GridItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
