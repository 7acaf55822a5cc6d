/*
 * Builds a token from the entered name and email and passes it to onConfirm in place of a real
 * provider login. The token has three dot-joined parts, shaped like a JWT.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class MockSocialLoginConfirmAction(
    private val provider: String,
    private val onConfirm: (String) -> Unit,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Create a fake but "decodable" JWT token
        fun encode(s: String): String = encodeBase64Url(s)
    
        // This first segment is a fixed constant used as it stands; only the payload goes through
        // encode.
        val header = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9"
        val resolvedName =
            if (nameState.mockSocialLoginName().isNotEmpty()) nameState.mockSocialLoginName()
            else emailState.mockSocialLoginEmail().substringBefore("@")
    
        // The sub joins the lowercased provider with the email's hashCode, so the same provider
        // and email always give the same sub.
        val payload = encode(
            "{\"sub\":\"${provider.lowercase()}-mock-sub-${emailState.mockSocialLoginEmail().hashCode()}\",\"email\":\"${emailState.mockSocialLoginEmail()}\",\"name\":\"$resolvedName\",\"token_use\":\"id\"}"
        )
        val signature = "signature" 
        val mockToken = "$header.$payload.$signature"
    
        onConfirm(mockToken)
    }
}
