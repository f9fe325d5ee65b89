/*
 * Searches for "eggs" through each store's view model the way the store screens do. The searches
 * cover Kroger's token-then-search flow and its refusal of a bad token, Walmart, Amazon's results
 * turned into cart items, and a WrapAPI-backed store. Each result is read from the view model's
 * LiveData, and most go through `awaitSuccess` so a failed request ends the test with its
 * exception.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.stores.amazon.AmazonViewModel
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.renbenex.renbenex.ui.stores.publix.StoreCViewModel
import com.renbenex.renbenex.ui.viewmodels.WalmartViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Product search through each kind of store service, as the store screens ask for it. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchTest {

    @Test
    fun krogerSearchesWithTheTokenItGetsFirst() {
        val kroger = TestApp.viewModel<StoreAViewModel>()
        kroger.getAccessToken()
        // The Kroger search needs the token from this first request. Its `accessToken` goes into
        // `getProducts`.
        val token = TestApp.awaitSuccess(kroger.krogerApiAccessToken)

        kroger.getProducts(token.accessToken, "eggs")
        val products = TestApp.awaitSuccess(kroger.krogerProductsResponse).data
        assertEquals(listOf("Large Brown Eggs 12 ct"), products.map { it.description })
        assertEquals(2.99, products[0].items[0].price.regular, 0.001)
    }

    @Test
    fun krogerSearchWithoutAValidTokenFails() {
        val kroger = TestApp.viewModel<StoreAViewModel>()
        kroger.getProducts("not-a-token", "eggs")
        // Success is skipped here. The wait ends on the first Failed, and the cast expects the
        // failure to be Retrofit's HttpException.
        val failed = TestApp.await(kroger.krogerProductsResponse) { it is DataState.Failed } as DataState.Failed
        // The status 401 comes from the local server refusing the made-up token.
        assertEquals(401, (failed.exception as HttpException).code())
    }

    @Test
    fun walmartSearchesWithASignedRequest() {
        val walmart = TestApp.viewModel<WalmartViewModel>()
        walmart.getProduct("eggs")
        val items = TestApp.awaitSuccess(walmart.products).items
        assertEquals(listOf("Large Brown Eggs 12 ct"), items.map { it.name })
        // Walmart's sale price, compared as a Double within 0.001.
        assertEquals(2.84, items[0].salePrice, 0.001)
    }

    @Test
    fun amazonSearchGivesCartItems() {
        val amazon = TestApp.viewModel<AmazonViewModel>()
        amazon.getProductListFromAmazon("eggs")
        // The view model hands back the products already as cart items, with the store name,
        // product name in `creator`, price as a string, UPC and link.
        val items = TestApp.awaitSuccess(amazon.products)
        assertEquals(1, items.size)
        assertEquals("Amazon", items[0].storeName)
        assertEquals("Large Brown Eggs 12 ct", items[0].creator)
        assertEquals("2.96", items[0].price)
        // The link must embed the item's UPC. Both `!!` fail the test if either is missing.
        assertTrue(items[0].productLink!!.contains(items[0].upc!!))
    }

    @Test
    fun wrapApiStoreSearchGivesItsProducts() {
        val publix = TestApp.viewModel<StoreCViewModel>()
        publix.getProductListFromWrapApi("eggs")
        val response = TestApp.awaitSuccess(publix.wrapApiResponse)
        // The WrapAPI reply has its own success flag, separate from the DataState wrapper.
        assertTrue(response.success)
        assertEquals(listOf("Large Brown Eggs 12 ct"), response.data.productList.map { it.productname })
        assertEquals("3.23", response.data.productList[0].productprice)
    }
}
