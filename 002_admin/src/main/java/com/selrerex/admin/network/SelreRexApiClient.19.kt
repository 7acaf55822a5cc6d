package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

// HTTP client for the admin API: restaurant UPI, reporting, kiosk QR code and chef token endpoints.
open class SelreRexApiClient {
  private val client = HttpClient {
    install(ContentNegotiation) { json() }
    // Both limits are 60 seconds: one caps the whole call, the other caps the gap between data
    // packets.
    install(HttpTimeout) { requestTimeoutMillis = 60000; socketTimeoutMillis = 60000 }
  }

  // --- MISC ADMIN ---
  suspend fun updateUpiId(restaurantId: String, upiId: String, request: UpdateUpiRequest): UpiId = client.patch("restaurants/$restaurantId/upi/$upiId/") {
      // ContentNegotiation serializes the body to JSON only when this content type is set.
      contentType(ContentType.Application.Json)
      setBody(request)
  }.body()

  suspend fun deleteUpiId(restaurantId: String, upiId: String, request: DeleteUpiRequest) {
      client.delete("restaurants/$restaurantId/upi/$upiId/") {
          // This DELETE carries a JSON body, so the server must read bodies on deletes.
          contentType(ContentType.Application.Json)
          setBody(request)
      }
  }

  suspend fun getSalesReport(restaurantId: String, startDate: String, endDate: String): SalesReport = client.get("restaurants/$restaurantId/reports/sales/") {
      // The dates go out as given, with no format check on this side.
      parameter("start_date", startDate)
      parameter("end_date", endDate)
  }.body()

  /**
   * This method is open so that it can be overridden.
   */
  open suspend fun getKioskQRCodeData(restaurantId: String): QRCodeDataResponse = client.get("restaurants/$restaurantId/kiosk-qr-data/").body()


  suspend fun generateChefAuthToken(restaurantId: String, chefId: String): GenerateChefTokenResponse = client.post("restaurants/$restaurantId/chefs/$chefId/generate-auth-token/").body()


}
