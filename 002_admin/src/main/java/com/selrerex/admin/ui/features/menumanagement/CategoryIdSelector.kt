/*
 * Extracts a category's id string from a Category.
 */
package com.selrerex.admin.ui.features.menumanagement

private val categoryIdSelector: (com.selrerex.admin.network.Category) -> String = { it.id }
