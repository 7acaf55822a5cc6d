/*
 * Drives InventoryViewModel against the test backend: items are created, edited directly and
 * through the edit form's save action, found by barcode, sold down, filtered to low stock and
 * deleted. Each test makes its own restaurant and resolves a view model for it. The view model
 * calls return at once, so their effects are watched by polling uiState with awaitUntil.
 */
package com.selrerex.admin.inventory

import androidx.compose.runtime.mutableStateOf
import com.selrerex.admin.TestBackend
import com.selrerex.admin.network.InventoryItem
import com.selrerex.admin.ui.screens.SaveInventoryAction
import com.selrerex.admin.ui.viewmodels.InventoryViewModel
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class InventoryJobsTest {
    @BeforeTest
    fun setUp() { TestBackend }

    private fun inventory(phone: String): InventoryViewModel {
        val api = TestBackend.signIn(phone)
        val rid = runBlocking { api.createRestaurant("Stock $phone", null, null, null, "560001", null, null, "IN", null, null, null).id }
        return TestBackend.koin.get { parametersOf(rid) }
    }

    /**
     * first throws if no item has that name, so callers wait for the item to appear before using
     * this.
     */
    private fun InventoryViewModel.item(name: String) = uiState.value.allItems.first { it.name == name }

    @Test
    fun itemsAreAddedEditedSoldByBarcodeFilteredAsLowStockAndDeleted() {
        val vm = inventory("+919800001201")
        vm.createItem(InventoryItem(name = "Rice", unit = "kg", stockQuantity = 10.0, minStockLevel = 3.0, costPrice = 40.0, isSellable = true)) {}
        TestBackend.awaitUntil("rice") { vm.uiState.value.allItems.size == 1 }
        vm.createItem(InventoryItem(name = "Soda", unit = "can", sku = "8901234567890", stockQuantity = 24.0, minStockLevel = 5.0,
            costPrice = 20.0, sellingPrice = 30.0, isSellable = true)) {}
        TestBackend.awaitUntil("soda") { vm.uiState.value.allItems.size == 2 }
        assertEquals("can", vm.item("Soda").unit)

        val soda = vm.item("Soda")
        // updateItem takes the id and the whole edited item; here only the selling price differs.
        vm.updateItem(soda.id!!, soda.copy(sellingPrice = 35.0)) {}
        TestBackend.awaitUntil("price") { vm.item("Soda").sellingPrice == 35.0 }

        // The edit form keeps the item's link to its dish.
        vm.updateItem(soda.id!!, vm.item("Soda").copy(menuItemId = "dish-soda")) {}
        TestBackend.awaitUntil("linked") { vm.item("Soda").menuItemId == "dish-soda" }
        val linked = vm.item("Soda")
        // The form's values are text states; the 36 among them becomes the selling price, as the
        // wait below checks, and invoking the action hands the built item to the updateItem
        // lambda.
        SaveInventoryAction({ vm.updateItem(it.id!!, it) {} }, mutableStateOf("24"), mutableStateOf(""), mutableStateOf("5"),
            mutableStateOf("20"), mutableStateOf("36"), mutableStateOf("Soda"), mutableStateOf(""), mutableStateOf("can"),
            mutableStateOf(linked), mutableStateOf(linked.sku ?: ""), mutableStateOf(true), mutableStateOf(""))()
        TestBackend.awaitUntil("edited in the form") { vm.item("Soda").sellingPrice == 36.0 }
        assertEquals("dish-soda", vm.item("Soda").menuItemId)

        var found: InventoryItem? = null
        vm.lookupBarcode("8901234567890") { found = it }
        TestBackend.awaitUntil("lookup") { found != null }
        assertEquals(soda.id, found!!.id)
        vm.sellItem(found!!.id!!, 2.0, {}, {})
        // Selling 2 from a stock of 24 leaves 22.
        TestBackend.awaitUntil("sold soda") { vm.item("Soda").stockQuantity == 22.0 }

        val rice = vm.item("Rice")
        vm.sellItem(rice.id!!, 7.0, {}, {})
        // Selling 7 from 10 leaves 3, equal to Rice's minimum of 3, which counts as low stock;
        // Soda at 22 against a minimum of 5 does not.
        TestBackend.awaitUntil("sold rice") { vm.item("Rice").stockQuantity == 3.0 }
        vm.loadInventory(lowStock = true)
        // isLoading is part of the check, so the list read is the filtered reload and not the one
        // from before it.
        TestBackend.awaitUntil("low stock") { !vm.uiState.value.isLoading && vm.uiState.value.items.map { it.name } == listOf("Rice") }
        assertEquals(2, vm.uiState.value.allItems.size, "the filter leaves the full list as it was")

        vm.deleteItem(rice.id!!)
        TestBackend.awaitUntil("deleted") { vm.uiState.value.allItems.map { it.name } == listOf("Soda") }
    }

    @Test
    fun anUnknownBarcodeGivesNoItemAndOverSellingKeepsTheStock() {
        val vm = inventory("+919800001202")
        vm.createItem(InventoryItem(name = "Tea", stockQuantity = 2.0, minStockLevel = 1.0, costPrice = 5.0, isSellable = true)) {}
        TestBackend.awaitUntil("tea") { vm.uiState.value.allItems.size == 1 }
        var looked = false
        // found starts out non-null so that the callback setting it to null can be seen; looked
        // marks that the callback ran.
        var found: InventoryItem? = InventoryItem(name = "x", stockQuantity = 0.0, minStockLevel = 0.0, costPrice = 0.0)
        vm.lookupBarcode("0000") { found = it; looked = true }
        TestBackend.awaitUntil("lookup") { looked }
        assertNull(found)

        var error: String? = null
        // Selling 5 from a stock of 2 fails; the error reaches both the callback and uiState, and
        // the stock stays at 2.
        vm.sellItem(vm.item("Tea").id!!, 5.0, {}, { error = it })
        TestBackend.awaitUntil("sell error") { error != null }
        assertEquals(error, vm.uiState.value.error)
        assertTrue(error!!.isNotBlank())
        assertEquals(2.0, vm.item("Tea").stockQuantity)
    }
}
