package com.selrerex.admin.data.repository

import com.selrerex.admin.data.local.CatalogItem
import com.selrerex.admin.data.local.db.dao.CategoryWithMenuItems
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.MenuTemplateBulkRequest
import com.selrerex.admin.network.ParsedMenuItem
import com.selrerex.admin.network.ParsedMenuResponse
import com.selrerex.admin.network.SelreRexApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Mirrors one restaurant's menu into the local database; the local rows are what the screens
 * observe, and refreshMenu brings them in line with the server.
 */
class MenuRepository(
    private val menuDao: MenuDao,
    private val restaurantId: String,
    private val apiClient: SelreRexApiClient
) {
    /** This restaurant's categories with their items, from the local database. */
    fun getMenu(): Flow<List<CategoryWithMenuItems>> =
        menuDao.getMenu().map { menu -> menu.filter { it.category.restaurantId == restaurantId } }

    /**
     * Fetches the categories with their items from the server and stores them locally in place of
     * this restaurant's cached menu (its items go with their categories through the foreign key),
     * so categories and items deleted on the server leave the local copy too.
     */
    suspend fun refreshMenu() {
        val categories = apiClient.getCategories(restaurantId)
        menuDao.clearMenuForRestaurant(restaurantId)
        menuDao.insertCategories(categories.map { CategoryEntity(it.id, restaurantId, it.name, it.isActive) })
        menuDao.insertMenuItems(categories.flatMap { category ->
            category.menuItems.map { item ->
                MenuItemEntity(
                    id = item.id,
                    categoryId = category.id,
                    name = item.name,
                    englishName = item.englishName,
                    description = item.description,
                    price = item.price,
                    discountPrice = item.discountPrice,
                    isAvailable = item.isAvailable,
                    bogoBuyQuantity = item.bogoBuyQuantity,
                    bogoGetQuantity = item.bogoGetQuantity,
                    imageUrl = item.imageUrl,
                    parcelChargeAmount = item.parcelChargeAmount,
                    parcelChargePerQuantity = item.parcelChargePerQuantity,
                    gstPercentage = item.gstPercentage,
                    isGstInclusive = item.isGstInclusive ?: false,
                    isFavorite = item.isFavorite
                )
            }
        })
    }

    suspend fun updateMenuItemAvailabilityLocal(itemId: String, isAvailable: Boolean) =
        menuDao.updateMenuItemAvailability(itemId, isAvailable)

    suspend fun updateMenuItemFavoriteLocal(itemId: String, isFavorite: Boolean) =
        menuDao.updateMenuItemFavorite(itemId, isFavorite)

    /** Sends a menu document to the server, which reads categories and items out of it. */
    suspend fun parseMenu(fileBytes: ByteArray, fileName: String, mimeType: String): ParsedMenuResponse =
        apiClient.parseMenu(restaurantId, fileBytes, fileName, mimeType)

    /** Saves the scanned items of one category on the server. */
    suspend fun saveParsedCategoryToBackend(categoryName: String, items: List<ParsedMenuItem>) =
        apiClient.syncMenuTemplates(
            restaurantId,
            MenuTemplateBulkRequest(categoryName, items.map { CreateMenuItemRequest(name = it.name, description = it.description, price = it.price.toString()) })
        )

    /** Saves the catalog items picked for one category on the server, then reloads the local menu from it. */
    suspend fun saveTemplateItemsToBackend(categoryName: String, items: List<CatalogItem>) {
        apiClient.syncMenuTemplates(
            restaurantId,
            MenuTemplateBulkRequest(categoryName, items.map { CreateMenuItemRequest(name = it.name, price = it.default_price.toString()) })
        )
        refreshMenu()
    }
}
