/*
 * Builds plain-text printer slips as strings: a customer receipt whose header and order block
 * follow either a fixed default layout or the flags of a ReceiptConfigEntity, a per-category
 * kitchen order slip and a kitchen collection slip. Each builder appends ruler lines, an optional
 * restaurant header, order identifiers, the current date-time from DateTimeUtils and one line per
 * item to a fresh StringBuilder, then returns the text. Restaurant data is optional throughout,
 * and a missing restaurant drops its header lines. Regional tax and safety labels come from
 * CountryLocalization, but only in the custom receipt layout.
 */
package com.selrerex.admin.ui.utils

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity

object ReceiptBuilderHelper {

    fun buildReceiptText(
        restaurant: RestaurantEntity?,
        config: ReceiptConfigEntity?,
        orderId: String,
        tokenNumber: Int?,
        orderType: String,
        tableIdentifier: String?,
        totalAmount: Double,
        items: List<Pair<String, Int>>, // itemName to quantity
        billNumber: String? = null,
        guestPhone: String? = null,
        pointsEarned: Int? = null
    ): String {
        val sb = StringBuilder()
        
        // A null config or a layoutType of exactly "DEFAULT" selects the fixed layout, and any
        // other layoutType selects the flag-driven custom layout. The same flag decides the
        // header, the order block and the footer.
        val isDefaultType = config == null || config.layoutType == "DEFAULT"

        if (isDefaultType) {
            // DEFAULT layout
            sb.append("\n================================\n")
            restaurant?.let { rest ->
                sb.append("      ${rest.name}\n")
                rest.address?.let { sb.append("      $it\n") }
                rest.phoneNumber?.let { sb.append("      Phone: $it\n") }
            }
            sb.append("================================\n\n")
        } else {
            // CUSTOM layout
            sb.append("\n================================\n")
            // config is non-null here because isDefaultType is false only when a config exists.
            if (config!!.showLogo) {
                // Text placeholder for the logo
                sb.append("            [LOGO]\n")
            }
            if (config.showRestaurantName) {
                restaurant?.let { sb.append("      ${it.name}\n") }
            }
            if (config.showAddress) {
                restaurant?.let { 
                    if (!it.address.isNullOrEmpty()) sb.append("      ${it.address}\n") 
                }
            }
            if (config.showPincode) {
                restaurant?.let { 
                    if (!it.pincode.isNullOrEmpty()) sb.append("      Zip: ${it.pincode}\n") 
                }
            }
            if (config.showPhone) {
                restaurant?.let { 
                    if (!it.phoneNumber.isNullOrEmpty()) sb.append("      Phone: ${it.phoneNumber}\n")
                }
            }
            
            // The localization is looked up even when the restaurant or its country is null, and
            // its labels are printed only beside non-empty gstin and fssaiNumber values.
            val regional = CountryLocalization.getLocalization(restaurant?.country)
            if (config.showTaxNumber) {
                restaurant?.let { 
                    if (!it.gstin.isNullOrEmpty()) sb.append("      ${regional.taxLabel}: ${it.gstin}\n")
                }
            }
            if (config.showSafetyNumber) {
                restaurant?.let { 
                    if (!it.fssaiNumber.isNullOrEmpty()) sb.append("      ${regional.safetyLabel}: ${it.fssaiNumber}\n")
                }
            }
            sb.append("================================\n\n")
        }

        // Every "T" in the string becomes a space, so an ISO-style date and time joined by T print
        // as two space-separated parts.
        val dateNow = DateTimeUtils.getTodayDateTimeIsoString().replace("T", " ")
        
        if (isDefaultType) {
            // DEFAULT: Table, Order Type, and specific order formatting
            tableIdentifier?.let { sb.append("  Table: $it\n") }
            sb.append("  Order Type: $orderType\n")
            if (!billNumber.isNullOrEmpty()) sb.append("  Bill No: $billNumber\n")
            // A token number wins over the order id, and otherwise the id is cut to its first four
            // characters, so "a1b2c3" shows as "a1b2" and a shorter id is shown whole.
            val orderDisplay = if (tokenNumber != null) tokenNumber.toString() else orderId.take(4)
            sb.append("  ORDER #$orderDisplay\n")
            sb.append("  Date: $dateNow\n")
            sb.append("--------------------------------\n\n")
        } else {
            // CUSTOM: Order ID, bill number and token as configured
            if (config!!.showOrderId) {
                sb.append("  Order ID: $orderId\n")
            }
            // In the custom layout the bill number ignores the config flags and prints whenever it
            // is non-empty.
            if (!billNumber.isNullOrEmpty()) {
                sb.append("  Bill No: $billNumber\n")
            }
            // The token line needs both the showToken flag and a non-null token.
            if (config.showToken && tokenNumber != null) {
                sb.append("  Token: $tokenNumber\n")
            }
            tableIdentifier?.let { sb.append("  Table: $it\n") }
            sb.append("  Date: $dateNow\n")
            sb.append("--------------------------------\n\n")
        }

        // Items print in list order as quantity and name, such as "2x Burger", without prices.
        items.forEach { (name, qty) ->
            sb.append("${qty}x $name\n")
        }
        
        sb.append("\n--------------------------------\n")
        // "Rs." is used when the country is "IN" or the currency code is "INR", and "$" otherwise,
        // including when there is no restaurant. The Double is appended as is, so 100.0 prints as
        // "Rs.100.0".
        val currencySymbol = if (restaurant?.country == "IN" || restaurant?.currencyCode == "INR") "Rs." else "$"
        sb.append("GRAND TOTAL: $currencySymbol$totalAmount\n")
        
        // The loyalty block appears only for a non-blank phone, and a null pointsEarned prints as
        // 0 pts.
        if (!guestPhone.isNullOrBlank()) {
            sb.append("--------------------------------\n")
            sb.append("Loyalty Phone: $guestPhone\n")
            sb.append("Points Earned: ${pointsEarned ?: 0} pts\n")
        }
        
        sb.append("================================\n")
        // The default layout always ends with its fixed thanks line, while a custom layout with an
        // empty footerMessage prints no footer.
        val footerMsg = if (isDefaultType) "Thank you! Visit again!" else config!!.footerMessage
        if (footerMsg.isNotEmpty()) {
            sb.append("\n        $footerMsg\n")
        }
        sb.append("\n\n\n\n") 
        return sb.toString()
    }

    /**
     * Kitchen slip for one category: the category is uppercased, the order id is cut to eight
     * characters, and there are no prices or totals.
     */
    fun buildKotSlipText(
        restaurant: RestaurantEntity?,
        categoryName: String,
        orderId: String,
        tokenNumber: Int?,
        tableIdentifier: String?,
        items: List<Pair<String, Int>>
    ): String {
        val sb = StringBuilder()

        // KOT header
        sb.append("\n================================\n")
        sb.append("       KITCHEN ORDER SLIP       \n")
        restaurant?.let { sb.append("      ${it.name}\n") }
        sb.append("================================\n\n")

        sb.append("  CATEGORY: ${categoryName.uppercase()}\n")
        if (tokenNumber != null) sb.append("  TOKEN: $tokenNumber\n")
        tableIdentifier?.let { sb.append("  TABLE: $it\n") }
        sb.append("  Order ID: ${orderId.take(8)}\n")
        sb.append("  Date: ${DateTimeUtils.getTodayDateTimeIsoString().replace("T", " ")}\n")
        sb.append("--------------------------------\n\n")

        items.forEach { (name, qty) ->
            sb.append("  ${qty}x $name\n")
        }

        sb.append("\n--------------------------------\n")
        sb.append("================================\n\n\n\n")

        return sb.toString()
    }

    /**
     * Collection slip that identifies the order by token, bill number and table only, with no
     * order id or category line.
     */
    fun buildKitchenSelfServiceSlipText(
        restaurant: RestaurantEntity?,
        tokenNumber: Int?,
        billNumber: String?,
        tableIdentifier: String?,
        items: List<Pair<String, Int>>
    ): String {
        val sb = StringBuilder()

        sb.append("\n================================\n")
        sb.append("     KITCHEN COLLECTION SLIP    \n")
        restaurant?.let { sb.append("      ${it.name}\n") }
        sb.append("================================\n\n")

        if (tokenNumber != null) sb.append("  TOKEN: $tokenNumber\n")
        // As on the receipt, the bill line is skipped for a null or empty bill number.
        if (!billNumber.isNullOrEmpty()) sb.append("  Bill No: $billNumber\n")
        tableIdentifier?.let { sb.append("  Table: $it\n") }
        sb.append("  Date: ${DateTimeUtils.getTodayDateTimeIsoString().replace("T", " ")}\n")
        sb.append("--------------------------------\n\n")

        items.forEach { (name, qty) ->
            sb.append("  ${qty}x $name\n")
        }

        sb.append("\n--------------------------------\n")
        sb.append("================================\n\n\n\n")

        return sb.toString()
    }
}
