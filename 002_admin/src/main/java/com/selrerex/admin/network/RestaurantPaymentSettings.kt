/*
 * Decodes and encodes a restaurant's payment configuration as one kotlinx.serialization data
 * class, with SerialName binding each property to its snake_case JSON key. Every property has a
 * default, so a payload that leaves out keys still decodes, and copy can change single settings
 * while keeping the rest.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults shown: indianPgProvider becomes "NONE", checkoutPaymentMode
 * "STATIC_QR_MANUAL", platformConvenienceFee 0.12 and every flag false. Nullable strings also
 * accept an explicit JSON null. With the default Json settings, a null for a non-nullable Boolean,
 * Double or checkoutPaymentMode fails decoding. The has_ flags are read on their own, separately
 * from the matching secret strings.
 */
@Serializable
data class RestaurantPaymentSettings(
    @SerialName("stripe_publishable_key") val stripePublishableKey: String? = null,
    @SerialName("stripe_secret_key") val stripeSecretKey: String? = null,
    @SerialName("has_stripe_secret_key") val hasStripeSecretKey: Boolean = false,
    @SerialName("venmo_handle") val venmoHandle: String? = null,
    @SerialName("zelle_id") val zelleId: String? = null,
    @SerialName("paynow_handle") val paynowHandle: String? = null,
    @SerialName("payid_handle") val payidHandle: String? = null,
    @SerialName("bizum_phone") val bizumPhone: String? = null,
    @SerialName("paypal_me") val paypalMe: String? = null,
    @SerialName("indian_pg_provider") val indianPgProvider: String? = "NONE",
    @SerialName("is_merchant_account") val isMerchantAccount: Boolean = false,
    @SerialName("platform_convenience_fee") val platformConvenienceFee: Double = 0.12,
    @SerialName("razorpay_account_id") val razorpayAccountId: String? = null,
    @SerialName("razorpay_merchant_key_id") val razorpayMerchantKeyId: String? = null,
    @SerialName("razorpay_merchant_secret") val razorpayMerchantSecret: String? = null,
    @SerialName("has_razorpay_secret") val hasRazorpaySecret: Boolean = false,
    @SerialName("cashfree_app_id") val cashfreeAppId: String? = null,
    @SerialName("cashfree_secret_key") val cashfreeSecretKey: String? = null,
    @SerialName("phonepe_merchant_id") val phonepeMerchantId: String? = null,
    @SerialName("phonepe_salt_key") val phonepeSaltKey: String? = null,
    @SerialName("checkout_payment_mode") val checkoutPaymentMode: String = "STATIC_QR_MANUAL",
    @SerialName("pan_number") val panNumber: String? = null,
    @SerialName("merchant_bank_account_number") val merchantBankAccountNumber: String? = null,
    @SerialName("merchant_bank_ifsc") val merchantBankIfsc: String? = null,
    @SerialName("merchant_bank_beneficiary_name") val merchantBankBeneficiaryName: String? = null,
    @SerialName("is_bank_verified") val isBankVerified: Boolean = false
)
