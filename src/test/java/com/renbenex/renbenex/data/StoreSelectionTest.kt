/*
 * Checks the stores a user picks, the least cost saved for a store, and the branch chosen by zip
 * code. The store tests wait through `storesWritten` until the 19 seeded StoreSelection rows can
 * be read before changing any of them. The branch test runs its view models on one host activity,
 * so the store's id read by name can key the saved StoreLocation.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import com.renbenex.renbenex.ui.viewmodels.LocationViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.ui.viewmodels.StoreLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stores the user picks, the least cost each store screen saves, and the branch chosen by zip code. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectionTest {

    /**
     * Waits until all 19 seeded rows are read back, so no update runs against a table that is
     * still being seeded.
     */
    private fun storesWritten(selection: SelectionStoreViewModel): List<StoreSelection> {
        selection.getAllStores()
        return TestApp.await(selection.allStores) { it.size == 19 }
    }

    @Test
    fun selectingAStoreAddsItToTheSelectedOnes() {
        val selection = TestApp.viewModel<SelectionStoreViewModel>()
        val publix = storesWritten(selection).single { it.storeName == "Publix" }

        // As the home screen does when a store is checked in the list
        val checked = StoreSelection(publix.storeName, true)
        // The copied id makes this an update of the existing Publix row rather than a new row.
        checked.id = publix.id
        selection.updateStoreSelectionStatus(checked)
        // `updatedStores` gives the number of rows changed, so 1 means exactly the Publix row.
        assertEquals(1, TestApp.await(selection.updatedStores))

        selection.getAllSelectedStores()
        // Kroger, Walmart and Bjs Wholesale are expected to be selected already in the seeded
        // rows. Publix is expected to appear between them, in this order.
        assertEquals(listOf("Kroger", "Walmart", "Publix", "Bjs Wholesale"),
            TestApp.await(selection.allSelectedStores).map { it.storeName })
    }

    @Test
    fun leastCostIsSavedAndReadBack() {
        val selection = TestApp.viewModel<SelectionStoreViewModel>()
        storesWritten(selection)

        selection.updateStoreLeastCost("Kroger", "2.99")
        // One row changed, so the least cost was written to Kroger's row only.
        assertEquals(1, TestApp.await(selection.updatedStoreCostRows))

        selection.getAllSelectedStores()
        val kroger = TestApp.await(selection.allSelectedStores).single { it.storeName == "Kroger" }
        assertEquals("2.99", kroger.storeLeastCost)
    }

    @Test
    fun branchFoundByZipCodeIsKeptForTheStore() {
        // All three view models come from this one activity rather than each from a new host.
        val host = TestApp.host()
        val selection = TestApp.viewModel<SelectionStoreViewModel>(host)
        storesWritten(selection)
        val locations = TestApp.viewModel<LocationViewModel>(host)
        val storeLocations = TestApp.viewModel<StoreLocationViewModel>(host)

        locations.getLocation("10001", "kroger")
        // Only the branch list of the response is used. Each branch carries address, city,
        // distance, number, state and zip code.
        val branches = TestApp.await(locations.locationResponse).data.storelist
        assertEquals(listOf("350 W 31st St", "125 W 34th St"), branches.map { it.storeaddress })
        assertTrue(branches.all { it.storecity == "New York" && it.storezipcode == "10001" })

        // The cart screen keeps the branch picked from the list under the store's id
        selection.getStoreSelectionByName("Kroger")
        val kroger = TestApp.await(selection.store)
        val branch = branches[0]
        // The StoreLocation is keyed by the seeded Kroger row's id, and
        // `getStoreLocationByStoreId` reads it back by that key.
        storeLocations.insert(StoreLocation(kroger.id, branch.storeaddress, branch.storecity, branch.storedistance,
            branch.storenumber, branch.storestate, branch.storezipcode))
        assertTrue(TestApp.await(storeLocations.storeLocationId) > 0)

        storeLocations.getStoreLocationByStoreId(kroger.id)
        val kept = TestApp.await(storeLocations.storeLocation)
        assertEquals("350 W 31st St", kept.storeAddress)
        assertEquals(branch.storenumber, kept.storeNumber)
    }

    @Test
    fun zipSearchTheServerRefusesShowsItsMessage() {
        val locations = TestApp.viewModel<LocationViewModel>()
        // The local server refuses the unknown store name. Its message reaches `errorMessage`, and
        // `loading` must be back to false afterwards.
        locations.getLocation("10001", "nostore")
        assertEquals("No API named nostore", TestApp.await(locations.errorMessage))
        assertEquals(false, locations.loading.value)
    }
}
