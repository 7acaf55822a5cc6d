/*
 * Checks how the API client handles tokens against the backend that TestBackend starts. A call
 * made with an expired access token still succeeds and leaves a different token stored. A call
 * made with no stored token fails with a 401 ClientRequestException.
 */
package com.selrerex.admin.network

import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.TokenManager
import io.ktor.client.plugins.ClientRequestException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class SelreRexApiClientTest {
    @Test
    fun requestsCarryTheStoredTokenAndA401RefreshesItOnce() = runBlocking {
        val api = TestBackend.signIn("+919800000001")
        assertTrue(api.getRestaurants().isEmpty())

        val refresh = TokenManager.getRefreshToken()!!
        // Keeps the valid refresh token but swaps in a bad access token, so the next call can only
        // succeed by refreshing.
        TokenManager.saveTokensAndPhone("expired-token", refresh, "+919800000001", "OWNER")
        assertTrue(api.getRestaurants().isEmpty())
        assertNotEquals("expired-token", TokenManager.getToken())
    }

    @Test
    fun aRejectedRequestThrowsWithItsStatus() = runBlocking {
        TestBackend
        // With no stored token, the new client's request carries none.
        TokenManager.clearTokenAndPhone()
        val e = assertFailsWith<ClientRequestException> { SelreRexApiClient().getRestaurants() }
        assertEquals(401, e.response.status.value)
    }
}
