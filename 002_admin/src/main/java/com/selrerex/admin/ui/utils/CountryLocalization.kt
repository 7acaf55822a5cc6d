/*
 * Resolves per-country labels, input placeholders, validation patterns and phone rules for tax and
 * food-safety identifiers. A fixed table keyed by upper-case two-letter code serves the listed
 * countries. Any other code gets the generic default entry, re-stamped with that code and with a
 * dial prefix and phone length taken from CountryPhoneHelper. A null code gets the default
 * unchanged. validatePhoneNumber builds on getLocalization, so lookup and validation always agree
 * on the expected digit count.
 */
package com.selrerex.admin.ui.utils

object CountryLocalization {

    /**
     * Arguments are positional in CountryLocalizationInfo order: code, tax label, safety label,
     * tax placeholder, safety placeholder, tax regex, safety regex, dial prefix, phone digit
     * count. A null regex means the entry supplies no pattern, and only IN has a safety pattern.
     * Keys must be upper case because getLocalization upper-cases the code before lookup. UK and
     * GB hold the same values apart from the code, so either key resolves.
     */
    private val localizations = mapOf(
        "IN" to CountryLocalizationInfo(
            "IN",
            "GSTIN",
            "FSSAI Number",
            "15-character GSTIN (e.g. 29AAAAA1111A1Z1)",
            "14-digit FSSAI License Number",
            "^[0-9A-Z]{15}$",
            "^\\d{14}$",
            "+91",
            10
        ),
        "TH" to CountryLocalizationInfo(
            "TH",
            "Tax ID (เลขประจำตัวผู้เสียภาษี)",
            "Food Safety License (ใบอนุญาตจำหน่ายอาหาร)",
            "13-digit Tax ID (e.g. 0105551234567)",
            "Public Health / Food Safety License",
            "^\\d{13}$",
            null,
            "+66",
            9
        ),
        "SG" to CountryLocalizationInfo(
            "SG",
            "UEN / Tax ID",
            "SFA Food License",
            "Unique Entity Number (e.g. 201812345A)",
            "SFA Food Establishment License",
            "^[0-9]{8,10}[A-Za-z]$",
            null,
            "+65",
            8
        ),
        "MY" to CountryLocalizationInfo(
            "MY",
            "SST / Tax ID",
            "MOH Food Hygiene Cert",
            "Sales and Service Tax / Business Reg No.",
            "Ministry of Health / PBT Food Premise License",
            null,
            null,
            "+60",
            10
        ),
        "ID" to CountryLocalizationInfo(
            "ID",
            "NPWP (Tax ID)",
            "BPOM / Dinkes Hygiene Cert",
            "15 or 16-digit NPWP (e.g. 01.234.567.8-901.000)",
            "Sertifikat Laik Higiene Sanitasi",
            null,
            null,
            "+62",
            11
        ),
        "VN" to CountryLocalizationInfo(
            "VN",
            "Mã số thuế (Tax ID)",
            "Food Safety License (ATTP)",
            "10 or 13-digit Tax Code (e.g. 0101234567)",
            "Giấy chứng nhận ATTP",
            "^\\d{10}(-\\d{3})?$",
            null,
            "+84",
            10
        ),
        "PH" to CountryLocalizationInfo(
            "PH",
            "TIN (Tax ID)",
            "Sanitary Permit",
            "9 or 12-digit TIN (e.g. 123-456-789-000)",
            "City/Municipal Sanitary Permit",
            null,
            null,
            "+63",
            10
        ),
        "AE" to CountryLocalizationInfo(
            "AE",
            "TRN (Tax Registration Number)",
            "Municipality Food Permit",
            "15-digit TRN (e.g. 100123456700003)",
            "Foodwatch / Municipality Permit No.",
            "^\\d{15}$",
            null,
            "+971",
            9
        ),
        "SA" to CountryLocalizationInfo(
            "SA",
            "VAT / CR Number",
            "Balady Food Safety License",
            "15-digit VAT / Commercial Registration No.",
            "Balady Municipal License No.",
            "^\\d{15}$",
            null,
            "+966",
            9
        ),
        "US" to CountryLocalizationInfo(
            "US",
            "EIN / Tax ID",
            "Health Permit ID",
            "9-digit EIN (e.g. 12-3456789)",
            "Local Health Dept Permit Number",
            null,
            null,
            "+1",
            10
        ),
        "CA" to CountryLocalizationInfo(
            "CA",
            "Business Number (BN/GST)",
            "Public Health Permit",
            "9-digit Business Number (e.g. 123456789 RT0001)",
            "Public Health DineSafe / Food Permit ID",
            null,
            null,
            "+1",
            10
        ),
        "UK" to CountryLocalizationInfo(
            "UK",
            "VAT Number",
            "Food Safety ID",
            "9-character VAT ID (e.g. GB123456789)",
            "Local Council Food Safety Reference",
            null,
            null,
            "+44",
            10
        ),
        "GB" to CountryLocalizationInfo(
            "GB",
            "VAT Number",
            "Food Safety ID",
            "9-character VAT ID (e.g. GB123456789)",
            "Local Council Food Safety Reference",
            null,
            null,
            "+44",
            10
        ),
        "AU" to CountryLocalizationInfo(
            "AU",
            "ABN / Tax ID",
            "Food Business Registration",
            "11-digit ABN (e.g. 51 824 753 556)",
            "Local Council Food Business License",
            "^\\d{11}$",
            null,
            "+61",
            9
        ),
        "NZ" to CountryLocalizationInfo(
            "NZ",
            "NZBN / GST Number",
            "MPI Food Safety Plan",
            "13-digit NZBN or 8/9-digit GST Number",
            "Ministry for Primary Industries Food Act Reg",
            null,
            null,
            "+64",
            9
        )
    )

    /**
     * This is the generic entry returned for a null code and the template copied for unlisted
     * codes. Its own code is the literal "DEFAULT", and its phone rule is +1 with 10 digits.
     */
    private val defaultInfo = CountryLocalizationInfo(
        "DEFAULT",
        "Tax Registration ID",
        "Food Safety License",
        "Tax Registration Number",
        "Food Safety/Health Department License",
        null,
        null,
        "+1",
        10
    )

    fun getLocalization(countryCode: String?): CountryLocalizationInfo {
        if (countryCode == null) return defaultInfo
        // Kotlin's uppercase() is locale-independent, so "in" finds the IN entry on any device.
        val upperCode = countryCode.uppercase()
        val localized = localizations[upperCode]
        if (localized != null) return localized

        // Unknown country: generic labels with the country's own dial code and phone length
        val fallbackDialCode = CountryPhoneHelper.getCountryDialCode(upperCode)
        // If the helper reports no positive length, 10 is used instead. For example, an unlisted
        // "xx" returns code "XX" with the helper's dial code and length, or 10 when that length is
        // 0.
        val maxLen = CountryPhoneHelper.getMaxPhoneLength(upperCode)
        return defaultInfo.copy(
            countryCode = upperCode,
            phonePrefix = fallbackDialCode,
            phoneLength = if (maxLen > 0) maxLen else 10
        )
    }

    fun getSystemLocalization(): CountryLocalizationInfo {
        // Same resolution as getLocalization, fed with the platform's country code.
        return getLocalization(PlatformUtils.systemCountryCode)
    }

    fun validatePhoneNumber(phoneNumber: String, countryCode: String?): Boolean {
        // An empty or whitespace-only number counts as valid, so a blank phone field never fails
        // validation.
        if (phoneNumber.isBlank()) return true

        val info = getLocalization(countryCode)
        // Separators are dropped, and only the digit count is checked against phoneLength.
        // "98765-43210" for IN gives 10 digits and passes, but the digits of a typed dial prefix
        // such as "+91 " are counted too, giving 12. isDigit also accepts non-ASCII Unicode
        // digits.
        val cleanNumber = phoneNumber.filter { it.isDigit() }
        return cleanNumber.length == info.phoneLength
    }
}
