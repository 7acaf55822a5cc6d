// Stand-in for the program's REST + WebSocket backend (the restaurant admin service, which can't be had
// here), written from the calls of network/SelreRexApiClient and network/OrderWebSocketClient. It keeps
// everything in memory (empty at start) and does the work on that state. It also stands in for the
// SMS / WhatsApp OTP service (codes are printed on this console), the social sign-in provider, the
// payment gateway, bank penny-drop and Stripe onboarding, and the menu-scanning service (it reads
// "name price" lines of the uploaded text). Billing stands in as unpaid: every restaurant is on the
// free plan; only setPaidPlan, called by a test's own code, changes that.
// Start: mvn -q -f stubs/pom.xml compile exec:java -Dexec.args="8080"
package com.selrerex.stub

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.content.streamProvider
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.contentType
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.IgnoreTrailingSlash
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

private val random = SecureRandom()
private val lock = Mutex()
private val sockets = ConcurrentHashMap<String, MutableSet<DefaultWebSocketServerSession>>()

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8080
    println("Backend stand-in listening on http://127.0.0.1:$port/")
    startBackendStub(port, wait = true)
}

/** Starts the stand-in on the loopback; a test may start it in its own process with wait = false. */
fun startBackendStub(port: Int, wait: Boolean = false): ApplicationEngine =
    embeddedServer(CIO, port = port, host = "127.0.0.1") {
        install(ContentNegotiation) { json() }
        install(WebSockets)
        install(IgnoreTrailingSlash)
        routing {
            api()
            route("api/v1") { api() }
            get("media/{key}") {
                val bytes = S.media[call.parameters["key"]!!]
                if (bytes == null) call.respond(HttpStatusCode.NotFound, js(mapOf("detail" to "Not found.")))
                else call.respondBytes(bytes.second, ContentType.parse(bytes.first))
            }
            get("stripe-onboarding/{rid}") {
                // Stands in for the end of Stripe's hosted onboarding: just loading this page
                // marks the restaurant's connected account as submitted and connected, whereas
                // Stripe sets these only after the owner completes its forms; nothing changes if
                // the restaurant has no Stripe entry yet.
                lock.withLock { S.stripe[call.parameters["rid"]!!]?.set("details_submitted" to true, "is_connected" to true) }
                call.respondText("Stripe onboarding finished (stand-in). You can close this page.")
            }
            route("ws/{rid}") {
                intercept(ApplicationCallPipeline.Plugins) {
                    val rid = call.parameters["rid"]!!
                    val who = S.access[call.request.queryParameters["token"] ?: ""]
                    val status = when {
                        who == null -> HttpStatusCode.Unauthorized
                        S.restaurants[rid] == null -> HttpStatusCode.NotFound
                        roleIn(rid, who) == null -> HttpStatusCode.Forbidden
                        else -> null
                    }
                    if (status != null) { call.respond(status, js(mapOf("detail" to status.description))); finish() }
                }
                webSocket { socket(call.parameters["rid"]!!, S.access[call.request.queryParameters["token"]]!!) }
            }
        }
    }.start(wait)

/** A test's own call: puts a restaurant on a paid plan. No endpoint sets it. */
fun setPaidPlan(restaurantId: String, plan: String = "PRO", endDate: String? = null) {
    S.restaurants[restaurantId]?.set("plan_type" to plan, "subscription_status" to "ACTIVE", "subscription_end_date" to endDate)
}

/** A test's own call: a guest's feedback on an order (guests leave it from outside this program). */
fun addFeedback(restaurantId: String, orderId: String, rating: Int, comments: String?) {
    S.feedbacks[nid()] = obj("public_id" to "fb${S.seq}", "order_id" to orderId, "rating" to rating, "comments" to comments,
        "table_identifier" to S.orders[orderId]?.s("table_identifier"), "created_at" to now(), "_r" to restaurantId)
}

// ── State ──────────────────────────────────────────────────────────────────────────────────

object S {
    var seq = 0L
    val users = LinkedHashMap<String, Obj>()              // phone -> user
    val otps = HashMap<String, String>()                  // phone -> code
    val verified = HashSet<String>()                      // phones that passed an OTP check
    val access = ConcurrentHashMap<String, String>()      // access token -> identity (phone, or display id)
    val refresh = HashMap<String, String>()               // refresh token -> identity
    val social = HashMap<String, String>()                // social identity token -> phone
    val displays = HashMap<String, String>()              // display identity -> restaurant id
    val pairing = HashMap<String, Pair<String, Long>>()   // pairing code -> restaurant id, expiry
    val restaurants = LinkedHashMap<String, Obj>()
    val receipt = HashMap<String, Obj>()
    val loyalty = HashMap<String, Obj>()
    val balances = HashMap<String, Obj>()                 // "rid|customer" -> points
    val payment = HashMap<String, Obj>()
    val stripe = HashMap<String, Obj>()
    val categories = LinkedHashMap<String, Obj>()
    val items = LinkedHashMap<String, Obj>()
    val tables = LinkedHashMap<String, Obj>()
    val orders = LinkedHashMap<String, Obj>()
    val orderItems = HashMap<String, MutableList<Obj>>()
    val tokens = HashMap<String, Int>()                   // rid -> last token number
    val staff = LinkedHashMap<String, Obj>()
    val attendance = LinkedHashMap<String, Obj>()         // "staffId|date" -> record
    val devices = HashMap<String, Obj>()
    val chefs = LinkedHashMap<String, Obj>()
    val inventory = LinkedHashMap<String, Obj>()
    val expenses = LinkedHashMap<String, Obj>()
    val templates = LinkedHashMap<String, Obj>()
    val cash = LinkedHashMap<String, Obj>()
    val feedbacks = LinkedHashMap<String, Obj>()
    val upi = LinkedHashMap<String, Obj>()
    val alerts = LinkedHashMap<String, Obj>()
    val media = HashMap<String, Pair<String, ByteArray>>()
    val statuses = listOf("Pending", "Preparing", "Ready", "Served", "Completed", "Cancelled")
}

fun nid(): String = (++S.seq).toString()
fun now(): String = Instant.now().toString()
fun today(): String = LocalDate.now().toString()
fun secret(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
fun digits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

/** Free-plan limits as the program checks them (3 restaurants, 30 categories, 250 menu items). */
fun limit(owner: String, what: String): Int? {
    val paid = S.restaurants.values.any { it.s("_owner") == owner && it.s("plan_type") != "FREE" }
    if (paid) return null
    return when (what) { "restaurants" -> 3; "categories" -> 30; else -> 250 }
}

fun roleIn(rid: String, who: String): String? {
    val r = S.restaurants[rid] ?: return null
    return when {
        r.s("_owner") == who -> "OWNER"
        S.staff.values.any { it.s("_r") == rid && it.s("_phone") == who } -> "STAFF"
        S.chefs.values.any { it.s("_r") == rid && it.s("_phone") == who } || S.displays[who] == rid -> "CHEF"
        else -> null
    }
}

fun issueTokens(who: String): Pair<String, String> {
    val a = secret(); val r = secret()
    S.access[a] = who; S.refresh[r] = who
    return a to r
}

fun user(phone: String): Obj = S.users.getOrPut(phone) { obj("id" to nid(), "phone_number" to phone, "name" to null, "email" to null) }

/** The sign-in answer: role is OWNER unless the phone only works in restaurants as staff or chef. */
fun authAnswer(who: String): Obj {
    val (a, r) = issueTokens(who)
    val owns = S.restaurants.values.any { it.s("_owner") == who }
    val staffAt = S.staff.values.firstOrNull { it.s("_phone") == who }?.s("_r")
    val chefAt = S.chefs.values.firstOrNull { it.s("_phone") == who }?.s("_r") ?: S.displays[who]
    val role = when { owns -> "OWNER"; staffAt != null -> "STAFF"; chefAt != null -> "CHEF"; else -> "OWNER" }
    val rid = if (role == "STAFF") staffAt else if (role == "CHEF") chefAt else null
    return obj("access" to a, "refresh" to r, "role" to role, "restaurant_id" to rid, "phone_number" to who)
}

fun checkOtp(phone: String, code: String?) {
    if (code == null || S.otps[phone] != code) fail(400, "Invalid or expired OTP.")
    S.otps.remove(phone); S.verified += phone
}

// ── Request plumbing ───────────────────────────────────────────────────────────────────────

class Ctx(val call: ApplicationCall, val who: String, val body: Obj, val files: Map<String, Pair<String, ByteArray>>) {
    val pushes = mutableListOf<Pair<String, JsonObject>>()
    fun p(name: String): String = call.parameters[name]!!
    fun q(name: String): String? = call.request.queryParameters[name]?.takeIf { it.isNotBlank() }
    fun push(rid: String, type: String, vararg pairs: Pair<String, Any?>) {
        pushes += rid to (js(obj("type" to type, *pairs)) as JsonObject)
    }
    /** The restaurant in the path (or given), if the caller may do this there: owner only, unless members may. */
    fun rest(rid: String = p("rid"), members: Boolean = false): Obj {
        val r = S.restaurants[rid] ?: fail(404, "Restaurant not found.")
        val role = roleIn(rid, who) ?: fail(403, "You do not work at this restaurant.")
        if (!members && role != "OWNER") fail(403, "Only the owner may do this.")
        return r
    }
    fun base(): String = "http://${call.request.headers["Host"] ?: "127.0.0.1"}/"
    fun store(file: Pair<String, ByteArray>?): String? = file?.let { val k = secret(); S.media[k] = it; base() + "media/$k" }
}

class Raw(val bytes: ByteArray, val type: String)

fun Route.ep(method: HttpMethod, path: String, open: Boolean = false, handler: Ctx.() -> Any?) {
    route(path, method) {
        handle {
            val header = call.request.headers["Authorization"]
            val who = header?.removePrefix("Bearer ")?.trim()?.let { S.access[it] }
            if (!open && who == null) {
                call.respond(HttpStatusCode.Unauthorized, js(mapOf("detail" to "Authentication credentials were not provided.")))
                return@handle
            }
            val body = linkedMapOf<String, kotlinx.serialization.json.JsonElement>()
            val files = HashMap<String, Pair<String, ByteArray>>()
            try {
                if (call.request.contentType().match(ContentType.MultiPart.FormData)) {
                    call.receiveMultipart().forEachPart { part ->
                        when (part) {
                            is PartData.FormItem -> body[part.name!!] = js(part.value)
                            is PartData.FileItem -> files[part.name!!] =
                                (part.contentType?.toString() ?: "application/octet-stream") to part.streamProvider().readBytes()
                            else -> {}
                        }
                        part.dispose()
                    }
                } else {
                    val text = call.receiveText()
                    if (text.isNotBlank()) body.putAll(Json.parseToJsonElement(text).jsonObject)
                }
            } catch (e: Exception) {
                call.respond(HttpStatusCode.BadRequest, js(mapOf("detail" to "Malformed request body.")))
                return@handle
            }
            val ctx = Ctx(call, who ?: "", body, files)
            val result = try {
                lock.withLock { Result.success(ctx.handler()) }
            } catch (f: Fail) {
                Result.failure(f)
            }
            for ((rid, msg) in ctx.pushes) broadcast(rid, msg.toString())
            result.fold(
                onSuccess = {
                    when (it) {
                        Unit, null -> call.respond(HttpStatusCode.NoContent, "")
                        is Raw -> call.respondBytes(it.bytes, ContentType.parse(it.type))
                        else -> call.respond(js(it))
                    }
                },
                onFailure = {
                    val f = it as Fail
                    call.respond(HttpStatusCode.fromValue(f.status), js(mapOf("detail" to f.message, "message" to f.message)))
                },
            )
        }
    }
}

suspend fun broadcast(rid: String, text: String) {
    sockets[rid]?.toList()?.forEach { s -> runCatching { s.send(Frame.Text(text)) } }
}

/** Live socket of one restaurant: pushes order changes; takes mark_order_ready and confirm_payment. */
suspend fun DefaultWebSocketServerSession.socket(rid: String, who: String) {
    val set = sockets.getOrPut(rid) { ConcurrentHashMap.newKeySet() }
    set += this
    try {
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            val msg = runCatching { Json.parseToJsonElement(frame.readText()).jsonObject.toMutableMap() }.getOrNull() ?: continue
            val ctx = Ctx(call, who, msg, emptyMap())
            runCatching {
                lock.withLock {
                    val order = S.orders[msg.need("order_id")]?.takeIf { it.s("_r") == rid } ?: fail(404, "Order not found.")
                    when (msg.s("type")) {
                        "mark_order_ready" -> ctx.setStatus(order.set("is_completed" to true), "Ready")
                        "confirm_payment" -> ctx.pay(order, "CASH")
                    }
                }
            }
            for ((r, m) in ctx.pushes) broadcast(r, m.toString())
        }
    } finally {
        set -= this
    }
}

// ── Routes ─────────────────────────────────────────────────────────────────────────────────

fun Route.api() {
    auth()
    restaurantsRoutes()
    menuRoutes()
    orderRoutes()
    staffRoutes()
    moneyRoutes()
}

fun Route.auth() {
    ep(HttpMethod.Post, "auth/request-otp/", open = true) {
        val phone = body.need("phone_number")
        val code = digits(6)
        S.otps[phone] = code
        val channel = body.s("channel_override") ?: body.s("channel") ?: "sms"
        println("OTP for $phone ($channel): $code")
        obj("message" to "OTP sent.", "channel" to channel)
    }
    ep(HttpMethod.Post, "auth/verify-otp/", open = true) {
        val phone = body.need("phone_number")
        checkOtp(phone, body.s("otp_code"))
        user(phone)
        authAnswer(phone)
    }
    // Stand-in Firebase phone sign-in: accepts the token of platform/FirebaseAuthHelper's stand-in.
    ep(HttpMethod.Post, "auth/verify-firebase/", open = true) {
        if (body.s("id_token") != "mock-firebase-id-token-jwt") fail(401, "Invalid Firebase token.")
        val phone = body.need("phone_number")
        user(phone)
        authAnswer(phone)
    }
    // Stand-in social sign-in: a new social identity needs a phone that has just passed an OTP check.
    ep(HttpMethod.Post, "auth/cognito-login/", open = true) {
        val token = body.s("token") ?: body.need("social_token")
        val phone = S.social[token] ?: body.s("phone_number")?.also {
            if (it !in S.verified) fail(400, "Phone number is not verified.")
            S.social[token] = it
        }
        if (phone == null) return@ep obj("needs_phone_verification" to true, "verified" to false)
        user(phone)
        authAnswer(phone).set("needs_phone_verification" to false, "verified" to true)
    }
    ep(HttpMethod.Post, "auth/token/refresh/", open = true) {
        val who = S.refresh[body.need("refresh")] ?: fail(401, "Token is invalid or expired.")
        val a = secret()
        S.access[a] = who
        obj("access" to a)
    }
    ep(HttpMethod.Post, "auth/magic-token/") {
        val a = secret()
        S.access[a] = who
        obj("token" to a)
    }
    ep(HttpMethod.Post, "auth/pair-display/", open = true) {
        val (rid, until) = S.pairing.remove(body.need("code")) ?: fail(400, "Invalid pairing code.")
        if (System.currentTimeMillis() > until || S.restaurants[rid] == null) fail(400, "Pairing code has expired.")
        val id = "display-${nid()}"
        S.displays[id] = rid
        authAnswer(id)
    }
    ep(HttpMethod.Get, "auth/user/") {
        val u = S.users[who] ?: fail(404, "User not found.")
        HashMap(u).apply { putAll(obj("is_owner" to S.restaurants.values.any { it.s("_owner") == who },
            "is_chef" to S.chefs.values.any { it.s("_phone") == who }, "is_staff" to S.staff.values.any { it.s("_phone") == who })) }
    }
    ep(HttpMethod.Get, "auth/user/workspaces/") {
        obj("owned_restaurants" to S.restaurants.values.filter { it.s("_owner") == who },
            "staff_restaurants" to S.restaurants.values.filter { roleIn(it.s("id")!!, who).let { r -> r == "STAFF" || r == "CHEF" } }.map { short(it) })
    }
    ep(HttpMethod.Post, "telegram/login/") {
        S.users[who]?.set("_tg_username" to body.s("tg_username"), "_tg_id" to body.s("tg_id"), "_fcm" to body.s("fcm_token"))
        obj("message" to "Telegram account linked.")
    }
}

fun short(r: Obj) = obj("id" to r.s("id"), "name" to r.s("name"), "english_name" to r.s("english_name"),
    "profile_picture_url" to r.s("logo"), "logo" to r.s("logo"))

val GSTIN = Regex("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$")

fun Route.restaurantsRoutes() {
    ep(HttpMethod.Get, "restaurants/") { S.restaurants.values.filter { it.s("_owner") == who } }
    ep(HttpMethod.Get, "restaurants/banners/") { emptyList<Obj>() }
    ep(HttpMethod.Post, "restaurants/") {
        val owned = S.restaurants.values.count { it.s("_owner") == who }
        limit(who, "restaurants")?.let { if (owned >= it) fail(403, "The free plan allows $it restaurants.") }
        val id = nid()
        val r = obj("id" to id, "currency_code" to "INR", "is_active" to true, "is_open" to true, "owner_phone_number" to who,
            "country" to "IN", "plan_type" to "FREE", "subscription_status" to "INACTIVE", "subscription_end_date" to null,
            "allow_staff_personal_device_clock_in" to false, "force_biometric_attendance" to false, "allow_self_ordering" to true,
            "checkout_payment_mode" to "STATIC_QR_MANUAL", "is_merchant_account" to false, "_owner" to who)
        formFields(r)
        S.restaurants[id] = r
        r
    }
    ep(HttpMethod.Get, "restaurants/{rid}/") { rest(members = true) }
    // The same path takes the restaurant's edit form, or no body to open / close the restaurant.
    ep(HttpMethod.Post, "restaurants/{rid}/") {
        val r = rest()
        if (body.isEmpty() && files.isEmpty()) r.set("is_open" to !(r.b("is_open") ?: true)) else formFields(r)
        r
    }
    ep(HttpMethod.Patch, "restaurants/{rid}/") {
        val r = rest()
        body.s("gstin")?.let { if (!GSTIN.matches(it.uppercase())) fail(400, "Enter a valid 15-character GSTIN.") }
        body.s("fssai_number")?.let { if (!Regex("^[0-9]{14}$").matches(it)) fail(400, "FSSAI number must be 14 digits.") }
        body.d("geofence_radius").let { if (it < 0) fail(400, "Radius must be positive.") }
        r.take(body, "allow_self_ordering", "gstin", "fssai_number", "latitude", "longitude", "geofence_radius",
            "allow_staff_personal_device_clock_in", "force_biometric_attendance", "name", "english_name", "address",
            "phone_number", "pincode", "country", "is_open")
        body.s("gstin")?.let { r.set("gstin" to it.uppercase()) }
        r
    }
    ep(HttpMethod.Delete, "restaurants/{rid}/") {
        val rid = rest().s("id")!!
        S.restaurants.remove(rid)
        listOf(S.categories, S.items, S.tables, S.orders, S.staff, S.attendance, S.chefs, S.inventory, S.expenses,
            S.templates, S.cash, S.feedbacks, S.upi, S.alerts).forEach { m -> m.values.removeIf { it.s("_r") == rid } }
        Unit
    }
    ep(HttpMethod.Post, "restaurants/{rid}/display-pairing-code/") {
        val rid = rest().s("id")!!
        val code = digits(6)
        val until = System.currentTimeMillis() + 10 * 60_000
        S.pairing[code] = rid to until
        obj("code" to code, "expires_at" to Instant.ofEpochMilli(until).toString())
    }
    ep(HttpMethod.Get, "restaurants/{rid}/receipt-config/") { receipt(rest(members = true).s("id")!!) }
    ep(HttpMethod.Patch, "restaurants/{rid}/receipt-config/") {
        val c = receipt(rest().s("id")!!)
        c.take(body, *c.keys.toTypedArray())
    }
    ep(HttpMethod.Get, "restaurants/{rid}/kiosk-qr-data/") {
        val r = rest(members = true)
        val url = base() + "guest/restaurant/${r.s("id")}/kiosk/"
        obj("qr_data" to url, "url" to url, "restaurant_id" to r.s("id"), "restaurant_name" to r.s("name"),
            "allow_self_ordering" to r.b("allow_self_ordering"))
    }
    ep(HttpMethod.Get, "restaurants/chef/me/") { S.chefs.values.filter { it.s("_phone") == who }.mapNotNull { S.restaurants[it.s("_r")] }.map { short(it) } }
    ep(HttpMethod.Get, "restaurants/staff/me/") { S.staff.values.filter { it.s("_phone") == who }.mapNotNull { S.restaurants[it.s("_r")] }.map { short(it) } }
    ep(HttpMethod.Post, "chefs/me/restaurants/{rid}/delink/") {
        if (S.restaurants[p("rid")] == null) fail(404, "Restaurant not found.")
        val gone = S.chefs.values.removeIf { it.s("_r") == p("rid") && it.s("_phone") == who } or
            S.staff.values.removeIf { it.s("_r") == p("rid") && it.s("_phone") == who }
        if (!gone) fail(404, "You are not linked to this restaurant.")
        Unit
    }
    // Billing stands in as unpaid.
    ep(HttpMethod.Post, "restaurants/{rid}/subscription/razorpay/cancel/") {
        val r = rest()
        if (r.s("subscription_status") != "ACTIVE") fail(400, "There is no active subscription to cancel.")
        r.set("subscription_status" to "CANCELLED")
        obj("message" to "Subscription cancelled.")
    }
    ep(HttpMethod.Post, "restaurants/{rid}/subscription/verify-iap-subscription/") {
        val r = rest()
        body.need("purchase_token")
        fail(402, "The purchase could not be verified; ${r.s("name")} stays on the ${r.s("plan_type")} plan.")
    }
}

fun Ctx.formFields(r: Obj) {
    r.set("name" to body.need("name"), "pincode" to body.need("pincode"))
    r.take(body, "english_name", "address", "phone_number", "gstin", "fssai_number", "country")
    r.s("gstin")?.let { if (it.isNotBlank() && !GSTIN.matches(it.uppercase())) fail(400, "Enter a valid 15-character GSTIN.") }
    store(files["logo"])?.let { r.set("logo" to it) }
}

fun receipt(rid: String): Obj = S.receipt.getOrPut(rid) {
    obj("show_logo" to true, "show_restaurant_name" to true, "show_address" to true, "show_pincode" to true, "show_phone" to true,
        "show_tax_number" to true, "show_safety_number" to true, "show_order_id" to true, "show_token" to true,
        "footer_message" to "Thank you!", "layout_type" to "STANDARD", "split_receipts_by_category" to false,
        "kot_print_mode" to "COMBINED", "two_piece_billing" to false, "bill_prefix" to "")
}
