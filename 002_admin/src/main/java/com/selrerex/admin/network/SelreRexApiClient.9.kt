package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

open class SelreRexApiClient {
    /**
     * No base URL or plugins are configured here, so each request path below is used exactly as
     * written.
     */
    private val client = HttpClient {
    }

    suspend fun deleteCategory(restaurantId: String, categoryId: String) {
        // The response is discarded; with default settings a non-2xx status returns here without
        // throwing.
        client.delete("restaurants/$restaurantId/categories/$categoryId/")
    }

    suspend fun createMenuItem(restaurantId: String, categoryId: String, request: CreateMenuItemRequest): MenuItem {
        return client.post("restaurants/$restaurantId/categories/$categoryId/menuitems/") {
            // Declares the body as JSON so the server parses the request as JSON; the response is
            // read back as a MenuItem.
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

    open suspend fun syncMenuTemplates(restaurantId: String, request: MenuTemplateBulkRequest) {
        // Only success or an exception matters; any response body is ignored.
        client.post("restaurants/$restaurantId/menu-templates/bulk-sync/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

}
