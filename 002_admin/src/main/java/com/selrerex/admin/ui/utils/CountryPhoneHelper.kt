/*
 * Phone and locale helpers for forms, built on one PhoneNumberUtil instance and the JDK's Locale
 * and Currency. The dial-code map is built once from the supported regions. It feeds the country
 * list, the default dial code and the prefix fallback used when parsing fails. Validation first
 * cleans the input, then asks libphonenumber whether the digits form a valid number of the region.
 */
package com.selrerex.admin.ui.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selrerex.admin.ui.components.CountryItem
import java.util.Currency
import java.util.Locale

/**
 * Country dial codes, phone-number lengths and validation, currency symbols and postal-code labels,
 * from the phone-number metadata of libphonenumber. Country codes are ISO 3166 alpha-2 ("IN").
 */
object CountryPhoneHelper {
    private val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /** "IN" to "+91", for every region the metadata knows. */
    val countryToDialCodeMap: Map<String, String> =
        util.supportedRegions.sorted().associateWith { "+" + util.getCountryCodeForRegion(it) }

    /** Every country, by English name, for the country picker. */
    val allCountries: List<CountryItem> = countryToDialCodeMap
        .map { (code, dial) -> CountryItem(code, Locale("", code).getDisplayCountry(Locale.ENGLISH), dial) }
        .sortedBy { it.name }

    /** Unknown codes fall back to India's, the app's home market. */
    fun getCountryDialCode(countryCode: String?): String =
        countryToDialCodeMap[countryCode?.uppercase()] ?: "+91"

    /** The country whose dial code starts a "+…" number (the longest match), or null. */
    fun getCountryCodeFromPhone(phone: String): String? {
        if (!phone.startsWith("+")) return null
        return try {
            // Parsing with no default region needs a leading +. The unknown region ZZ becomes
            // null, and +447700900123 gives GB.
            util.getRegionCodeForNumber(util.parse(phone, null))?.takeIf { it != "ZZ" }
        } catch (_: Exception) {
            // When parsing throws, the region of the longest matching dial code is returned.
            countryToDialCodeMap.entries.filter { phone.startsWith(it.value) }.maxByOrNull { it.value.length }?.key
        }
    }

    /** Digits of a national mobile number in this country (10 for IN); 0 when unknown. */
    fun getMaxPhoneLength(countryCode: String?): Int =
        util.getExampleNumberForType(countryCode?.uppercase(), PhoneNumberUtil.PhoneNumberType.MOBILE)
            ?.let { util.getNationalSignificantNumber(it).length } ?: 0

    /**
     * Drops spacing and punctuation, and the country's own dial code when the number was typed or
     * pasted with it. Letters and other characters stay, so callers can refuse them.
     */
    fun cleanInputPhoneNumber(input: String, countryCode: String?): String {
        // Removes whitespace, hyphens, brackets, dots and no-break spaces. A leading + is kept for
        // the prefix checks below.
        val compact = input.filterNot { it.isWhitespace() || it in "-().\u00a0" }
        val dial = getCountryDialCode(countryCode)
        return when {
            // For IN, "+91 98765 43210" becomes 9876543210, and "0091-98765-43210" matches the 00
            // form below with the same result.
            compact.startsWith(dial) -> compact.removePrefix(dial)
            compact.startsWith("00" + dial.drop(1)) -> compact.removePrefix("00" + dial.drop(1))
            else -> compact
        }
    }

    /** A national number that is a valid number of this country. */
    fun isValidPhoneNumber(phone: String, countryCode: String?): Boolean {
        val region = countryCode?.uppercase() ?: return false
        val digits = cleanInputPhoneNumber(phone, region)
        // Anything left that is not a digit, such as the + of another country's code or a letter,
        // fails here before parsing.
        if (digits.isEmpty() || !digits.all { it.isDigit() }) return false
        return try {
            // Parses with the region as the default, and any parse error counts as invalid.
            util.isValidNumberForRegion(util.parse(digits, region), region)
        } catch (_: Exception) {
            false
        }
    }

    /** "10-digit" for IN; used as "Please enter a valid 10-digit phone number." */
    fun getExpectedPhoneLengthMessage(countryCode: String?): String {
        val length = getMaxPhoneLength(countryCode)
        // An unknown country gives "full", so the message still reads as a sentence.
        return if (length > 0) "$length-digit" else "full"
    }

    /** The restaurant's currency symbol: its currency code if set, else its country's currency. */
    fun getCurrencySymbol(country: String?, currencyCode: String?): String {
        // A null country means India's locale, and an explicit currency code wins over the
        // country's currency.
        val locale = Locale("en", country?.uppercase() ?: "IN")
        val currency = try {
            if (!currencyCode.isNullOrBlank()) Currency.getInstance(currencyCode.uppercase())
            else Currency.getInstance(locale)
        } catch (_: Exception) {
            // An unknown currency code throws and a country without a currency gives null; both
            // end as ₹.
            null
        } ?: return "₹"
        // The symbol is localized to English in that country, so USD for US gives $.
        return currency.getSymbol(locale)
    }

    /** The form label of the postal code, marked as required. */
    fun getPostalCodeLabel(countryCode: String?): String = when (countryCode?.uppercase()) {
        "IN" -> "PIN Code *"
        "US", "PH" -> "ZIP Code *"
        "GB", "AU", "NZ", "IE" -> "Postcode *"
        else -> "Postal Code *"
    }
}
