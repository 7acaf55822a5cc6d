/*
 * Wraps a single Ktor HttpClient that talks JSON to a REST backend whose base URL ends in
 * /api/v1/, and exposes one suspend method per endpoint. Each method builds a relative path, may
 * attach a JSON or multipart body, and decodes the reply into a model type with body(). Callers
 * therefore get either a decoded object or an exception raised by the client's response
 * validation. An HttpSend interceptor registered in init adds the bearer token to every request,
 * and on a 401 it refreshes the access token once through refreshToken and resends. The open
 * methods, the injectable engine and the token supplier let tests replace network behaviour.
 */
package com.selrerex.admin.network

import com.selrerex.admin.config.AppConfig
import com.selrerex.admin.data.TokenManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * API client for the SelreRex admin backend.
 *
 * The backend's address comes from [AppConfig]: "$API_PROTOCOL://$API_HOST/api/v1/". Bearer tokens
 * come from [TokenManager]; the engine may be handed in (tests use Ktor's MockEngine).
 */
@Suppress("TooManyFunctions")
open class SelreRexApiClient(
    private val getToken: () -> String? = { TokenManager.getToken() },
    engine: HttpClientEngine = ClientConfig.create(),
) {

    // In-memory cache — avoids repeated network calls during a session
    private var cachedMotd: Motd? = null
    private var cachedUpdate: AppUpdateInfo? = null
    private var cacheTimestamp: Long = 0L
    // The Long literal keeps 10 * 60 * 1_000 in Long arithmetic, which gives 600_000 milliseconds.
    private val cacheTtlMs: Long = 10 * 60 * 1_000L   // 10 minutes

    // ── HttpClient ────────────────────────────────────────────────────────────

    val client = HttpClient(engine) {
        // Registers AppJson as the converter for application/json in both directions. Objects
        // passed to setBody under a JSON content type are encoded, and body<T>() decodes replies
        // into T.
        install(ContentNegotiation) { json(AppJson) }

        // Any non-2xx response throws a ResponseException whose message holds the status code and
        // body text, so the endpoints below return only successful bodies. A 4xx is thrown as
        // ClientRequestException, which callers tell apart from network failures.
        HttpResponseValidator {
            // Applies to every call made through client, including the refresh request sent from
            // the init interceptor, whose failures that interceptor catches.
            validateResponse { response ->
                if (response.status.isSuccess()) return@validateResponse
                // If reading the error body throws, the empty string is used instead, so the
                // exception below still reports the status rather than the read failure.
                val body = try { response.body<String>() } catch (_: Exception) { "" }
                // Example: a 404 with body {"detail":"x"} becomes a ClientRequestException
                // carrying that text, while a 503 falls through to the generic exception below
                // with the message "HTTP 503: ...".
                if (response.status.value in 400..499) throw ClientRequestException(response, body)
                throw ResponseException(
                    response,
                    "HTTP ${response.status.value}: $body"
                )
            }
        }

        install(Logging) {
            // At HEADERS level the log holds request and response lines and headers but no bodies,
            // so payloads such as OTP requests or bank details are not printed.
            level = LogLevel.HEADERS
            logger = object : Logger {
                // Log lines go to standard output with an [HTTP] prefix rather than through a
                // platform logger.
                override fun log(message: String) { println("[HTTP] $message") }
            }
            // The logged value of the Authorization header is replaced with a placeholder, so the
            // bearer tokens set by the init interceptor never reach the log.
            sanitizeHeader { it == HttpHeaders.Authorization }
        }

        // A call over 60 s in total, 10 s to connect or 60 s between packets fails with a timeout
        // exception.
        install(HttpTimeout) {
            requestTimeoutMillis = 60_000  // 60 seconds
            connectTimeoutMillis = 10_000
            socketTimeoutMillis = 60_000
        }

        // With no storage given, Ktor keeps cookies in memory for this client instance. Cookies
        // set by one response are sent on later matching requests and are gone when a new client
        // is built.
        install(HttpCookies)

        defaultRequest {
            // The trailing slash matters because relative paths resolve against the last '/' of
            // the base: "orders/" becomes .../api/v1/orders/, whereas a base ending in "v1" would
            // have that segment replaced. The block runs for each request, so the AppConfig values
            // are read at send time.
            url("${AppConfig.API_PROTOCOL}://${AppConfig.API_HOST}/api/v1/")
            // Every request asks for JSON, including multipart uploads and calls whose reply is
            // read as text.
            header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        }
    }

    // The client property above must already be initialized when this block runs. Kotlin runs
    // property initializers and init blocks in declaration order, so moving init above client
    // would reach an uninitialized property.
    init {
        // Every request carries the current access token. A 401 gets one silent refresh through
        // auth/token/refresh/, the new token is stored in TokenManager and the request is sent
        // again with it.
        client.plugin(HttpSend).intercept { request ->
            getToken()?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
            // The header set just above comes from getToken on every send, so a token saved after
            // a login or a refresh is used without rebuilding the client. A null token sends the
            // request with no Authorization header.
            val call = execute(request)
            // The refresh endpoint is excluded because refreshToken travels through this same
            // interceptor. A 401 from it is returned at once instead of starting another refresh.
            if (call.response.status != HttpStatusCode.Unauthorized ||
                request.url.encodedPath.endsWith("auth/token/refresh/")
            ) return@intercept call
            // The refresh token is read from TokenManager and the new access token is saved there
            // directly, not through the injected getToken. A client built with a custom getToken
            // therefore still touches TokenManager on a 401. If there is no refresh token, the
            // original 401 call is returned.
            val refresh = TokenManager.getRefreshToken() ?: return@intercept call
            // Any failure of the refresh call becomes null, whether it is a ClientRequestException
            // for a rejected refresh token or a network error. In that case the original 401 call
            // is returned.
            val access = try { refreshToken(TokenRefreshRequest(refresh)).access } catch (_: Exception) { null }
            // An empty access string is handled the same way as a failed refresh.
            if (access.isNullOrEmpty()) return@intercept call
            TokenManager.saveNewAccessToken(access)
            // Overwrites the stale header on the same request builder, so the resend goes to the
            // same URL with the new token.
            request.headers[HttpHeaders.Authorization] = "Bearer $access"
            // There is only one retry: whatever this second call returns, including another 401,
            // is passed back as is.
            execute(request)
        }
    }

    // ── Endpoints ─────────────────────────────────────────────────────────────
    // OTP + magic-token endpoints. These three POST to /auth/request-otp/,
    // /auth/magic-token/ and /auth/verify-otp/ respectively.

    open suspend fun requestOtp(request: OtpRequest): OtpResponse =
        client.post("auth/request-otp/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // The JSON content type is set although no body is sent, so the server receives only headers,
    // including the bearer token added by the interceptor.
    open suspend fun generateMagicToken(): MagicTokenResponse =
        client.post("auth/magic-token/") {
            contentType(ContentType.Application.Json)
        }.body()

    // Nothing from the returned AuthResponse is stored here; getToken only sees new tokens once
    // the caller saves them.
    open suspend fun verifyOtp(request: VerifyOtpRequest): AuthResponse =
        client.post("auth/verify-otp/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // The open entry point only forwards to the private implementation below, so an override
    // replaces the real request completely.
    open suspend fun verifyFirebase(request: VerifyFirebaseRequest): AuthResponse =
        verifyFirebaseSuspendImpl(request)

    // ── Auth ─────────────────────────────────────────────────────────

    /** Validates the Firebase token with the backend. */
    private suspend fun verifyFirebaseSuspendImpl(request: VerifyFirebaseRequest): AuthResponse =
        client.post("auth/verify-firebase/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // The code is wrapped in PairDisplayRequest here, so callers pass only the raw string.
    open suspend fun pairDisplay(code: String): AuthResponse =
        client.post("auth/pair-display/") {
            contentType(ContentType.Application.Json)
            setBody(PairDisplayRequest(code))
        }.body()

    open suspend fun cognitoLogin(request: CognitoLoginRequest): CognitoLoginResponse =
        client.post("auth/cognito-login/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // Besides normal callers, the 401 handler in init calls this method. Because it is open, an
    // override also changes what that retry path uses.
    open suspend fun refreshToken(request: TokenRefreshRequest): TokenRefreshResponse = refreshTokenSuspendImpl(request)

    private suspend fun refreshTokenSuspendImpl(request: TokenRefreshRequest): TokenRefreshResponse {
        // This is the path the init interceptor matches with endsWith. If it were renamed here
        // without changing that check, a 401 from the refresh call would start yet another
        // refresh.
        return client.post("auth/token/refresh/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // A POST with no body; restaurantId is inserted into the path as given, as in the other
    // restaurant endpoints.
    open suspend fun generateDisplayPairingCode(restaurantId: String): DisplayPairingCodeResponse {
        return client.post("restaurants/$restaurantId/display-pairing-code/")
            .body()
    }

    open suspend fun getUserProfile(): UserProfile {
        return client.get("auth/user/").body()
    }

    open suspend fun getUserWorkspaces(): UserWorkspacesResponse {
        return client.get("auth/user/workspaces/").body()
    }

    open suspend fun getRestaurants(): List<Restaurant> {
        return client.get("restaurants/").body()
    }

    // The query is written into the path string and Ktor separates it into a parameter, so the
    // request goes to .../api/v1/restaurants/banners/?platform=OWNERS_APP.
    open suspend fun getBanners(): List<AdminBanner> =
        client.get("restaurants/banners/?platform=OWNERS_APP").body()

    open suspend fun getRestaurantDetails(restaurantId: String): Restaurant =
        client.get("restaurants/$restaurantId/").body()

    // Sent as a multipart POST, the default method of submitFormWithBinaryData. Optional fields
    // that are null are left out of the form rather than sent as empty strings, while name and
    // pincode are always included.
    open suspend fun createRestaurant(
        name: String,
        englishName: String?,
        address: String?,
        phoneNumber: String?,
        pincode: String,
        gstin: String?,
        fssaiNumber: String?,
        country: String?,
        logoContent: ByteArray?,
        logoFileName: String?,
        logoMimeType: String?
    ): Restaurant =
        client.submitFormWithBinaryData(
            url = "restaurants/",
            formData = formData {
                append("name", name)
                englishName?.let { append("english_name", it) }
                address?.let { append("address", it) }
                phoneNumber?.let { append("phone_number", it) }
                append("pincode", pincode)
                gstin?.let { append("gstin", it) }
                fssaiNumber?.let { append("fssai_number", it) }
                country?.let { append("country", it) }

                // The logo is only sent when its bytes, file name and MIME type are all known
                if (logoContent != null && logoFileName != null && logoMimeType != null) {
                    // The extra headers give the part its MIME type and the file name the server
                    // sees. formData adds the form-data name "logo" from the key.
                    append("logo", logoContent, Headers.build {
                        append(HttpHeaders.ContentType, logoMimeType)
                        append(HttpHeaders.ContentDisposition, "filename=\"$logoFileName\"")
                    })
                }
            }
        ).body()

    // Builds the same form as createRestaurant and is also sent as a POST by
    // submitFormWithBinaryData, but to the restaurant's own URL. Fields that are null are simply
    // absent from the form.
    open suspend fun updateRestaurant(
        id: String,
        name: String,
        englishName: String?,
        address: String?,
        phoneNumber: String?,
        pincode: String,
        gstin: String?,
        fssaiNumber: String?,
        country: String?,
        logoContent: ByteArray?,
        logoFileName: String?,
        logoMimeType: String?
    ): Restaurant {
        return client.submitFormWithBinaryData(
            url = "restaurants/$id/",
            formData = formData {
                append("name", name)
                if (englishName != null) append("english_name", englishName)
                if (address != null) append("address", address)
                if (phoneNumber != null) append("phone_number", phoneNumber)
                append("pincode", pincode)
                if (gstin != null) append("gstin", gstin)
                if (fssaiNumber != null) append("fssai_number", fssaiNumber)
                if (country != null) append("country", country)
                // A logo part is attached only when bytes, name and type are all non-null; if any
                // one is missing, the form carries no logo at all.
                if (logoContent != null && logoFileName != null && logoMimeType != null) {
                    val headers = Headers.build {
                        append(HttpHeaders.ContentType, logoMimeType)
                        append(HttpHeaders.ContentDisposition, "filename=\"$logoFileName\"")
                    }
                    append("logo", logoContent, headers)
                }
            }
        ).body()
    }

    // buildJsonObject produces a one-key body such as {"allow_self_ordering":true}, so this PATCH
    // carries only that field.
    open suspend fun updateSelfOrdering(restaurantId: String, allowSelfOrdering: Boolean): Restaurant =
        client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject { put("allow_self_ordering", allowSelfOrdering) })
        }.body()

    // Returns Unit for any 2xx, including a 204 with no body, because nothing is decoded.
    suspend fun deleteRestaurant(restaurantId: String) {
        client.delete("restaurants/$restaurantId/")
    }

    // A POST with no body to the same detail URL that updateRestaurant posts its form to; the two
    // calls differ only in the body sent.
    suspend fun toggleRestaurantStatus(restaurantId: String): Restaurant {
        return client.post("restaurants/$restaurantId/").body()
    }

    // This method and the PATCH methods after it all target restaurants/{id}/. Each request type
    // decides which fields the body carries, and the reply is decoded as the full Restaurant.
    suspend fun updateRestaurantGstin(restaurantId: String, request: GstinUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun updateRestaurantFssai(restaurantId: String, request: FssaiUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun updateRestaurantGeofence(restaurantId: String, request: GeofenceUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun updatePersonalDeviceClockIn(
        restaurantId: String,
        request: PersonalDeviceClockInUpdateRequest,
    ): Restaurant =
        client
            .patch("restaurants/$restaurantId/") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .body()

    suspend fun updateForceBiometricAttendance(
        restaurantId: String,
        request: ForceBiometricAttendanceUpdateRequest,
    ): Restaurant =
        client
            .patch("restaurants/$restaurantId/") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .body()

    // The reply is parsed with the default Json rather than AppJson. Invalid JSON throws from
    // parseToJsonElement, and a body that is not a JSON object throws from jsonObject.
    suspend fun cancelSubscription(restaurantId: String): String {
        // The body is read as text and its message returned; an error status has already thrown
        // in the response validation.
        val response = client.post("restaurants/$restaurantId/subscription/razorpay/cancel/")
        val payload = response.bodyAsText()
        val json = Json.parseToJsonElement(payload)
        // Falls back to a default text when the server sends no message
        val message = json.jsonObject["message"]?.jsonPrimitive?.content
        // A JSON null message yields the text "null", because JsonNull's content is that string,
        // and a message that is an object or array throws in jsonPrimitive. Only a missing key
        // uses the default text.
        return message ?: "Canceled successfully"
    }

    // ---------- Receipt Config ----------

    open suspend fun getReceiptConfig(restaurantId: String): ReceiptConfig =
        client.get("restaurants/$restaurantId/receipt-config/").body()

    // The whole ReceiptConfig is sent as the PATCH body, and the server's stored version is
    // decoded from the reply.
    open suspend fun updateReceiptConfig(restaurantId: String, request: ReceiptConfig): ReceiptConfig =
        client.patch("restaurants/$restaurantId/receipt-config/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // ---------- Categories ----------

    open suspend fun getCategories(restaurantId: String): List<Category> =
        client.get("restaurants/$restaurantId/categories/").body()

    // CreateCategoryRequest serves both this create and the PATCH update below.
    suspend fun createCategory(restaurantId: String, request: CreateCategoryRequest): Category =
        client.post("restaurants/$restaurantId/categories/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun updateCategory(restaurantId: String, categoryId: String, request: CreateCategoryRequest): Category =
        client.patch("restaurants/$restaurantId/categories/$categoryId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun deleteCategory(restaurantId: String, categoryId: String) {
        // The response is discarded; a non-2xx status throws in the response validation.
        client.delete("restaurants/$restaurantId/categories/$categoryId/")
    }

    // Menu items are nested under their category, so the caller must pass the category the item
    // belongs to.
    suspend fun createMenuItem(restaurantId: String, categoryId: String, request: CreateMenuItemRequest): MenuItem {
        return client.post("restaurants/$restaurantId/categories/$categoryId/menuitems/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    open suspend fun updateMenuItem(restaurantId: String, categoryId: String, itemId: String, request: UpdateMenuItemRequest): MenuItem {
        return client.patch("restaurants/$restaurantId/categories/$categoryId/menuitems/$itemId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun deleteMenuItem(restaurantId: String, categoryId: String, itemId: String) {
        client.delete("restaurants/$restaurantId/categories/$categoryId/menuitems/$itemId/")
    }

    // The reply body is never read; only a non-2xx status, thrown by the validation, signals
    // failure.
    open suspend fun syncMenuTemplates(restaurantId: String, request: MenuTemplateBulkRequest) {
        client.post("restaurants/$restaurantId/menu-templates/bulk-sync/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    /**
     * Fetches the order statuses of a restaurant.
     */
    suspend fun getOrderStatuses(restaurantId: String): List<OrderStatus> {
        // The restaurant is passed as a query parameter rather than in the path, for example
        // order-statuses/?restaurant=12.
        return client.get("order-statuses/") {
            parameter("restaurant", restaurantId)
        }.body()
    }

    /**
     * Fetches the orders of a restaurant for a status category.
     */
    open suspend fun getChefOrders(restaurantId: String, statusCategory: String): List<Order> {
        // Both filters are always sent; an empty statusCategory is still appended as an empty
        // value, status_category=.
        return client.get("orders/") {
            parameter("restaurant_id", restaurantId)
            parameter("status_category", statusCategory)
        }.body()
    }

    /**
     * Updates the status of an order item.
     */
    suspend fun updateOrderItemStatus(
        itemId: String,
        request: OrderItemStatusUpdateRequest
    ): Order {
        // Takes a String itemId; updateItemStatus below calls the same path with an Int id and a
        // raw map body.
        return client.patch("guest/order-items/$itemId/status/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Updates the status of an order item from a raw payload.
     */
    open suspend fun updateItemStatus(
        itemId: Int,
        payload: Map<String, String>
    ): Order {
        // The map is serialized as a flat JSON object of strings, so mapOf("k" to "v") is sent as
        // {"k":"v"}.
        return client.patch("guest/order-items/$itemId/status/") {
            contentType(ContentType.Application.Json)
            setBody(payload)
        }.body()
    }

    // Order operations: updating the status of an order, cancelling it, reopening it and
    // modifying it, each sent as a request to the orders API and returning the order from the
    // response.

    suspend fun updateOrderStatus(orderId: String, request: OrderStatusUpdateRequest): Order {
        // The PATCH body carries only the fields OrderStatusUpdateRequest serializes, and the
        // updated order is decoded from the reply.
        val response = client.patch("orders/$orderId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    /** Moves an order to another table: PATCH orders/{id}/ with its new table_identifier. */
    open suspend fun transferOrder(orderId: String, tableIdentifier: String): Order {
        // Uses the same URL as updateOrderStatus, but the body holds only table_identifier, for
        // example {"table_identifier":"T4"}.
        return client.patch("orders/$orderId/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("table_identifier" to tableIdentifier))
        }.body()
    }

    open suspend fun cancelOrder(orderId: String): Order {
        val response = client.post("orders/$orderId/cancel/")
        return response.body()
    }

    suspend fun reopenOrder(orderId: String): Order {
        val response = client.post("orders/$orderId/reopen/")
        return response.body()
    }

    // Modification is a POST to its own action path rather than a PATCH on the order, and the body
    // is the whole ModifyOrderRequest.
    open suspend fun modifyOrder(orderId: String, request: ModifyOrderRequest): Order {
        val response = client.post("orders/$orderId/modify/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    /**
     * Get order details.
     * GET guest/orders/{id}/detail/
     *
     * @param orderId The order ID to fetch details for
     * @return The order details
     */
    open suspend fun getOrderDetails(orderId: String): Order {
        return client.get {
            // appendPathSegments adds the segments after the base path, and the final empty
            // segment produces the trailing slash. For example, orderId "42" gives
            // .../api/v1/guest/orders/42/detail/.
            url { appendPathSegments("guest", "orders", orderId, "detail", "") }
        }.body()
    }

    suspend fun cancelOrderItem(itemId: Int): Order {
        // Item ids are Int here, as in updateItemStatus, and the reply is decoded as the whole
        // Order.
        return client.post("guest/order-items/$itemId/chef-cancel/").body()
    }

    open suspend fun createCounterOrder(restaurantId: String, request: CounterOrderRequest): Order {
        return client.post("restaurants/$restaurantId/counter-order/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    open suspend fun createGatewayOrder(orderId: String): GatewayOrderResponse {
        return client.post("guest/orders/$orderId/create-gateway-order/").body()
    }

    // payment_method defaults to "CASH", so a call that omits it sends {"payment_method":"CASH"}.
    open suspend fun confirmPaymentStaff(orderId: String, paymentMethod: String = "CASH"): ConfirmPaymentResponse {
        return client.post("guest/orders/$orderId/confirm-payment-staff/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("payment_method" to paymentMethod))
        }.body()
    }

    /**
     * Synchronize multiple offline orders in a single batch request.
     * POST restaurants/{id}/counter-order/batch-sync/
     *
     * @param request BatchSyncRequest containing multiple orders to sync
     * @return The BatchSyncResponse returned by the server
     */
    suspend fun syncOfflineOrdersBatch(
        restaurantId: String,
        request: BatchSyncRequest
    ): BatchSyncResponse {
        // All queued orders go in one POST, and the server's result for the whole batch is decoded
        // as BatchSyncResponse.
        return client.post("restaurants/$restaurantId/counter-order/batch-sync/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Fetch the restaurants linked to the current user as chef.
     * GET restaurants/chef/me/
     */
    suspend fun getMyRestaurants(): List<ChefRestaurant> {
        return client.get("restaurants/chef/me/").body()
    }

    /**
     * Fetch restaurants where the user is linked as staff.
     * GET restaurants/staff/me/
     */
    suspend fun getMyStaffRestaurants(): List<ChefRestaurant> {
        return client.get("restaurants/staff/me/").body()
    }

    /**
     * Delink the current user from the specified restaurant.
     * POST chefs/me/restaurants/{id}/delink/
     */
    suspend fun delinkFromRestaurant(restaurantId: String) {
        client.post("chefs/me/restaurants/$restaurantId/delink/")
    }

    // ============ CHEF OPERATIONS ============

    suspend fun getChefs(restaurantId: String): List<Chef> {
        return client.get("restaurants/$restaurantId/chefs/").body()
    }

    suspend fun deleteChef(restaurantId: String, chefId: String) {
        client.delete("restaurants/$restaurantId/chefs/$chefId/")
    }

    // MultiPartFormDataContent sets its own multipart content type with a boundary, so no
    // contentType call is made. The image is always labelled image/jpeg, and fileName falls back
    // to "chef.jpg". fileName is ignored when imageBytes is null.
    suspend fun createChef(restaurantId: String, name: String, phoneNumber: String, imageBytes: ByteArray?, fileName: String?): Chef {
        return client.post("restaurants/$restaurantId/chefs/") {
            setBody(MultiPartFormDataContent(
                formData {
                    append("name", name)
                    append("phone_number", phoneNumber)
                    if (imageBytes != null) {
                        append(
                            "chef_image",
                            imageBytes,
                            Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=\"${fileName ?: "chef.jpg"}\"")
                            }
                        )
                    }
                }
            ))
        }.body()
    }

    // Uses PUT with name and phone always sent. Without imageBytes the form has no chef_image
    // part.
    suspend fun updateChef(restaurantId: String, chefId: String, name: String, phoneNumber: String, imageBytes: ByteArray?, imageName: String?): Chef {
        return client.put("restaurants/$restaurantId/chefs/$chefId/") {
            setBody(MultiPartFormDataContent(
                formData {
                    append("name", name)
                    append("phone_number", phoneNumber)
                    if (imageBytes != null) {
                        append(
                            "chef_image",
                            imageBytes,
                            Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=\"${imageName ?: "chef.jpg"}\"")
                            }
                        )
                    }
                }
            ))
        }.body()
    }

    // ============ STAFF OPERATIONS ============

    suspend fun getStaffList(restaurantId: String): List<Staff> {
        return client.get("restaurants/$restaurantId/staff/").body()
    }

    /**
     * Paths carry no leading slash; "/restaurants/..." would resolve from the host root and drop
     * /api/v1/.
     */
    suspend fun addStaff(restaurantId: String, request: StaffCreateRequest): Staff =
        client.post("restaurants/$restaurantId/staff/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // The PUT reuses StaffCreateRequest, so an update sends the same fields as a create.
    suspend fun updateStaff(restaurantId: String, staffId: String, request: StaffCreateRequest): Staff =
        client.put("restaurants/$restaurantId/staff/$staffId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun deleteStaff(restaurantId: String, staffId: String) {
        client.delete("restaurants/$restaurantId/staff/$staffId/")
    }

    suspend fun getStaffAttendanceList(restaurantId: String): List<StaffAttendance> =
        client.get("restaurants/$restaurantId/staff/attendance/").body()

    // =========================================================================
    // STAFF ATTENDANCE
    // =========================================================================

    suspend fun bulkSaveStaffAttendance(restaurantId: String, request: StaffAttendanceBulkSaveRequest): List<StaffAttendance> {
        // The reply is decoded as a list of StaffAttendance records rather than a single record.
        return client.post("restaurants/$restaurantId/staff/attendance/bulk-save/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun splitStaffHours(restaurantId: String, request: StaffAttendanceSplitRequest): List<StaffAttendance> {
        return client.post("restaurants/$restaurantId/staff/attendance/split-hours/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // Calling parameters.append inside the url block has the same effect as parameter(). The dates
    // are sent exactly as passed, with no reformatting.
    suspend fun calculateStaffWages(restaurantId: String, startDate: String, endDate: String): List<StaffWageCalculation> {
        return client.get("restaurants/$restaurantId/staff/attendance/calculate-wages/") {
            url {
                parameters.append("start_date", startDate)
                parameters.append("end_date", endDate)
            }
        }.body()
    }

    suspend fun registerDevice(
        restaurantId: String,
        request: StaffDeviceRegisterRequest
    ): StaffDevice =
        client.post {
            // Inside the builder, url(...) with a relative string resolves against the base URL,
            // just like the string overload of post.
            url("restaurants/$restaurantId/staff/attendance/register-device/")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun biometricCheckIn(
        restaurantId: String,
        request: BiometricCheckInRequest
    ): StaffAttendance =
        client.post {
            url("restaurants/$restaurantId/staff/attendance/check-in/")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    open suspend fun getTables(restaurantId: String): List<Table> =
        client.get { url("restaurants/$restaurantId/tables/") }.body()

    open suspend fun createTable(restaurantId: String, request: CreateTableRequest): Table =
        client.post {
            url("restaurants/$restaurantId/tables/")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // Table Session Management
    suspend fun startTableSession(restaurantId: String, tableId: String): Table {
        // A POST with no body; the Table in the reply is decoded as returned after the session
        // starts.
        return client.post("restaurants/$restaurantId/tables/$tableId/start-session/").body()
    }

    suspend fun closeTableSession(restaurantId: String, tableId: String): Table {
        return client.post("restaurants/$restaurantId/tables/$tableId/close-session/").body()
    }

    open suspend fun releaseTable(restaurantId: String, tableId: String) {
        // The response is dropped; an error status throws in the response validation.
        client.post("restaurants/$restaurantId/tables/$tableId/release/")
    }

    // Delete Table
    open suspend fun deleteTable(restaurantId: String, tableId: String) {
        client.delete("restaurants/$restaurantId/tables/$tableId/")
    }

    // UPI Management
    suspend fun getUpiIds(restaurantId: String): List<UpiId> {
        return client.get("restaurants/$restaurantId/upi/").body()
    }

    suspend fun addUpiId(restaurantId: String, request: AddUpiRequest): UpiId {
        return client.post("restaurants/$restaurantId/upi/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // --- MISC ADMIN: restaurant UPI, reporting, kiosk QR code and chef token endpoints ---
    suspend fun updateUpiId(restaurantId: String, upiId: String, request: UpdateUpiRequest): UpiId = client.patch("restaurants/$restaurantId/upi/$upiId/") {
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body()

    suspend fun deleteUpiId(restaurantId: String, upiId: String, request: DeleteUpiRequest) {
        // This DELETE carries a JSON body, unlike the other delete calls in this client.
        client.delete("restaurants/$restaurantId/upi/$upiId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    // The dates go as the start_date and end_date query parameters exactly as passed.
    suspend fun getSalesReport(restaurantId: String, startDate: String, endDate: String): SalesReport = client.get("restaurants/$restaurantId/reports/sales/") {
        parameter("start_date", startDate)
        parameter("end_date", endDate)
    }.body()

    open suspend fun getKioskQRCodeData(restaurantId: String): QRCodeDataResponse = client.get("restaurants/$restaurantId/kiosk-qr-data/").body()

    suspend fun generateChefAuthToken(restaurantId: String, chefId: String): GenerateChefTokenResponse = client.post("restaurants/$restaurantId/chefs/$chefId/generate-auth-token/").body()

    // --- AUTHENTICATION ---

    suspend fun sendLogin(username: String, token: String, fcmToken: String?): AdminMessageResponse {
        // An AdminInitResponse is used as the request body: username fills tg_username, token
        // fills tg_id, and a null fcmToken is passed on as null.
        return client.post("telegram/login/") {
            contentType(ContentType.Application.Json)
            setBody(AdminInitResponse(tg_username = username, tg_id = token, fcm_token = fcmToken))
        }.body()
    }

    // --- AI & ANALYTICS ---

    suspend fun getAiInsights(restaurantId: String): AiInsightsResponse {
        return client.get("restaurants/$restaurantId/ai-insights/").body()
    }

    // The filters are opt-in. barcode is sent only when it is non-null, and low_stock only as
    // "true", so lowStock = false leaves the parameter out rather than sending false.
    open suspend fun getInventory(restaurantId: String, barcode: String? = null, lowStock: Boolean = false): List<InventoryItem> {
        return client.get("restaurants/$restaurantId/inventory/") {
            barcode?.let { parameter("barcode", it) }
            if (lowStock) parameter("low_stock", "true")
        }.body()
    }

    open suspend fun createInventoryItem(restaurantId: String, item: InventoryItem): InventoryItem {
        return client.post("restaurants/$restaurantId/inventory/") {
            contentType(ContentType.Application.Json)
            setBody(item)
        }.body()
    }

    open suspend fun updateInventoryItem(restaurantId: String, itemId: String, item: InventoryItem): InventoryItem {
        // A full update through PUT that sends the whole InventoryItem.
        return client.put("restaurants/$restaurantId/inventory/$itemId/") {
            contentType(ContentType.Application.Json)
            setBody(item)
        }.body()
    }

    open suspend fun deleteInventoryItem(restaurantId: String, itemId: String) {
        client.delete("restaurants/$restaurantId/inventory/$itemId/")
    }

    // Backend: POST restaurants/{rid}/inventory/{itemId}/sell/ with {quantity}
    open suspend fun sellInventoryItem(restaurantId: String, itemId: String, quantity: Double) {
        // quantity is a Double, so 2.5 is sent as {"quantity":2.5}; the reply is not read.
        client.post("restaurants/$restaurantId/inventory/$itemId/sell/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("quantity" to quantity))
        }
    }

    // Backend: GET restaurants/{rid}/inventory/lookup/?barcode=XYZ
    open suspend fun lookupBarcode(restaurantId: String, barcode: String): InventoryItem {
        // Uses a dedicated lookup path rather than getInventory's barcode filter, and decodes a
        // single item instead of a list.
        return client.get("restaurants/$restaurantId/inventory/lookup/") {
            parameter("barcode", barcode)
        }.body()
    }

    // Backend: GET guest/payments/unresolved-alerts/?restaurant_id=...
    open suspend fun getUnresolvedPaymentAlerts(restaurantId: String): List<PaymentAlert> {
        return client.get("guest/payments/unresolved-alerts/") {
            parameter("restaurant_id", restaurantId)
        }.body()
    }

    // Backend: POST guest/payments/resolve-alert/
    open suspend fun resolvePaymentAlert(request: ResolvePaymentAlertRequest): ResolvePaymentAlertResponse {
        return client.post("guest/payments/resolve-alert/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // This overload builds the request from the two ids and calls the overload above, so an
    // override of that one also applies here.
    open suspend fun resolvePaymentAlert(alertId: Long, orderId: String): ResolvePaymentAlertResponse =
        resolvePaymentAlert(ResolvePaymentAlertRequest(alertId, orderId))

    // The open entry point only forwards to the private implementation below.
    open suspend fun getCurrentCashSession(restaurantId: String): CashRegisterSession =
        getCurrentCashSessionSuspendImpl(restaurantId)

    // ── Cash Register ─────────────────────────────────────────────────────────

    private suspend fun getCurrentCashSessionSuspendImpl(restaurantId: String): CashRegisterSession =
        client.get("restaurants/$restaurantId/cash-register/current/").body()

    suspend fun openCashSession(
        restaurantId: String,
        request: OpenCashRegisterRequest,
    ): CashRegisterSession =
        client.post("restaurants/$restaurantId/cash-register/open/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun closeCashSession(
        restaurantId: String,
        request: CloseCashRegisterRequest,
    ): CashRegisterSession =
        client.post("restaurants/$restaurantId/cash-register/close/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun addCashTransaction(
        restaurantId: String,
        request: AddCashTransactionRequest,
    ): CashTransaction =
        client.post("restaurants/$restaurantId/cash-register/transaction/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // ==========================================================================
    // Caja (Cash Register) & History (Corte de Caja)
    // ==========================================================================

    suspend fun getCashSessionHistory(restaurantId: String): List<CashRegisterSession> = client.get("restaurants/${restaurantId}/cash-register/history/").body()

    // ==========================================================================
    // Sangrías y Consumos Internos (Expenses)
    // ==========================================================================

    suspend fun getExpenses(restaurantId: String, startDate: String? = null, endDate: String? = null): ExpenseListResponse =
        client.get("restaurants/${restaurantId}/expenses/") {
            // Null dates are left out of the query, so calling without dates sends no date
            // parameters.
            startDate?.let { parameter("start_date", it) }
            endDate?.let { parameter("end_date", it) }
        }.body()

    // POSTs the whole Expense and decodes the saved expense from the reply.
    suspend fun logExpense(restaurantId: String, expense: Expense): Expense =
        client.post("restaurants/${restaurantId}/expenses/") {
            contentType(ContentType.Application.Json)
            setBody(expense)
        }.body()

    suspend fun deleteExpense(restaurantId: String, expenseId: String) {
        client.delete("restaurants/${restaurantId}/expenses/$expenseId/")
    }

    // PUT replaces the expense with the object given and returns the stored version.
    suspend fun updateExpense(restaurantId: String, expenseId: String, expense: Expense): Expense =
        client.put("restaurants/${restaurantId}/expenses/$expenseId/") {
            contentType(ContentType.Application.Json)
            setBody(expense)
        }.body()

    // ---- Expense Templates ----

    suspend fun getExpenseTemplates(restaurantId: String): List<RecurringExpenseTemplate> {
        return client.get("restaurants/$restaurantId/expense-templates/").body()
    }

    suspend fun createExpenseTemplate(restaurantId: String, template: RecurringExpenseTemplate): RecurringExpenseTemplate {
        return client.post("restaurants/$restaurantId/expense-templates/") {
            contentType(ContentType.Application.Json)
            setBody(template)
        }.body()
    }

    suspend fun updateExpenseTemplate(restaurantId: String, templateId: String, template: RecurringExpenseTemplate): RecurringExpenseTemplate {
        return client.put("restaurants/$restaurantId/expense-templates/$templateId/") {
            contentType(ContentType.Application.Json)
            setBody(template)
        }.body()
    }

    suspend fun deleteExpenseTemplate(restaurantId: String, templateId: String) {
        client.delete("restaurants/$restaurantId/expense-templates/$templateId/")
    }

    // ================================================================
    // Profit Analytics
    // ================================================================

    /**
     * Fetch profit analytics report from the server.
     *
     * @param restaurantId Restaurant identifier.
     * @param startDate Start date (optional).
     * @param endDate End date (optional).
     * @return [ProfitAnalyticsReport] for the restaurant.
     */
    suspend fun getProfitAnalytics(
        restaurantId: String,
        startDate: String?,
        endDate: String?,
    ): ProfitAnalyticsReport {
        return client.get {
            url("restaurants/$restaurantId/reports/analytics/")
            // Null dates are omitted, so the request can carry one bound, both bounds or neither.
            startDate?.let { parameter("start_date", it) }
            endDate?.let { parameter("end_date", it) }
        }.body()
    }

    // ================================================================
    // Loyalty Program
    // ================================================================

    /**
     * Get current loyalty program configuration for the restaurant.
     *
     * @param restaurantId Restaurant identifier.
     * @return [LoyaltyConfig] settings.
     */
    suspend fun getLoyaltyConfig(restaurantId: String): LoyaltyConfig {
        return client.get {
            url("restaurants/$restaurantId/loyalty/config/")
        }.body()
    }

    /**
     * Update loyalty program configuration.
     *
     * @param restaurantId Restaurant identifier.
     * @param config Updated [LoyaltyConfig] to save.
     * @return [LoyaltyConfig] returned by the server.
     */
    suspend fun updateLoyaltyConfig(restaurantId: String, config: LoyaltyConfig): LoyaltyConfig {
        return client.put {
            url("restaurants/$restaurantId/loyalty/config/")
            // Without the JSON content type, ContentNegotiation does not serialize the config.
            contentType(ContentType.Application.Json)
            setBody(config)
        }.body()
    }

    /**
     * Get loyalty balance for a customer (by phone or email).
     *
     * @param restaurantId Restaurant identifier.
     * @param phone Customer phone number (optional).
     * @param email Customer email (optional).
     * @return [LoyaltyBalance] of the customer.
     */
    suspend fun getLoyaltyBalance(
        restaurantId: String,
        phone: String?,
        email: String?,
    ): LoyaltyBalance {
        return client.get {
            url("restaurants/$restaurantId/loyalty/balance/")
            // Both contact parameters are optional; with both null the request has no query at
            // all.
            phone?.let { parameter("phone", it) }
            email?.let { parameter("email", it) }
        }.body()
    }

    // Loyalty Points

    suspend fun applyLoyaltyPoints(restaurantId: String, orderId: String, points: Int): Order {
        // The point count is wrapped in ApplyLoyaltyRequest, while the removal below needs no
        // body.
        return client.post("restaurants/$restaurantId/orders/$orderId/apply-loyalty/") {
            contentType(ContentType.Application.Json)
            setBody(ApplyLoyaltyRequest(points))
        }.body()
    }

    suspend fun removeLoyaltyPoints(restaurantId: String, orderId: String): Order {
        return client.post("restaurants/$restaurantId/orders/$orderId/remove-loyalty/").body()
    }

    suspend fun addLoyaltyPhone(orderId: String, phone: String): Order {
        // The path is orders/{id}/ with no restaurant segment, unlike the apply and remove pair
        // above.
        return client.post("orders/$orderId/add-loyalty-phone/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("phone" to phone))
        }.body()
    }

    // Menu Parsing
    open suspend fun parseMenu(
        restaurantId: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): ParsedMenuResponse = parseMenuSuspendImpl(restaurantId, fileBytes, fileName, mimeType)

    //region Menu
    private suspend fun parseMenuSuspendImpl(
        restaurantId: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): ParsedMenuResponse = client.post("restaurants/$restaurantId/parse-menu/") {
        // The file goes as the single part menu_document with the caller's MIME type and file
        // name; no other form fields are sent.
        setBody(MultiPartFormDataContent(
            formData {
                append("menu_document", fileBytes, Headers.build {
                    append(HttpHeaders.ContentType, mimeType)
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }
        ))
    }.body()
    //endregion

    //region Stripe
    suspend fun getStripeStatus(restaurantId: String): StripeStatusResponse =
        client.get("restaurants/$restaurantId/stripe/status/").body()

    // A POST with no body; the onboarding reply is decoded as StripeOnboardResponse.
    suspend fun getStripeOnboardUrl(restaurantId: String): StripeOnboardResponse =
        client.post("restaurants/$restaurantId/stripe/onboard/").body()
    //endregion

    //region Payment Settings
    suspend fun getPaymentSettings(restaurantId: String): RestaurantPaymentSettings =
        client.get("restaurants/$restaurantId/payment-settings/").body()
    //endregion

    // Suspend calls that post or fetch payment settings, bank verification, payment reports
    // and feedbacks for a restaurant.

    suspend fun updatePaymentSettings(restaurantId: String, settings: RestaurantPaymentSettings): RestaurantPaymentSettings {
        // Settings are saved with a POST to the same path getPaymentSettings reads, and the stored
        // settings come back in the reply.
        return client.post("restaurants/$restaurantId/payment-settings/") {
            contentType(ContentType.Application.Json)
            setBody(settings)
        }.body()
    }

    suspend fun verifyBankPennyDrop(
        restaurantId: String,
        accountNumber: String,
        ifsc: String,
        pan: String?,
        gstin: String?
    ): BankVerifyResponse {
        return client.post("restaurants/$restaurantId/verify-bank/") {
            contentType(ContentType.Application.Json)
            // The pan and gstin keys are always present, with null turned into "". For example,
            // pan = null sends "pan":"", so the body always has four string fields.
            setBody(mapOf(
                "account_number" to accountNumber,
                "ifsc" to ifsc,
                "pan" to (pan ?: ""),
                "gstin" to (gstin ?: "")
            ))
        }.body()
    }

    suspend fun fetchPaymentTransactionsReport(
        restaurantId: String
    ): PaymentTransactionsReportResponse {
        return client.get("restaurants/$restaurantId/payment-transactions-report/").body()
    }

    suspend fun getRestaurantFeedbacks(restaurantId: String): CustomerFeedbackListResponse {
        val response = client.get("restaurants/$restaurantId/feedbacks/")
        return response.body()
    }

    /**
     * Reply to a customer feedback.
     */
    suspend fun postFeedbackResponse(
        restaurantId: String,
        feedbackId: String,
        response: String,
    ): CustomerFeedbackItem {
        // The reply text goes under the JSON key "response", and the updated feedback item is
        // decoded from the reply.
        return client.post("restaurants/$restaurantId/feedbacks/$feedbackId/respond/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("response" to response))
        }.body()
    }

    /**
     * Verify an in-app subscription purchase.
     */
    suspend fun verifyInAppSubscription(
        restaurantId: String,
        platform: String,
        productId: String,
        purchaseToken: String,
        packageName: String = "com.selrerex.admin"
    ): InAppSubscriptionVerifyResponse {
        // packageName defaults to this app's package id, and all four values are sent as strings
        // in one JSON object.
        return client.post("restaurants/$restaurantId/subscription/verify-iap-subscription/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf(
                "platform" to platform,
                "product_id" to productId,
                "purchase_token" to purchaseToken,
                "package_name" to packageName
            ))
        }.body()
    }

}
