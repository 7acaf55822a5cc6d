// Stand-in backend (see BackendStub.kt): the JSON helpers its state and handlers use. Records are plain
// mutable maps of JSON values; keys starting with "_" are the stand-in's own and are never sent.
package com.selrerex.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

typealias Obj = MutableMap<String, JsonElement>

class Fail(val status: Int, message: String) : Exception(message)

fun fail(status: Int, message: String): Nothing = throw Fail(status, message)

fun js(v: Any?): JsonElement = when (v) {
    null, Unit -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { !it.key.toString().startsWith("_") }
        .associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map { js(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf<String, JsonElement>().apply {
    pairs.forEach { (k, v) -> put(k, js(v)) }
}

fun Obj.set(vararg pairs: Pair<String, Any?>): Obj = apply { pairs.forEach { (k, v) -> put(k, js(v)) } }

fun Obj.s(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun Obj.d(key: String): Double = s(key)?.toDoubleOrNull() ?: 0.0

fun Obj.i(key: String): Int? = s(key)?.toDoubleOrNull()?.toInt()

fun Obj.b(key: String): Boolean? = s(key)?.toBooleanStrictOrNull()

fun Obj.list(key: String): List<Obj> =
    (this[key] as? JsonArray)?.mapNotNull { (it as? JsonObject)?.toMutableMap() } ?: emptyList()

fun Obj.need(key: String): String = s(key)?.takeIf { it.isNotBlank() } ?: fail(400, "$key is required")

/** Copies the given keys of a request body onto a record, as far as the body has them. */
fun Obj.take(body: Obj, vararg keys: String): Obj = apply { keys.forEach { k -> body[k]?.let { put(k, it) } } }

fun money(v: Double): String = "%.2f".format(java.util.Locale.ROOT, v)
