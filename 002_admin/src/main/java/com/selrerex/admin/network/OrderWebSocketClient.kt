/*
 * Keeps a WebSocket open to one restaurant's order channel, turns incoming JSON text frames into
 * SocketUpdate events on a Flow, and sends staff actions back up the same socket. connect stores
 * the live session in a shared field. markOrderAsReady and confirmPayment read that field, and
 * when it is absent, inactive or the send throws, they write an OfflineMutationEntity row instead.
 * The HTTP client is built lazily on first use. disconnect cancels the session and closes the
 * client, so a later connect builds a fresh one. Handshake failures that look like auth errors
 * trigger a token refresh through the API client before reconnecting.
 */
package com.selrerex.admin.network

import com.selrerex.admin.config.AppConfig
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.ui.utils.DateTimeUtils
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.http.URLProtocol
import io.ktor.http.path
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource

open class OrderWebSocketClient(
    private val offlineMutationDao: OfflineMutationDao,
    private val apiClient: SelreRexApiClient
) {
    /**
     * Unknown keys are ignored, so the server can add fields without breaking decoding;
     * coerceInputValues turns invalid values for fields with defaults into those defaults.
     */
    private val jsonParser = Json {
        ignoreUnknownKeys = true
        prettyPrint = false
        coerceInputValues = true
        explicitNulls = false
    }
    
    // Lazily created, re-usable Ktor HTTP client
    private var client: HttpClient? = null
    /**
     * One client is shared by every reconnect in the loop; after disconnect sets the field to
     * null, the next call builds a new one.
     */
    private fun getClient(): HttpClient {
        if (client == null) {
            client = HttpClient {
                install(WebSockets)
            }
        }
        return client!!
    }

    // Current session, used to send upstream messages
    private var session: DefaultClientWebSocketSession? = null

    private var lastConnectAttempt = TimeSource.Monotonic.markNow()

    // Refreshes the access token; returns the new token or null on failure
    private suspend fun attemptTokenRefresh(): String? {
        val refreshToken = TokenManager.getRefreshToken()
        // A missing or empty refresh token returns null, so connect falls through to its ordinary
        // backoff retry.
        if (refreshToken.isNullOrEmpty()) {
            println("❌ WS AUTH: No refresh token available.")
            return null
        }
        return try {
            println("🔄 WS AUTH: Attempting silent token refresh...")
            val response = apiClient.refreshToken(TokenRefreshRequest(refreshToken))
            val newAccessToken = response.access
            // A response with a null or empty access token counts as failure, and nothing is
            // saved.
            if (!newAccessToken.isNullOrEmpty()) {
                TokenManager.saveNewAccessToken(newAccessToken)
                println("✅ WS AUTH: Token refreshed successfully!")
                newAccessToken
            } else {
                null
            }
        } catch (e: Exception) {
            println("❌ WS AUTH: Token refresh failed: ${e.message}")
            null
        }
    }

    /**
     * Connect to the order WebSocket of the given restaurant.
     * - Appends the Restaurant ID to the path.
     * - Passes the Access Token as a query parameter.
     * - Reconnects with exponential backoff, capped at 60 seconds, for up to 5 attempts.
     */
    open fun connect(restaurantId: String, initialToken: String): Flow<SocketUpdate> = callbackFlow {
        // These counters live inside the flow block, so each collector has its own retry state;
        // only the session field is shared.
        var retryCount = 0
        val maxRetries = 5
        var backoffDelay = 1000L
        var currentToken = initialToken

        // The loop ends only by throwing, either on cancellation or after max retries. A normal
        // server close sends ConnectionClosed and loops straight back to reconnect with no delay.
        while (true) {
            try {
                getClient().webSocket(request = {
                    url {
                        // Same host and protocol as the API client: ws for http, wss for https.
                        protocol = if (AppConfig.API_PROTOCOL == "http") URLProtocol.WS else URLProtocol.WSS
                        host = AppConfig.API_HOST.substringBefore(':')
                        // For an API_HOST of "api.local:8000" this gives host "api.local" and port
                        // 8000. With no colon, substringAfter returns "", toIntOrNull gives null,
                        // and the protocol default (80 or 443) is used.
                        port = AppConfig.API_HOST.substringAfter(':', "").toIntOrNull() ?: protocol.defaultPort
                        
                        // Route: /ws/{restaurant_id}
                        path("ws/$restaurantId")
                        
                        // Standard query string authorization
                        parameters.append("token", currentToken)
                    }
                }) {
                    // The session is published for the send methods and is not cleared when the
                    // socket closes, so those methods rely on isActive instead.
                    this@OrderWebSocketClient.session = this
                    // Reset backoff on successful upgrade
                    backoffDelay = 1000L
                    // Counters reset only after a successful upgrade, so repeated handshake
                    // failures keep accumulating toward maxRetries.
                    retryCount = 0
                    trySend(SocketUpdate.ConnectionOpened)
                    println("✅ KMP WEBSOCKET: Connection Opened!")

                    // Process incoming WebSocket Frames
                    for (frame in incoming) {
                        // Binary and control frames are skipped; only text frames carry messages.
                        if (frame is Frame.Text) {
                            val rawTextMessage = frame.readText()
                            println("📩 WS MESSAGE RECEIVED: $rawTextMessage")

                            // Deserialize into a WebSocketMessage and dispatch by type
                            try {
                                // The parse error is caught per frame, so one malformed message
                                // does not drop the connection.
                                val socketMsg = jsonParser.decodeFromString<WebSocketMessage>(rawTextMessage)
                                
                                // Known types missing their payload field, and any unknown type,
                                // are dropped silently.
                                when (socketMsg.type) {
                                    "payment.collision" -> {
                                        socketMsg.alert?.let { alert ->
                                            trySend(SocketUpdate.PaymentCollision(alert))
                                        }
                                    }
                                    "payment.alert_resolved" -> {
                                        socketMsg.alertId?.let { alertId ->
                                            trySend(SocketUpdate.PaymentAlertResolved(alertId))
                                        }
                                    }
                                    "call_staff" -> {
                                        socketMsg.table_name?.let { tableName ->
                                            trySend(SocketUpdate.CallStaff(tableName))
                                        }
                                    }
                                    "order.update", "new_pending_order" -> {
                                        socketMsg.order?.let { order ->
                                            trySend(SocketUpdate.Order(order))
                                        }
                                    }
                                    else -> {}
                                }
                            } catch (e: Exception) {
                                println("❌ WS PARSE ERROR: ${e.message}")
                            }
                        }
                    }
                }
                // Reached when the incoming channel ends without an exception, meaning the server
                // closed the socket.
                trySend(SocketUpdate.ConnectionClosed)
            } catch (e: CancellationException) {
                // If the flow was cancelled manually (e.g. user logged out), rethrow to break
                throw e
            } catch (e: Exception) {
                val errContext = e.toString().lowercase()
                // Auth failures are detected by substring matching on the exception text. If the
                // refresh returns null, the failure is handled like any other retry below.
                if (errContext.contains("401") || errContext.contains("403") || errContext.contains("unauthorized")) {
                    println("🔒 WS AUTH ERROR DETECTED: $e. Attempting token refresh...")
                    val newToken = attemptTokenRefresh()
                    if (newToken != null) {
                        println("🔄 WS RECONNECT: Token refreshed silently. Reconnecting immediately!")
                        currentToken = newToken
                        retryCount = 0 // reset on fresh token
                        // The next attempt uses the new token right away; backoffDelay is left as
                        // it was.
                        continue // Skip exponential backoff, reconnect immediately
                    }
                }
                
                retryCount++
                println("❌ WS SESSION EXCEPTION: $e")
                
                // Trace: failures 1 to 4 wait 1000, 2000, 4000 and 8000 ms, about 15 s in total.
                // The fifth failure throws without waiting, so the 60 s cap is reached only if the
                // delay has grown over several connection cycles without a successful upgrade
                // resetting it.
                if (retryCount >= maxRetries) {
                    println("🛑 WS MAX RETRIES REACHED ($maxRetries). Disconnecting stream.")
                    // The error update is sent before the throw so collectors see a reason before
                    // the flow completes with the exception.
                    trySend(SocketUpdate.ConnectionError("Max reconnection attempts reached"))
                    throw e // Break the flow
                }
                
                println("🔄 WS RECONNECTING in ${backoffDelay}ms (Attempt $retryCount / $maxRetries)")
                kotlinx.coroutines.delay(backoffDelay)
                
                // Double the delay for next attempt (exponential backoff), max 60 seconds
                backoffDelay = (backoffDelay * 2).coerceAtMost(60000L)
            }
        }
    }

    /**
     * Send mark_ready message to cloud if online, otherwise queue it in Room.
     */
    open suspend fun markOrderAsReady(orderIdString: String, restaurantId: String) {
        // A local copy keeps the null check and the send on the same session even if disconnect
        // clears the field in between.
        val activeSession = session
        if (activeSession != null && activeSession.isActive) {
            // Send upstream immediately
            try {
                // JsonPrimitive renders the id as a quoted, escaped JSON string, so quotes or
                // backslashes in the id cannot break the message.
                val msg = "{\"type\": \"mark_order_ready\", \"order_id\": ${JsonPrimitive(orderIdString)}}"
                activeSession.send(Frame.Text(msg))
                println("📤 WS SENT: $msg")
                // The method returns only after a successful send; a thrown send falls through to
                // the offline queue below.
                return
            } catch (e: Exception) {
                println("❌ WS SEND FAILED: ${e.message}, falling back to offline mutation log.")
            }
        }

        // Log in Room database for offline retry
        val payloadStr = "{\"orderId\":${JsonPrimitive(orderIdString)},\"restaurantId\":${JsonPrimitive(restaurantId)}}"
        val mutation = OfflineMutationEntity(
            entityType = "socket_message",
            action = "mark_ready",
            payloadJson = payloadStr,
            timestamp = DateTimeUtils.getCurrentEpochMillis()
        )
        // An insert failure is only logged; the caller gets no signal, and the action is neither
        // sent nor queued.
        try {
            offlineMutationDao.insertMutation(mutation)
            println("📝 WS OFFLINE QUEUED: mark_ready for order $orderIdString")
        } catch (e: Exception) {
            println("❌ WS OFFLINE QUEUE FAILED: ${e.message}")
        }
    }

    /**
     * Send confirm_payment message to cloud if online, otherwise queue it in Room.
     */
    open suspend fun confirmPayment(orderIdString: String) {
        val activeSession = session
        if (activeSession != null && activeSession.isActive) {
            try {
                val msg = "{\"type\": \"confirm_payment\", \"order_id\": ${JsonPrimitive(orderIdString)}}"
                activeSession.send(Frame.Text(msg))
                println("📤 WS SENT: $msg")
                return
            } catch (e: Exception) {
                println("❌ WS SEND FAILED: ${e.message}, falling back to offline mutation log.")
            }
        }

        // Log in Room database for offline retry
        val payloadStr = "{\"orderId\":${JsonPrimitive(orderIdString)}}"
        val mutation = OfflineMutationEntity(
            entityType = "socket_message",
            action = "confirm_payment",
            payloadJson = payloadStr,
            timestamp = DateTimeUtils.getCurrentEpochMillis()
        )
        try {
            offlineMutationDao.insertMutation(mutation)
            println("📝 WS OFFLINE QUEUED: confirm_payment for order $orderIdString")
        } catch (e: Exception) {
            println("❌ WS OFFLINE QUEUE FAILED: ${e.message}")
        }
    }

    /**
     * After this call the session is null, so the send methods go straight to the offline queue
     * until a new connect opens a session.
     */
    open fun disconnect() {
        session?.cancel()
        session = null
        client?.close()
        client = null
        println("🛑 KMP WEBSOCKET: Manual disconnect triggered and HTTP Client destroyed")
    }
}
