/*
 * Exercises the restaurant screens of an owner and of staff through their view models, signing in
 * a new phone per test. The add helper fills and saves the form as a user would, and dashboard
 * waits for the first fetch. The checks cover edits, soft deletes, the free-plan limit of three
 * and the offline message. That message is forced by redirecting a client's requests to a closed
 * local port.
 */
package com.selrerex.admin.owner

import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.StaffCreateRequest
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel
import com.selrerex.admin.ui.viewmodels.DashboardViewModel
import com.selrerex.admin.ui.viewmodels.MyRestaurantsViewModel
import com.selrerex.stub.S
import com.selrerex.stub.s
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class RestaurantJobsTest {
    private val koin = TestBackend.koin

    /**
     * Waits out the first fetch so callers read a list that has finished loading.
     */
    private fun dashboard() = koin.get<DashboardViewModel>().also { vm ->
        TestBackend.awaitUntil("restaurants fetched") { !vm.uiState.value.isLoading }
    }

    /** Fills the add-restaurant form as a user would and saves it; returns the view model. */
    private fun add(name: String, logo: ByteArray? = null) = koin.get<AddRestaurantViewModel>().apply {
        onCountrySelected("IN")
        onNameChange(name)
        onPincodeChange("560001")
        logo?.let { onLogoSelected(it, "image/png") }
        saveRestaurant()
        // Waits for either outcome, so a refused save also returns and its error can be read, as
        // the fourth restaurant's is.
        TestBackend.awaitUntil("saved $name") { uiState.value.navigateBack || uiState.value.error != null }
    }

    @Test
    fun ownerAddsEditsAndDeletesRestaurants() {
        TestBackend.signIn("+919800000701")
        val form = koin.get<AddRestaurantViewModel>()
        // A blank name with no PIN code is refused at once, before any request.
        form.onNameChange("  ")
        form.saveRestaurant()
        assertEquals("Restaurant Name and PIN Code are required.", form.uiState.value.error)

        // Saved with a three-byte logo; the lower-case name comes back title-cased below.
        assertTrue(add("spice garden", byteArrayOf(1, 2, 3)).uiState.value.navigateBack)
        assertTrue(add("Curry House").uiState.value.navigateBack)
        val vm = dashboard()
        // The list reaches the screen from the local database after the refresh has ended.
        TestBackend.awaitUntil("both listed") { vm.uiState.value.restaurants.map { it.name }.sorted() == listOf("Curry House", "Spice Garden") }
        val garden = vm.uiState.value.restaurants.first { it.name == "Spice Garden" }
        // The logo reached the backend's record of the restaurant.
        assertTrue(S.restaurants.getValue(garden.id).s("logo") != null)

        val edit = koin.get<AddRestaurantViewModel>()
        edit.setEditRestaurant(garden.id)
        // The form loads the restaurant asynchronously, so saving waits until restaurantIdToEdit
        // is set.
        TestBackend.awaitUntil("form loaded") { edit.uiState.value.restaurantIdToEdit == garden.id }
        edit.onNameChange("Spice Garden Express")
        edit.saveRestaurant()
        TestBackend.awaitUntil("edited") { edit.uiState.value.navigateBack }
        vm.fetchRestaurants()
        TestBackend.awaitUntil("new name") { vm.uiState.value.restaurants.any { it.name == "Spice Garden Express" } }

        // The list drops the restaurant before the server does; the next wait checks the server
        // side.
        vm.softDeleteRestaurant(garden.id)
        TestBackend.awaitUntil("deleted") { vm.uiState.value.restaurants.map { it.name } == listOf("Curry House") }
        // After a refresh from the server the deleted one stays gone.
        TestBackend.awaitUntil("deleted on the server") { !S.restaurants.containsKey(garden.id) }
        vm.fetchRestaurants()
        TestBackend.awaitUntil("refreshed") { !vm.uiState.value.isLoading && vm.uiState.value.restaurants.map { it.name } == listOf("Curry House") }

        vm.logout()
        TestBackend.awaitUntil("logged out") { vm.uiState.value.navigateToLogin }
    }

    @Test
    fun theFreePlanStopsAtThreeRestaurants() {
        TestBackend.signIn("+919800000702")
        listOf("One", "Two").forEach { add(it) }
        // Two restaurants are still under the limit of three.
        assertTrue(!dashboard().uiState.value.isAtRestaurantLimit)
        add("Three")
        val vm = dashboard()
        TestBackend.awaitUntil("at the limit") { vm.uiState.value.isAtRestaurantLimit }
        // The dashboard's add action stops here; the backend refuses a fourth as well.
        assertTrue(add("Four").uiState.value.error!!.contains("The free plan allows 3 restaurants."))
    }

    @Test
    fun aRefusedConnectionShowsTheOfflineMessage() {
        TestBackend.signIn("+919800000703")
        // The program's client, its requests sent to a loopback port that nothing listens on.
        val closed = ServerSocket(0).use { it.localPort }
        val api = SelreRexApiClient()
        // Every request of this client is rewritten to that port just before it is sent.
        api.client.plugin(HttpSend).intercept { request -> request.url.port = closed; execute(request) }
        // Built by hand so that it uses this client, with the other dependencies taken from Koin.
        val vm = DashboardViewModel(RestaurantRepository(koin.get(), api, koin.get()))
        TestBackend.awaitUntil("offline") { vm.uiState.value.isOffline }
        assertTrue(vm.uiState.value.error!!.startsWith("Offline: Could not sync."))
    }

    @Test
    fun staffAndChefsPickFromTheirRestaurants() {
        val owner = TestBackend.signIn("+919800000704")
        val rid = runBlocking {
            owner.createRestaurant("Tea Stall", null, null, null, "560001", null, null, "IN", null, null, null).id
        }
        runBlocking { owner.addStaff(rid, StaffCreateRequest(name = "Anu", phoneNumber = "+919800000705")) }
        runBlocking { owner.createChef(rid, "Ravi", "+919800000706", null, null) }
        // Each staff phone signs in in turn and must see the owner's restaurant only as a staff
        // workspace, not an owned one.
        for (phone in listOf("+919800000705", "+919800000706")) {
            TestBackend.signIn(phone)
            val vm = koin.get<MyRestaurantsViewModel>()
            TestBackend.awaitUntil("workspaces of $phone") { vm.uiState.value.restaurants.isNotEmpty() }
            assertEquals(listOf("Tea Stall"), vm.uiState.value.restaurants.map { it.name })
            assertTrue(vm.uiState.value.hasStaffRestaurants && !vm.uiState.value.hasOwnedRestaurants)
        }
    }
}
