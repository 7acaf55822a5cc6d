/*
 * Drives the menu view models against TestBackend with a newly signed-in owner. The tests cover
 * managing categories and items, the plan limits on CategoryUiState, and the price and quantity
 * input filters. Others cover saving dishes picked from the template catalog, scanning a
 * plain-text menu, and MenuRepository keeping each restaurant's local copy apart. Each job waits
 * with TestBackend.awaitUntil and then checks the view model, or the backend's categories read
 * back through the client.
 */
package com.selrerex.admin.menu

import androidx.compose.runtime.mutableStateOf
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.local.db.dao.CategoryWithMenuItems
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.UpdateMenuItemRequest
import com.selrerex.admin.ui.features.menumanagement.GstRateInputFilter
import com.selrerex.admin.ui.features.menumanagement.ParcelChargeQtyInputFilter
import com.selrerex.admin.ui.features.menumanagement.decimalRegex
import com.selrerex.admin.ui.features.menumanagement.integerRegex
import com.selrerex.admin.ui.viewmodels.CategoryUiState
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.MenuBuilderViewModel
import com.selrerex.admin.ui.viewmodels.MenuScannerViewModel
import com.selrerex.stub.S
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.parameter.parametersOf

class MenuJobsTest {
    /**
     * The owner signs in when the test instance is built, so the tests run with this owner's
     * session.
     */
    private val api = TestBackend.signIn("+919800001101")
    private val koin = TestBackend.koin

    private fun newRestaurant(name: String) = runBlocking {
        // Only the name, the pin code and the country are set; the tests need just the id.
        api.createRestaurant(name, null, null, null, "560001", null, null, "IN", null, null, null).id
    }


    @Test
    fun ownerManagesCategoriesAndItems() {
        val rid = newRestaurant("Menu Cafe")
        val vm = koin.get<CategoryViewModel> { parametersOf(rid) }
        vm.addCategory("starters")
        // The name typed as "starters" is saved as "Starters", so the wait looks for the
        // capitalised form.
        TestBackend.awaitUntil("Starters") { vm.categories.value.any { it.name == "Starters" } }
        vm.addCategory("Mains")
        // Waits for the second category before both are looked up by name.
        TestBackend.awaitUntil("Mains") { vm.categories.value.size == 2 }
        val starters = vm.categories.value.first { it.name == "Starters" }
        val mains = vm.categories.value.first { it.name == "Mains" }
        vm.renameCategory(mains.id, "main course")
        // Renaming capitalises each word as well: "main course" becomes "Main Course".
        TestBackend.awaitUntil("rename") { vm.categories.value.any { it.name == "Main Course" } }

        // Selecting Starters makes selectedCategoryItems follow that category's items.
        vm.selectCategory(starters)
        vm.addMenuItem(starters.id, CreateMenuItemRequest(name = "paneer tikka", price = "220"))
        vm.addMenuItem(starters.id, CreateMenuItemRequest(name = "Samosa", price = "40"))
        TestBackend.awaitUntil("items") { vm.selectedCategoryItems.value.size == 2 }
        // "paneer tikka" is likewise stored as "Paneer Tikka".
        val paneer = vm.selectedCategoryItems.value.first { it.name == "Paneer Tikka" }

        vm.toggleMenuItemAvailability(starters.id, paneer)
        // The favourite toggle reloads the whole menu from the backend, so it waits for the first
        // change to land there, or the reload may bring back the old availability.
        TestBackend.awaitUntil("unavailable on the backend") { S.items[paneer.id]?.get("is_available")?.jsonPrimitive?.booleanOrNull == false }
        vm.toggleMenuItemFavorite(starters.id, paneer)
        // Both flags have to show on the item together.
        TestBackend.awaitUntil("flags") { vm.selectedCategoryItems.value.firstOrNull { it.id == paneer.id }?.let { !it.isAvailable && it.isFavorite } == true }
        vm.updateMenuItem(starters.id, paneer.id, UpdateMenuItemRequest(price = "250"))
        TestBackend.awaitUntil("price") { vm.selectedCategoryItems.value.firstOrNull { it.id == paneer.id }?.price?.toDouble() == 250.0 }
        // Changing only the price leaves the item unavailable, so the update keeps the earlier
        // flags.
        assertFalse(vm.selectedCategoryItems.value.first { it.id == paneer.id }.isAvailable)

        vm.deleteMenuItem(starters.id, paneer.id)
        // Deleting Paneer Tikka leaves only Samosa in the category.
        TestBackend.awaitUntil("item deleted") { vm.selectedCategoryItems.value.map { it.name } == listOf("Samosa") }
        vm.deleteCategory(mains.id)
        TestBackend.awaitUntil("category deleted") { vm.categories.value.map { it.name } == listOf("Starters") }
        // No step along the way reported an error.
        assertEquals(null, vm.uiState.value.errorMessage)
    }

    @Test
    fun planLimitsCountCategoriesAndAllItems() {
        // Builds categories named C0, C1 and so on, each holding itemsEach items, so the item
        // total is categories × itemsEach.
        fun menu(categories: Int, itemsEach: Int) = List(categories) { c ->
            CategoryWithMenuItems(CategoryEntity("c$c", "r", "C$c", true),
                List(itemsEach) { i -> MenuItemEntity("c$c-$i", "c$c", "I$i", null, null, "1", null, true, null, null, null) })
        }
        // 29 categories with no country set stay under the limit.
        assertFalse(CategoryUiState(categoriesWithItems = menu(29, 0)).isCategoryLimitReached())
        // 30 categories with country IN reach it.
        assertTrue(CategoryUiState(categoriesWithItems = menu(30, 0), country = "IN").isCategoryLimitReached())
        // Items are counted across all categories: 10 × 24 = 240 is under the limit.
        assertFalse(CategoryUiState(categoriesWithItems = menu(10, 24)).isMenuItemLimitReached())
        // 10 × 25 = 250 with country US reaches it.
        assertTrue(CategoryUiState(categoriesWithItems = menu(10, 25), country = "US").isMenuItemLimitReached())
    }

    @Test
    fun priceAndQuantityFiltersDropWhatIsNotANumber() {
        val gst = mutableStateOf("")
        val filter = GstRateInputFilter(decimalRegex, gst)
        // "12.5" is accepted as the new value.
        filter("12.5"); assertEquals("12.5", gst.value)
        // Both inputs are refused and the field keeps its last accepted value; "1.234" is refused
        // along with "12a".
        filter("12a"); filter("1.234"); assertEquals("12.5", gst.value)
        val qty = mutableStateOf("")
        // The integer filter takes "3" and refuses "3.5".
        ParcelChargeQtyInputFilter(integerRegex, qty).let { it("3"); it("3.5") }
        assertEquals("3", qty.value)
    }

    @Test
    fun menuBuilderSavesPickedTemplateDishesWithTheirPrices() {
        val rid = newRestaurant("Template Cafe")
        val vm = koin.get<MenuBuilderViewModel> { parametersOf(rid) }
        // The catalog loads asynchronously, so the test waits for it before picking the first
        // dish.
        TestBackend.awaitUntil("catalog") { vm.uiState.value.catalog.isNotEmpty() }
        val category = vm.uiState.value.catalog.first()
        val dish = category.items.first()
        vm.toggleItem(dish)
        // The letter is dropped from the price, so "1a99" is saved as 199.
        vm.updateItemPrice(dish.name, "1a99")
        vm.saveMenuToDatabase()
        TestBackend.awaitUntil("save") { vm.uiState.value.saveSuccess }
        // Only the one category with a picked dish reaches the backend.
        val saved = runBlocking { api.getCategories(rid) }.single()
        assertEquals(category.category_name, saved.name)
        assertEquals(listOf(dish.name to 199.0), saved.menuItems.map { it.name to it.price.toDouble() })
        // The local menu, which the category manager shows, has it as well.
        val local = runBlocking { koin.get<MenuRepository> { parametersOf(rid) }.getMenu().first() }
        assertEquals(listOf(dish.name), local.flatMap { it.menuItems }.map { it.name })
        // Saved again, the builder changes the price and keeps what the menu set since.
        runBlocking { api.updateMenuItem(rid, saved.id, saved.menuItems[0].id, UpdateMenuItemRequest(isAvailable = false, gstPercentage = "5", isGstInclusive = true)) }
        vm.updateItemPrice(dish.name, "210")
        vm.saveMenuToDatabase()
        // Waits until the backend reports the new price of 210.
        TestBackend.awaitUntil("saved again") { runBlocking { api.getCategories(rid) }.single().menuItems.single().price.toDouble() == 210.0 }
        val again = runBlocking { api.getCategories(rid) }.single().menuItems.single()
        // The second save keeps the availability and the GST settings made before it.
        assertEquals(listOf(false, true), listOf(again.isAvailable, again.isGstInclusive))
        assertEquals(5.0, again.gstPercentage?.toDouble())
    }

    @Test
    fun refreshingOneRestaurantsMenuKeepsAnothersLocalCopy(): Unit = runBlocking {
        TestBackend.signIn("+919800001102") // an owner of its own: the free plan holds three restaurants
        // Each restaurant gets one category with one dish, and its repository is refreshed once.
        val menus = listOf("Dal", "Rice").map { dish ->
            val rid = newRestaurant("$dish Cafe")
            api.createMenuItem(rid, api.createCategory(rid, CreateCategoryRequest("Mains")).id, CreateMenuItemRequest(name = dish, price = "100"))
            koin.get<MenuRepository> { parametersOf(rid) }.also { it.refreshMenu() }
        }
        // Refreshing the first restaurant clears and reloads only its own rows, so the second
        // keeps Rice.
        menus[0].refreshMenu()
        // getMenu filters by restaurant, so each repository lists only its own dish.
        assertEquals(listOf(listOf("Dal"), listOf("Rice")), menus.map { menu -> menu.getMenu().first().flatMap { it.menuItems }.map { it.name } })
    }

    @Test
    fun scannedItemsAreEditedAndOnlyTheSelectedSaved() {
        val rid = newRestaurant("Scan Cafe")
        val vm = koin.get<MenuScannerViewModel> { parametersOf(rid) }
        // Category lines carry no price and item lines carry one; the wait below expects three
        // items.
        vm.parseMenuDocument("Snacks\nSamosa 40\nPakora 60\nDrinks\nChai 20\n".toByteArray(), "menu.txt", "text/plain")
        TestBackend.awaitUntil("parse") { vm.uiState.value.items.size == 3 }
        val (samosa, pakora, chai) = vm.uiState.value.items
        // Toggling Pakora leaves it out of the save, so the parsed items start out selected.
        vm.toggleItemSelection(pakora.id)
        // Edits are applied by item id.
        vm.updateItemPrice(chai.id, "25")
        vm.updateItemName(samosa.id, "Veg Samosa")
        vm.saveSelectedItems()
        TestBackend.awaitUntil("save") { vm.uiState.value.isSaved }
        val saved = runBlocking { api.getCategories(rid) }.associate { c -> c.name to c.menuItems.map { it.name to it.price.toDouble() } }
        // Items are saved under their scanned category names, with the renamed Samosa and Chai at
        // 25.
        assertEquals(mapOf("Snacks" to listOf("Veg Samosa" to 40.0), "Drinks" to listOf("Chai" to 25.0)), saved)
    }
}
