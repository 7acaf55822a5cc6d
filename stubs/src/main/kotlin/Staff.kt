// Stand-in backend (see BackendStub.kt): staff, attendance (with device-signed and geofenced check-in),
// wages and chefs of the restaurant admin service.
package com.selrerex.stub

import io.ktor.http.HttpMethod
import io.ktor.server.routing.Route
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.LocalDate
import java.util.Base64
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Ctx.staffRec(rid: String, id: String?): Obj =
    (if (id == null) S.staff.values.firstOrNull { it.s("_r") == rid && it.s("_phone") == who } else S.staff[id]?.takeIf { it.s("_r") == rid })
        ?: fail(404, "Staff member not found.")

fun Ctx.attend(rid: String, staffId: String, date: String, status: String, hours: Double, how: String? = null): Obj {
    val st = staffRec(rid, staffId)
    return S.attendance.getOrPut("$staffId|$date") { obj("id" to nid(), "staff_id" to staffId, "date" to date, "_r" to rid) }
        .set("staff_name" to st.s("name"), "status" to status, "hours_worked" to hours, "location_verification_type" to how, "updated_at" to now())
}

fun inRange(date: String?, from: String?, to: String?) =
    date != null && (from == null || date.take(10) >= from) && (to == null || date.take(10) <= to)

/** Wages per staff member for the period, from the attendance held. */
fun wages(rid: String, from: String?, to: String?): List<Obj> = S.staff.values.filter { it.s("_r") == rid }.map { st ->
    val days = S.attendance.values.filter { it.s("staff_id") == st.s("id") && inRange(it.s("date"), from, to) }
    val present = days.sumOf { when (it.s("status")?.uppercase()) { "PRESENT" -> 1.0; "HALF_DAY" -> 0.5; else -> 0.0 } }
    val hours = days.sumOf { if (it.s("status")?.uppercase() == "ABSENT") 0.0 else it.d("hours_worked") }
    val rate = st.d("salary_rate")
    val pay = when (st.s("calculation_type")?.uppercase()) { "HOURLY" -> rate * hours; "MONTHLY" -> rate / 30 * present; else -> rate * present }
    obj("staff_id" to st.s("id"), "staff_name" to st.s("name"), "phone_number" to st.s("_phone"), "calculation_type" to st.s("calculation_type"),
        "salary_rate" to rate, "total_days_present" to present, "total_hours_worked" to hours, "calculated_wages" to Math.round(pay * 100) / 100.0)
}

fun verifySignature(pem: String, payload: String, signature: String): Boolean = runCatching {
    val der = Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), "").trim())
    listOf("EC" to "SHA256withECDSA", "RSA" to "SHA256withRSA").any { (alg, sig) ->
        runCatching {
            val key = KeyFactory.getInstance(alg).generatePublic(X509EncodedKeySpec(der))
            Signature.getInstance(sig).run { initVerify(key); update(payload.toByteArray()); verify(Base64.getDecoder().decode(signature)) }
        }.getOrDefault(false)
    }
}.getOrDefault(false)

fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = Math.toRadians(1.0)
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
    return 2 * 6_371_000 * asin(sqrt(h))
}

fun Ctx.chefBody(c: Obj) {
    val name = body.need("name")
    val phone = body.s("phone_number") ?: c.s("_phone") ?: fail(400, "phone_number is required")
    c.set("user" to obj("name" to name, "phone_number" to phone), "_phone" to phone)
    store(files["chef_image"] ?: files["profilePicture"])?.let { c.set("profile_picture" to it) }
}

fun Route.staffRoutes() {
    ep(HttpMethod.Get, "restaurants/{rid}/staff/") { val rid = rest(members = true).s("id"); S.staff.values.filter { it.s("_r") == rid } }
    ep(HttpMethod.Post, "restaurants/{rid}/staff/") {
        val rid = rest().s("id")!!
        val phone = body.need("phone_number")
        if (S.staff.values.any { it.s("_r") == rid && it.s("_phone") == phone }) fail(400, "This phone number is already on the staff.")
        val id = nid()
        obj("id" to id, "_r" to rid).also { staffBody(it, phone); S.staff[id] = it }
    }
    ep(HttpMethod.Put, "restaurants/{rid}/staff/{sid}/") { staffRec(rest().s("id")!!, p("sid")).also { staffBody(it, body.need("phone_number")) } }
    ep(HttpMethod.Delete, "restaurants/{rid}/staff/{sid}/") { S.staff.remove(staffRec(rest().s("id")!!, p("sid")).s("id")); Unit }
    ep(HttpMethod.Get, "restaurants/{rid}/staff/attendance/") {
        val rid = rest(members = true).s("id")
        S.attendance.values.filter { it.s("_r") == rid && inRange(it.s("date"), q("start_date"), q("end_date")) }
    }
    ep(HttpMethod.Post, "restaurants/{rid}/staff/attendance/bulk-save/") {
        val rid = rest().s("id")!!
        val date = body.need("date")
        body.list("attendances").map { a -> attend(rid, a.need("staff_id"), date, a.s("status") ?: "PRESENT", a.d("hours_worked"), "MANUAL")
            .set("clock_in_time" to a.s("clock_in_time"), "clock_out_time" to a.s("clock_out_time")) }
    }
    ep(HttpMethod.Post, "restaurants/{rid}/staff/attendance/split-hours/") {
        val rid = rest().s("id")!!
        val ids = (body["staff_ids"] as? kotlinx.serialization.json.JsonArray)?.map { it.toString().trim('"') } ?: fail(400, "staff_ids is required")
        if (ids.isEmpty()) fail(400, "staff_ids is required")
        val share = Math.round(body.d("total_hours") / ids.size * 100) / 100.0
        ids.map { attend(rid, it, body.need("date"), "PRESENT", share, "MANUAL") }
    }
    ep(HttpMethod.Get, "restaurants/{rid}/staff/attendance/calculate-wages/") { wages(rest().s("id")!!, q("start_date"), q("end_date")) }
    ep(HttpMethod.Post, "restaurants/{rid}/staff/attendance/register-device/") {
        val rid = rest(members = true).s("id")!!
        val staffId = body.s("staff_id") ?: S.staff.values.firstOrNull { it.s("_r") == rid && it.s("_phone") == who }?.s("id")
        val pem = body.need("public_key")
        val id = body.need("device_id")
        obj("id" to id, "device_id" to id, "device_name" to body.s("device_name"), "staff_id" to staffId, "public_key" to pem,
            "is_active" to true, "registered_at" to now(), "_r" to rid).also { S.devices[id] = it }
    }
    // Counter check-in: signed with a registered device's key. Personal check-in: the staff member's own
    // phone, allowed by the restaurant, inside its geofence when one is set.
    ep(HttpMethod.Post, "restaurants/{rid}/staff/attendance/check-in/") {
        val r = rest(members = true)
        val rid = r.s("id")!!
        val deviceId = body.s("device_id").orEmpty()
        val staffId: String
        val date: String
        if (deviceId.isNotEmpty()) {
            val dev = S.devices[deviceId]?.takeIf { it.s("_r") == rid && it.b("is_active") == true } ?: fail(404, "Device is not registered.")
            val payload = body.need("payload")
            if (!verifySignature(dev.s("public_key")!!, payload, body.need("signature"))) fail(403, "Signature check failed.")
            val parts = payload.split(":")
            if (parts.size != 3 || parts[0] != "checkin") fail(400, "Malformed payload.")
            date = parts[1]
            staffId = if (parts[2] == "me") staffRec(rid, null).s("id")!! else parts[2]
        } else {
            if (r.b("allow_staff_personal_device_clock_in") != true || r.b("force_biometric_attendance") == true)
                fail(403, "Clock-in from a personal device is not allowed here.")
            staffId = staffRec(rid, body.s("staff_id")).s("id")!!
            date = LocalDate.now().toString()
        }
        val lat = r.s("latitude")?.toDoubleOrNull(); val lon = r.s("longitude")?.toDoubleOrNull(); val radius = r.d("geofence_radius")
        if (lat != null && lon != null && radius > 0 && body.s("location_verification_type") == "GPS") {
            val here = body.s("latitude")?.toDoubleOrNull() to body.s("longitude")?.toDoubleOrNull()
            if (here.first == null || here.second == null) fail(400, "Location is required.")
            if (metres(lat, lon, here.first!!, here.second!!) > radius) fail(403, "You are outside the restaurant's area.")
        }
        attend(rid, staffId, date, body.s("status") ?: "PRESENT", body["hours_worked"]?.let { body.d("hours_worked") } ?: 8.0,
            body.s("location_verification_type"))
    }

    ep(HttpMethod.Get, "restaurants/{rid}/chefs/") { val rid = rest().s("id"); S.chefs.values.filter { it.s("_r") == rid } }
    ep(HttpMethod.Post, "restaurants/{rid}/chefs/") {
        val rid = rest().s("id")!!
        val id = nid()
        val c = obj("id" to id, "profile_picture" to null, "is_active" to true, "_r" to rid)
        chefBody(c)
        if (S.chefs.values.any { it.s("_r") == rid && it.s("_phone") == c.s("_phone") }) fail(400, "This phone number is already a chef here.")
        S.chefs[id] = c
        c
    }
    ep(HttpMethod.Put, "restaurants/{rid}/chefs/{cid}/") { chef(rest().s("id")!!).also { chefBody(it) } }
    ep(HttpMethod.Delete, "restaurants/{rid}/chefs/{cid}/") { S.chefs.remove(chef(rest().s("id")!!).s("id")); Unit }
    ep(HttpMethod.Post, "restaurants/{rid}/chefs/{cid}/generate-auth-token/") {
        val c = chef(rest().s("id")!!)
        val (a, r) = issueTokens(c.s("_phone")!!)
        obj("token" to a, "access" to a, "refresh" to r, "chef_id" to c.s("id"))
    }
}

fun Ctx.chef(rid: String): Obj = S.chefs[p("cid")]?.takeIf { it.s("_r") == rid } ?: fail(404, "Chef not found.")

fun Ctx.staffBody(st: Obj, phone: String) {
    st.set("name" to body.need("name"), "user" to obj("phone_number" to phone), "_phone" to phone)
    st.set("role" to (body.s("role") ?: st.s("role") ?: "STAFF"), "pin" to (body.s("pin") ?: st.s("pin")),
        "salary_rate" to (body["salary_rate"]?.let { body.d("salary_rate") } ?: st.d("salary_rate")),
        "calculation_type" to (body.s("calculation_type") ?: st.s("calculation_type") ?: "DAILY"))
    body.s("salary_applicable_date")?.let { st.set("_salary_from" to it) }
}
