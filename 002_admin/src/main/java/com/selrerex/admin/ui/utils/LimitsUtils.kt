/*
 * Both limits are fixed numbers, and the country argument does not change the result.
 */
package com.selrerex.admin.ui.utils

/**
 * Plan limits of a restaurant's menu: the free plan allows 30 categories and 250 menu items in
 * every country.
 */
object LimitsUtils {
    fun getMaxCategoriesForCountry(country: String): Int = 30

    fun getMaxTotalItemsForCountry(country: String): Int = 250
}
