// Stand-in backend (see BackendStub.kt): categories, menu items, tables, orders, payments and loyalty
// of the restaurant admin service, with the live order pushes of its WebSocket.
package com.selrerex.stub

import io.ktor.http.HttpMethod
import io.ktor.server.routing.Route
import kotlin.math.floor
import kotlin.math.min

val ITEM_FIELDS = arrayOf("name", "english_name", "description", "price", "discount_price", "is_available", "bogo_buy_quantity",
    "bogo_get_quantity", "parcel_charge_amount", "parcel_charge_per_quantity", "gst_percentage", "is_gst_inclusive",
    "image_url", "is_favorite")

fun itemsOf(cid: String) = S.items.values.filter { it.s("_c") == cid }

fun Ctx.category(rid: String, cid: String): Obj =
    S.categories[cid]?.takeIf { it.s("_r") == rid } ?: fail(404, "Category not found.")

/** Menu-item request fields under the names the client's request classes use. */
fun Ctx.itemBody(b: Obj): Obj {
    val m = obj()
    (b["display_name"] ?: b["name"])?.let { m["name"] = it }
    (b["english_name"] ?: b["englishName"] ?: b["name_english"])?.let { m["english_name"] = it }
    m.take(b, *ITEM_FIELDS.drop(2).toTypedArray())
    m.s("price")?.let { if (it.toDoubleOrNull() == null || it.toDouble() < 0) fail(400, "Enter a valid price.") }
    return m
}

fun Ctx.addItem(rid: String, cid: String, b: Obj): Obj {
    val r = S.restaurants[rid]!!
    limit(r.s("_owner")!!, "items")?.let { lim ->
        if (S.items.values.count { it.s("_r") == rid } >= lim) fail(403, "The free plan allows $lim menu items.")
    }
    val m = itemBody(b)
    if (m.s("name").isNullOrBlank()) fail(400, "name is required")
    if (m.s("price") == null) fail(400, "price is required")
    // Menu item ids are not numbers, as the client leaves numeric ids (its own placeholders) out of new orders.
    val id = java.util.UUID.randomUUID().toString()
    val item = obj("id" to id, "english_name" to null, "description" to null, "discount_price" to null, "is_available" to true,
        "bogo_buy_quantity" to null, "bogo_get_quantity" to null, "parcel_charge_amount" to null, "parcel_charge_per_quantity" to null,
        "gst_percentage" to null, "is_gst_inclusive" to null, "image_url" to null, "is_favorite" to false, "_r" to rid, "_c" to cid)
    item.putAll(m)
    item.set("price" to money(item.d("price")))
    S.items[id] = item
    return item
}

fun Ctx.addCategory(rid: String, name: String): Obj {
    val r = S.restaurants[rid]!!
    limit(r.s("_owner")!!, "categories")?.let { lim ->
        if (S.categories.values.count { it.s("_r") == rid } >= lim) fail(403, "The free plan allows $lim categories.")
    }
    val id = nid()
    return obj("id" to id, "name" to name, "is_active" to true, "_r" to rid).also { S.categories[id] = it }
}

fun Route.menuRoutes() {
    ep(HttpMethod.Get, "restaurants/{rid}/categories/") {
        val rid = rest(members = true).s("id")
        S.categories.values.filter { it.s("_r") == rid }.map { c -> HashMap(c).apply { put("menu_items", js(itemsOf(c.s("id")!!))) } }
    }
    ep(HttpMethod.Post, "restaurants/{rid}/categories/") { addCategory(rest().s("id")!!, body.need("name")) }
    ep(HttpMethod.Patch, "restaurants/{rid}/categories/{cid}/") {
        category(rest().s("id")!!, p("cid")).take(body, "name", "is_active").let { c -> HashMap(c).apply { put("menu_items", js(itemsOf(c.s("id")!!))) } }
    }
    ep(HttpMethod.Delete, "restaurants/{rid}/categories/{cid}/") {
        val c = category(rest().s("id")!!, p("cid"))
        S.items.values.removeIf { it.s("_c") == c.s("id") }
        S.categories.remove(c.s("id"))
        Unit
    }
    ep(HttpMethod.Post, "restaurants/{rid}/categories/{cid}/menuitems/") {
        val rid = rest().s("id")!!
        addItem(rid, category(rid, p("cid")).s("id")!!, body)
    }
    ep(HttpMethod.Patch, "restaurants/{rid}/categories/{cid}/menuitems/{iid}/") {
        val rid = rest().s("id")!!
        category(rid, p("cid"))
        val item = S.items[p("iid")]?.takeIf { it.s("_c") == p("cid") } ?: fail(404, "Menu item not found.")
        val m = itemBody(body)
        m.entries.removeIf { it.value is kotlinx.serialization.json.JsonNull && it.key in setOf("name", "price", "is_available") }
        item.putAll(m)
        item.set("price" to money(item.d("price")))
        body.s("category")?.let { item.set("_c" to category(rid, it).s("id")) }
        item
    }
    ep(HttpMethod.Delete, "restaurants/{rid}/categories/{cid}/menuitems/{iid}/") {
        category(rest().s("id")!!, p("cid"))
        S.items[p("iid")]?.takeIf { it.s("_c") == p("cid") } ?: fail(404, "Menu item not found.")
        S.items.remove(p("iid"))
        Unit
    }
    // Template sync: the named category gets the given items (same name: its price updated, else added).
    ep(HttpMethod.Post, "restaurants/{rid}/menu-templates/bulk-sync/") {
        val rid = rest().s("id")!!
        val name = body.need("category_name")
        val cat = S.categories.values.firstOrNull { it.s("_r") == rid && it.s("name").equals(name, true) } ?: addCategory(rid, name)
        var created = 0; var updated = 0
        for (b in body.list("items")) {
            val m = itemBody(b)
            val same = itemsOf(cat.s("id")!!).firstOrNull { it.s("name").equals(m.s("name"), true) }
            if (same != null) { same.set("price" to money(m.d("price"))); updated++ }
            else { addItem(rid, cat.s("id")!!, b); created++ }
        }
        obj("category_id" to cat.s("id"), "created" to created, "updated" to updated)
    }

    ep(HttpMethod.Get, "restaurants/{rid}/tables/") { val rid = rest(members = true).s("id"); S.tables.values.filter { it.s("_r") == rid } }
    ep(HttpMethod.Post, "restaurants/{rid}/tables/") {
        val r = rest()
        val name = body.need("name")
        if (S.tables.values.any { it.s("_r") == r.s("id") && it.s("name") == name }) fail(400, "A table with this name exists.")
        val id = nid()
        obj("id" to id, "name" to name, "unique_identifier" to secret().take(12), "restaurant_name" to r.s("name"),
            "is_occupied" to false, "guest_pin" to null, "created_at" to now(), "_r" to r.s("id")).also { S.tables[id] = it }
    }
    ep(HttpMethod.Post, "restaurants/{rid}/tables/{tid}/start-session/") {
        val t = table(rest(members = true).s("id")!!)
        if (t.b("is_occupied") != true) t.set("is_occupied" to true, "guest_pin" to digits(4))
        t
    }
    ep(HttpMethod.Post, "restaurants/{rid}/tables/{tid}/close-session/") { table(rest(members = true).s("id")!!).set("is_occupied" to false, "guest_pin" to null) }
    ep(HttpMethod.Post, "restaurants/{rid}/tables/{tid}/release/") { table(rest(members = true).s("id")!!).set("is_occupied" to false, "guest_pin" to null); Unit }
    ep(HttpMethod.Delete, "restaurants/{rid}/tables/{tid}/") { S.tables.remove(table(rest().s("id")!!).s("id")); Unit }
}

fun Ctx.table(rid: String): Obj = S.tables[p("tid")]?.takeIf { it.s("_r") == rid } ?: fail(404, "Table not found.")

// ── Orders ─────────────────────────────────────────────────────────────────────────────────

fun status(name: String) = obj("id" to S.statuses.indexOf(name) + 1, "name" to name, "order_type" to "ALL")

fun render(o: Obj): Obj = HashMap(o).apply {
    put("current_status", js(status(o.s("_status")!!)))
    put("items", js(S.orderItems[o.s("id")]!!.map { i -> HashMap(i).apply { put("status", js(status(i.s("_status")!!))) } }))
} as Obj

fun Ctx.order(id: String, members: Boolean = true): Obj {
    val o = S.orders[id] ?: fail(404, "Order not found.")
    rest(o.s("_r")!!, members)
    return o
}

/** One order line's charge: discount price, buy-X-get-Y, parcel charge, GST on top when not included. */
fun lineTotal(o: Obj, i: Obj): Double {
    if (i.s("_status") == "Cancelled") return 0.0
    val m = S.items[i.s("menu_item")]
    val q = i.i("quantity")!!
    val buy = m?.i("bogo_buy_quantity") ?: 0; val get = m?.i("bogo_get_quantity") ?: 0
    val free = if (buy > 0 && get > 0) q / (buy + get) * get else 0
    var line = i.d("price_at_order") * (q - free)
    if (o.s("order_type")?.lowercase() in setOf("takeaway", "parcel", "delivery") && m != null && m.d("parcel_charge_amount") > 0)
        line += m.d("parcel_charge_amount") * (if ((m.i("parcel_charge_per_quantity") ?: 0) > 0) q else 1)
    if (m != null && m.b("is_gst_inclusive") != true) line *= 1 + m.d("gst_percentage") / 100
    return line
}

fun reprice(o: Obj) {
    val total = S.orderItems[o.s("id")]!!.sumOf { lineTotal(o, it) }
    o.set("_gross" to total, "total_amount" to money(total - o.d("loyalty_discount_amount")))
}

fun Ctx.orderLines(rid: String, o: Obj, lines: List<Obj>) {
    if (lines.isEmpty()) fail(400, "An order needs items.")
    S.orderItems[o.s("id")!!] = lines.map { l ->
        val m = S.items[l.need("menu_item_id")]?.takeIf { it.s("_r") == rid } ?: fail(404, "Menu item ${l.s("menu_item_id")} not found.")
        if (m.b("is_available") == false) fail(400, "${m.s("name")} is not available.")
        val q = l.i("quantity") ?: 0
        if (q <= 0) fail(400, "Quantity must be positive.")
        obj("id" to nid().toInt(), "menu_item" to m.s("id"), "name_at_order" to m.s("name"), "quantity" to q, "is_prepared" to false,
            "price_at_order" to money(m.s("discount_price")?.toDoubleOrNull() ?: m.d("price")), "_status" to "Pending")
    }.toMutableList()
    reprice(o)
}

fun Ctx.newOrder(rid: String, b: Obj, createdAt: String = now()): Obj {
    val id = nid()
    val tok = S.tokens.merge(rid, 1, Int::plus)!!
    val o = obj("id" to id, "token_number" to tok, "is_paid" to false, "is_completed" to false, "order_type" to (b.s("order_type") ?: "Counter"),
        "table_identifier" to b.s("table_identifier"), "notes" to b.s("notes"), "created_at" to createdAt, "points_earned" to 0,
        "points_redeemed" to 0, "loyalty_discount_amount" to "0.00", "guest_user_phone" to b.s("guest_user_phone"),
        "guest_user_email" to b.s("guest_user_email"), "utr_reference" to null,
        "bill_number" to receipt(rid).s("bill_prefix") + "%05d".format(tok), "_r" to rid, "_status" to "Pending")
    orderLines(rid, o, b.list("items"))
    S.orders[id] = o
    tableAt(rid, o.s("table_identifier"))?.let {
        if (it.b("is_occupied") != true) it.set("is_occupied" to true, "guest_pin" to digits(4))
    }
    b.i("points_to_redeem")?.takeIf { it > 0 }?.let { redeem(o, it) }
    push(rid, "new_pending_order", "order" to render(o))
    return o
}

fun Ctx.changed(o: Obj): Obj { push(o.s("_r")!!, "order.update", "order" to render(o)); return render(o) }

fun Ctx.setStatus(o: Obj, name: String): Obj {
    if (name !in S.statuses) fail(400, "Unknown status.")
    o.set("_status" to name)
    if (name == "Completed") o.set("is_completed" to true)
    if (name == "Ready" || name == "Served" || name == "Completed")
        S.orderItems[o.s("id")]!!.filter { it.s("_status") != "Cancelled" }.forEach { it.set("_status" to name, "is_prepared" to true) }
    return changed(o)
}

fun customer(o: Obj): String? = o.s("guest_user_phone") ?: o.s("guest_user_email")

fun balance(rid: String, who: String): Obj = S.balances.getOrPut("$rid|$who") { obj("current_points" to 0, "lifetime_points_earned" to 0) }

fun loyalty(rid: String): Obj = S.loyalty.getOrPut(rid) {
    obj("id" to nid().toLong(), "is_enabled" to false, "points_earn_ratio" to "10.00", "points_redeem_ratio" to "1.00",
        "min_points_to_redeem" to 0, "max_redemption_percentage" to "100.00")
}

fun Ctx.redeem(o: Obj, points: Int) {
    val rid = o.s("_r")!!
    val cfg = loyalty(rid)
    if (cfg.b("is_enabled") != true) fail(400, "The loyalty programme is off.")
    if (o.b("is_paid") == true) fail(400, "The order is already paid.")
    val who = customer(o) ?: fail(400, "The order has no customer phone or email.")
    if ((o.i("points_redeemed") ?: 0) > 0) unredeem(o)
    val bal = balance(rid, who)
    if (points > bal.i("current_points")!!) fail(400, "Only ${bal.i("current_points")} points are available.")
    if (points < cfg.i("min_points_to_redeem")!!) fail(400, "At least ${cfg.i("min_points_to_redeem")} points must be redeemed.")
    val discount = min(points * cfg.d("points_redeem_ratio"), o.d("_gross") * cfg.d("max_redemption_percentage") / 100)
    bal.set("current_points" to bal.i("current_points")!! - points)
    o.set("points_redeemed" to points, "loyalty_discount_amount" to money(discount))
    reprice(o)
}

fun unredeem(o: Obj) {
    val pts = o.i("points_redeemed") ?: 0
    customer(o)?.let { if (pts > 0) balance(o.s("_r")!!, it).let { b -> b.set("current_points" to b.i("current_points")!! + pts) } }
    o.set("points_redeemed" to 0, "loyalty_discount_amount" to "0.00")
    reprice(o)
}

fun earn(o: Obj) {
    val cfg = loyalty(o.s("_r")!!)
    val who = customer(o) ?: return
    if (cfg.b("is_enabled") != true || o.b("is_paid") != true || (o.i("points_earned") ?: 0) > 0 || cfg.d("points_earn_ratio") <= 0) return
    val pts = floor(o.d("total_amount") / cfg.d("points_earn_ratio")).toInt()
    val b = balance(o.s("_r")!!, who)
    b.set("current_points" to b.i("current_points")!! + pts, "lifetime_points_earned" to b.i("lifetime_points_earned")!! + pts)
    o.set("points_earned" to pts)
}

/** Marks an order paid; returns the table's new guest PIN when the order sat at a table. */
fun Ctx.pay(o: Obj, method: String): String? {
    if (o.b("is_paid") == true) fail(400, "The order is already paid.")
    if (o.s("_status") == "Cancelled") fail(400, "The order is cancelled.")
    o.set("is_paid" to true, "_method" to method, "_paid_at" to now())
    earn(o)
    val rid = o.s("_r")!!
    val pin = tableAt(rid, o.s("table_identifier"))?.let { t -> digits(4).also { t.set("guest_pin" to it) } }
    if (method.uppercase() == "UPI") {
        val twins = S.orders.values.filter { it.s("_r") == rid && it !== o && open(it) && it.s("total_amount") == o.s("total_amount") }
        if (twins.isNotEmpty()) {
            val id = nid().toLong()
            val alert = obj("id" to id, "amount" to o.s("total_amount"), "utr" to o.s("utr_reference"), "created_at" to now(),
                "body" to "A UPI payment of ${o.s("total_amount")} matches orders " +
                    (listOf(o) + twins).joinToString { "#" + it.s("token_number") } + ": check which order was paid.",
                "_r" to rid, "_order" to o.s("id"), "_resolved" to false)
            S.alerts[id.toString()] = alert
            push(rid, "payment.collision", "alert" to alert)
        }
    }
    changed(o)
    return pin
}

/** The restaurant's table that an order's table_identifier names, by name or guest identifier. */
fun tableAt(rid: String, tid: String?): Obj? =
    tid?.let { S.tables.values.firstOrNull { it.s("_r") == rid && (it.s("unique_identifier") == tid || it.s("name") == tid) } }

/** An order that the kitchen has finished or that was cancelled. */
fun done(o: Obj) = o.b("is_completed") == true || o.s("_status") == "Completed" || o.s("_status") == "Cancelled"

/** Unpaid and not cancelled: the order still holds its table, finished in the kitchen or not. */
fun open(o: Obj) = o.b("is_paid") != true && o.s("_status") != "Cancelled"

/** Moves an unpaid order to a free table of its restaurant; the guest PIN goes with it. */
fun Ctx.moveOrder(o: Obj, name: String): Obj {
    val rid = o.s("_r")!!
    if (!open(o)) fail(400, "Only an open order can be moved.")
    val to = tableAt(rid, name) ?: fail(404, "Table not found.")
    if (S.orders.values.any { it !== o && it.s("_r") == rid && tableAt(rid, it.s("table_identifier")) === to && open(it) })
        fail(400, "Table ${to.s("name")} has an open order.")
    val from = tableAt(rid, o.s("table_identifier"))
    to.set("is_occupied" to true, "guest_pin" to (from?.s("guest_pin") ?: digits(4)))
    from?.takeIf { it !== to }?.set("is_occupied" to false, "guest_pin" to null)
    o.set("table_identifier" to to.s("name"))
    return changed(o)
}

fun Route.orderRoutes() {
    ep(HttpMethod.Get, "order-statuses/") {
        q("restaurant")?.let { rest(it, members = true) }
        S.statuses.map { status(it) }
    }
    ep(HttpMethod.Get, "orders/") {
        val rid = rest(q("restaurant_id") ?: fail(400, "restaurant_id is required"), members = true).s("id")
        S.orders.values.filter { it.s("_r") == rid }.filter {
            when (q("status_category")) { "active" -> !done(it) || open(it); "completed" -> done(it); else -> true }
        }.map { render(it) }
    }
    ep(HttpMethod.Patch, "orders/{oid}/") {
        val o = order(p("oid"))
        body.s("table_identifier")?.let { return@ep moveOrder(o, it) }
        val s = body.i("current_status") ?: fail(400, "current_status is required")
        setStatus(o, S.statuses.getOrNull(s - 1) ?: fail(400, "Unknown status."))
    }
    ep(HttpMethod.Post, "orders/{oid}/cancel/") {
        val o = order(p("oid"))
        if (o.b("is_paid") == true) fail(400, "A paid order can't be cancelled.")
        unredeem(o)
        o.set("_status" to "Cancelled")
        changed(o)
    }
    ep(HttpMethod.Post, "orders/{oid}/reopen/") {
        val o = order(p("oid"))
        o.set("_status" to "Pending", "is_completed" to false)
        S.orderItems[o.s("id")]!!.forEach { it.set("_status" to "Pending", "is_prepared" to false) }
        reprice(o)
        changed(o)
    }
    ep(HttpMethod.Post, "orders/{oid}/modify/") {
        val o = order(p("oid"))
        if (o.b("is_paid") == true || o.s("_status") != "Pending") fail(400, "Only a pending, unpaid order can be modified.")
        orderLines(o.s("_r")!!, o, body.list("items"))
        changed(o)
    }
    ep(HttpMethod.Post, "orders/{oid}/add-loyalty-phone/") {
        val o = order(p("oid"))
        o.set("guest_user_phone" to body.need("phone"))
        earn(o)
        changed(o)
    }
    ep(HttpMethod.Post, "restaurants/{rid}/orders/{oid}/apply-loyalty/") {
        val o = order(p("oid")).takeIf { it.s("_r") == p("rid") } ?: fail(404, "Order not found.")
        redeem(o, body.i("points") ?: body.i("points_to_redeem") ?: fail(400, "points is required"))
        changed(o)
    }
    ep(HttpMethod.Post, "restaurants/{rid}/orders/{oid}/remove-loyalty/") {
        val o = order(p("oid")).takeIf { it.s("_r") == p("rid") } ?: fail(404, "Order not found.")
        if (o.b("is_paid") == true) fail(400, "The order is already paid.")
        unredeem(o)
        changed(o)
    }
    ep(HttpMethod.Post, "restaurants/{rid}/counter-order/") { render(newOrder(rest(members = true).s("id")!!, body)) }
    ep(HttpMethod.Post, "restaurants/{rid}/counter-order/batch-sync/") {
        val rid = rest(members = true).s("id")!!
        val synced = body.list("orders").map { b ->
            val local = b.need("local_id")
            if (S.orders.values.none { it.s("_r") == rid && it.s("_local") == local }) {
                val o = newOrder(rid, b, b.s("created_at") ?: now()).set("_local" to local)
                b.s("bill_number")?.let { o.set("bill_number" to it) }
                if (b.b("is_paid") == true) pay(o, "CASH")
            }
            local
        }
        obj("success" to true, "synced_ids" to synced)
    }
    ep(HttpMethod.Get, "guest/orders/{oid}/") { render(order(p("oid"))) }
    ep(HttpMethod.Get, "guest/orders/{oid}/detail/") { render(order(p("oid"))) }
    ep(HttpMethod.Patch, "guest/order-items/{iid}/status/") {
        val o = S.orders.values.firstOrNull { o -> S.orderItems[o.s("id")]!!.any { it.s("id") == p("iid") } } ?: fail(404, "Order item not found.")
        rest(o.s("_r")!!, members = true)
        val raw = body.s("status") ?: fail(400, "status is required")
        val name = raw.toIntOrNull()?.let { S.statuses.getOrNull(it - 1) } ?: S.statuses.firstOrNull { it.equals(raw, true) } ?: fail(400, "Unknown status.")
        val item = S.orderItems[o.s("id")]!!.first { it.s("id") == p("iid") }
        item.set("_status" to name, "is_prepared" to (name in setOf("Ready", "Served", "Completed")))
        val live = S.orderItems[o.s("id")]!!.filter { it.s("_status") != "Cancelled" }
        if (live.isNotEmpty() && live.all { it.b("is_prepared") == true }) o.set("_status" to "Completed", "is_completed" to true)
        reprice(o)
        changed(o)
    }
    ep(HttpMethod.Post, "guest/order-items/{iid}/chef-cancel/") {
        val o = S.orders.values.firstOrNull { o -> S.orderItems[o.s("id")]!!.any { it.s("id") == p("iid") } } ?: fail(404, "Order item not found.")
        rest(o.s("_r")!!, members = true)
        S.orderItems[o.s("id")]!!.first { it.s("id") == p("iid") }.set("_status" to "Cancelled", "is_prepared" to false)
        if (S.orderItems[o.s("id")]!!.all { it.s("_status") == "Cancelled" }) o.set("_status" to "Cancelled")
        reprice(o)
        changed(o)
    }
    ep(HttpMethod.Post, "guest/orders/{oid}/confirm-payment-staff/") {
        val o = order(p("oid"))
        val pin = pay(o, body.s("payment_method") ?: "CASH")
        obj("message" to "Payment confirmed.", "token" to o.i("token_number"), "new_pin" to pin, "order" to render(o))
    }
    // Stand-in payment gateway: a UPI collect string for the restaurant's enabled UPI id.
    ep(HttpMethod.Post, "guest/orders/{oid}/create-gateway-order/") {
        val o = order(p("oid"))
        if (o.b("is_paid") == true) fail(400, "The order is already paid.")
        val r = S.restaurants[o.s("_r")]!!
        val vpa = S.upi.values.firstOrNull { it.s("_r") == r.s("id") && it.b("is_enabled") == true }?.s("upi_id")
            ?: fail(400, "No UPI id is enabled for this restaurant.")
        val qr = "upi://pay?pa=$vpa&pn=${java.net.URLEncoder.encode(r.s("name"), "UTF-8")}&am=${o.s("total_amount")}&cu=INR&tn=${o.s("bill_number")}"
        obj("order_id" to "gw_${o.s("id")}", "amount" to Math.round(o.d("total_amount") * 100).toInt(), "currency" to "INR",
            "key_id" to null, "upi_qr_string" to qr, "qr_code_url" to null)
    }
    ep(HttpMethod.Get, "guest/payments/unresolved-alerts/") {
        val rid = rest(q("restaurant_id") ?: fail(400, "restaurant_id is required"), members = true).s("id")
        S.alerts.values.filter { it.s("_r") == rid && it.b("_resolved") != true }
    }
    // Resolving a collision names the order that was really paid; the payment moves there if needed.
    ep(HttpMethod.Post, "guest/payments/resolve-alert/") {
        val alert = S.alerts[body.need("alert_id")] ?: fail(404, "Alert not found.")
        rest(alert.s("_r")!!, members = true)
        if (alert.b("_resolved") == true) fail(400, "The alert is already resolved.")
        val target = S.orders[body.need("order_id")]?.takeIf { it.s("_r") == alert.s("_r") } ?: fail(404, "Order not found.")
        val paid = S.orders[alert.s("_order")]
        if (paid != null && paid !== target) {
            if (target.b("is_paid") == true) fail(400, "That order is already paid.")
            paid.set("is_paid" to false, "_method" to null, "_paid_at" to null)
            changed(paid)
            target.set("is_paid" to true, "_method" to "UPI", "_paid_at" to now())
            earn(target)
            changed(target)
        }
        alert.set("_resolved" to true)
        push(alert.s("_r")!!, "payment.alert_resolved", "alert_id" to alert.i("id"))
        obj("status" to "resolved", "detail" to "Payment assigned to order #${target.s("token_number")}.", "order" to render(target))
    }
    ep(HttpMethod.Get, "restaurants/{rid}/loyalty/config/") { loyalty(rest(members = true).s("id")!!) }
    ep(HttpMethod.Put, "restaurants/{rid}/loyalty/config/") {
        val c = loyalty(rest().s("id")!!)
        c.take(body, "is_enabled", "points_earn_ratio", "points_redeem_ratio", "min_points_to_redeem", "max_redemption_percentage")
        if (c.d("max_redemption_percentage") !in 0.0..100.0) fail(400, "max_redemption_percentage must be 0-100.")
        c
    }
    ep(HttpMethod.Get, "restaurants/{rid}/loyalty/balance/") {
        val rid = rest(members = true).s("id")!!
        val b = balance(rid, q("phone") ?: q("email") ?: fail(400, "phone or email is required"))
        HashMap(b).apply { put("rules", js(loyalty(rid))) }
    }
}
