/*
 * Walks a store's cart items through a WebView one product page at a time and drives an Appium
 * session to find and click an element on each page. Loading the cart items starts the chain: the
 * page for the current index is loaded and a find request is sent. A successful find triggers a
 * click on the returned element id, and a successful click advances the shared counter and repeats
 * the cycle until every item has been handled.
 */
package com.renbenex.renbenex.ui.cart

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.databinding.ActivityTransferCartBinding
import com.renbenex.renbenex.ui.viewmodels.AppiumViewModel
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.readAppiumSessionId
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.HttpException

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class TransferCartActivity : Hilt_TransferCartActivity() {
    private lateinit var cartList: List<CartItem>
    private lateinit var cartItems: List<CartItem>
    lateinit var sessionId: String
    private lateinit var webViewTransferCartItems: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var activityTransferCartBinding: ActivityTransferCartBinding

    lateinit var appiumViewModel: AppiumViewModel

    lateinit var cartFeatureViewModel: CartFeatureViewModel


    private val webViewContext = "WEBVIEW"
    private var isRedirected = false
    /**
     * Index into cartItems of the item being handled, shared by loadUrlToWebView and the click
     * observer. With 3 items it goes 0, 1, 2 and the third successful click makes it 3, which
     * equals the size, so the final snackbar is shown instead of another load.
     */
    private var counter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTransferCartBinding = ActivityTransferCartBinding.inflate(layoutInflater)
        appiumViewModel = ViewModelProvider(this)[AppiumViewModel::class.java]
        cartFeatureViewModel = ViewModelProvider(this)[CartFeatureViewModel::class.java]

        setContentView(activityTransferCartBinding.root)
        webViewTransferCartItems = activityTransferCartBinding.webviewTransferCart
        webViewTransferCartItems.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d("ChromeWebClient", "onProgressChanged: $newProgress")
                // The progress bar is only hidden once a page reports full progress, so it stays
                // up while each product page loads.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }

        webViewTransferCartItems.loadUrl("https://www.storefront.example/")
        progressBar = activityTransferCartBinding.myProgressBar
        // The store name extra is required, and the non-null assertion throws if the activity was
        // started without it.
        val storeName: String = intent.getStringExtra("storeName")!!
        // The session id is read before the observers are registered, because every later find and
        // click request uses it.
        sessionId = readAppiumSessionId()
        setUpWebView()
        cartFeatureViewModel.getCartItemsByStoreName(storeName)
        // Each emission of the cart list loads the page for the current counter and sends a find
        // request for that page.
        cartFeatureViewModel.cartItems.observe(this) {
            cartItems = it
            loadUrlToWebView()
            appiumViewModel.findElement(sessionId)
        }

        appiumViewModel.appiumFindElementResponse.observe(this) {
            when (it) {
                is DataState.Failed -> {
                    // Only HTTP failures reveal the WebView; other failures leave the chain
                    // stopped with nothing shown.
                    if (it.exception is HttpException) {
                        webViewTransferCartItems.visibility = View.VISIBLE
                    }
                }
                is DataState.Loading -> {
                }
                is DataState.Success -> {
                    // The element id returned by the find request is passed straight into the
                    // click request, which links the two observers.
                    appiumViewModel.clickElement(sessionId, it.data.value.eLEMENT)
                }
            }
        }
        appiumViewModel.appiumClickElementResponse.observe(this) {
            when (it) {
                is DataState.Failed -> {
                    // A failed click shows the error message and does not advance the counter, so
                    // no further items are processed.
                    makeSuccessSnackBar(it.exception.message.toString(), findViewById(R.id.coordinator_layout))
                }
                is DataState.Loading -> {
                }
                is DataState.Success -> {
                    // Move on to the next cart item until all have been handled
                    counter++
                    if (counter < cartItems.size) {
                        webViewTransferCartItems.onResume()
                        loadUrlToWebView()
                        appiumViewModel.findElement(sessionId)
                    } else
                        makeSuccessSnackBar("Items successfully added to cart", findViewById(R.id.coordinator_layout))
                }
            }
        }
    }

    private fun setUpWebView() {
        // JavaScript is turned on so the loaded product pages can run their scripts.
        webViewTransferCartItems.settings.javaScriptEnabled = true

    }

    private fun loadUrlToWebView() {
        // Items without a product link load nothing, but the callers still send the find request
        // for whatever page is currently shown.
        if (cartItems[counter].productLink != null)
            webViewTransferCartItems.loadUrl(cartItems[counter].productLink!!)
    }
}
