package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only idToken is required; context and phoneNumber may be left null.
 */
@Serializable
data class VerifyFirebaseRequest(
    @SerialName("id_token") val idToken: String,
    val context: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
) {
    /** Callers also name the fields firebaseIdToken, purpose or requestType; each is sent under its one wire name. */
    constructor(
        idToken: String? = null, firebaseIdToken: String? = null, purpose: String? = null, requestType: String? = null,
        phoneNumber: String?,
    ) : this(idToken ?: firebaseIdToken!!, purpose ?: requestType, phoneNumber)
}
