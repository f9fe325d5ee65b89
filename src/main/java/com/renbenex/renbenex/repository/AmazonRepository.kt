/*
 * Searches Amazon's product catalog and turns the results into CartItem rows, exposed as a cold
 * Flow of DataState. Each collection first emits Loading and then sets up a fresh API client. Its
 * access key, secret, region and partner tag come from native functions in the "apikeys" library.
 * It sends one keyword search and maps every returned item to a CartItem. The flow then emits
 * either one Success with the whole list or Failed with the exception. API-level errors are only
 * printed.
 */
package com.renbenex.renbenex.repository

import com.amazon.paapi5.v1.ApiClient
import com.amazon.paapi5.v1.ApiException
import com.amazon.paapi5.v1.PartnerType
import com.amazon.paapi5.v1.SearchItemsRequest
import com.amazon.paapi5.v1.SearchItemsResource
import com.amazon.paapi5.v1.api.DefaultApi
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.util.objects.ServerUrls
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AmazonRepository @Inject constructor() {

    /**
     * Nothing runs until the flow is collected, and every collection repeats the whole request.
     */
    fun getSearch(searchString: String): Flow<DataState<ArrayList<CartItem>>> = flow {
        emit(DataState.Loading)

        val client = ApiClient()
        client.setAccessKey(amazonAccessKey())
        client.setSecretKey(amazonSecretKey())
        // The host comes from ServerUrls.amazon when that is non-null; otherwise it falls back to
        // the native value.
        client.setHost(ServerUrls.amazon ?: amazonHost())
        client.setRegion(amazonRegion())
        val apiInstance = DefaultApi(client)
        val resources = ArrayList<SearchItemsResource>()
        /* Specify the information required in response, for example Images, ItemInfo, Offers etc.
	    To obtain ItemInfo, add SearchItemsResource.ITEMINFO_TITLE.
	    To obtain Offers, add SearchItemsResource.OFFERS_LISTINGS_PRICE. */
        resources.add(SearchItemsResource.ITEMINFO_TITLE)
        resources.add(SearchItemsResource.OFFERS_LISTINGS_PRICE)
        resources.add(SearchItemsResource.IMAGES_PRIMARY_MEDIUM)

        // searchIndex "All" searches every category, and PartnerType.ASSOCIATES goes with the
        // partner tag.
        val partnerTag = amazonPartnerTag()
        val searchItemsRequest = SearchItemsRequest()
            .partnerTag(partnerTag)
            .keywords(searchString)
            .searchIndex("All")
            .resources(resources)
            .partnerType(PartnerType.ASSOCIATES)
        try {
            val response = apiInstance.searchItems(searchItemsRequest)

            val searchItems: ArrayList<CartItem> =
                ArrayList()
            // When searchResult is null, no Success is emitted, so a collector sees only Loading
            // unless an exception follows.
            if (response.searchResult != null) {
                val items = response.searchResult.items
                for (item in items) {
                    // Only the first listing's price is used. If an item lacks offers, a listing
                    // or any of the nested fields below, the access throws, and the catch emits
                    // Failed for the whole search rather than skipping that item.
                    val price = item.offers.listings[0].price.amount.toString()
                    val url = item.detailPageURL
                    val name = item.itemInfo.title.displayValue
                    val picture = item.images.primary.medium.url
                    val asin = item.asin
                    // The product title is stored in creator and the ASIN in upc. Each result
                    // starts with a quantity of 1.
                    val cartItem = CartItem(
                        storeName = "Amazon",
                        imageUrl = picture,
                        creator = name,
                        price = price,
                        noOfItems = 1,
                        upc = asin,
                        productLink = url
                    )

                    searchItems.add(cartItem)
                }
                // Emitted once, after all items are mapped, so collectors never see a partial
                // list.
                emit(DataState.Success(searchItems))
            }

            // Response errors go only to standard output and never reach the flow's collector.
            if (response.errors != null) {
                println("Printing errors:\nPrinting Errors from list of Errors")
                for (data in response.errors) {
                    println("Error code: " + data.code)
                    println("Error message: " + data.message)
                }
            }
        } catch (e: ApiException) {
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }


    /**
     * These are implemented in the native library loaded below, and they fail if that library is
     * not loaded.
     */
    private external fun amazonAccessKey(): String
    private external fun amazonSecretKey(): String
    private external fun amazonHost(): String
    private external fun amazonRegion(): String
    private external fun amazonPartnerTag(): String

    companion object {
        /**
         * The companion's init runs when the class is initialized, which is before any instance
         * can call the external functions.
         */
        init {
            System.loadLibrary("apikeys")

        }
    }

}
