package com.renbenex.renbenex.ui.cart

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItem
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import com.renbenex.renbenex.data.network.wrapapi.models.location.success.Storelist
import com.renbenex.renbenex.databinding.ActivityCardDisplayBinding
import com.renbenex.renbenex.databinding.ActivityTransferCartBinding
import com.renbenex.renbenex.databinding.PopupChangeStoreBinding
import com.renbenex.renbenex.databinding.PopupCompleteCheckoutBinding
import com.renbenex.renbenex.databinding.PopupHomeDeliveryBinding
import com.renbenex.renbenex.databinding.PopupStorePickUpBinding
import com.renbenex.renbenex.ui.adapters.cart.CartRVAdapter
import com.renbenex.renbenex.ui.adapters.cart.LocationRvAdapter
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.renbenex.renbenex.ui.viewmodels.AppiumViewModel
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.LocationViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.ui.viewmodels.StoreLocationViewModel
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.objects.ChoosenStoreUtil
import com.renbenex.renbenex.util.objects.SearchViewUtil
import com.renbenex.renbenex.util.objects.UserUID
import com.renbenex.renbenex.util.setUpBottomNavInSecondaryActivities
import dagger.hilt.android.AndroidEntryPoint
import io.appium.java_client.MobileElement
import io.appium.java_client.android.AndroidDriver
import java.net.URL
import java.text.DecimalFormat
import org.openqa.selenium.remote.DesiredCapabilities

/**
 * Hilt generates Hilt_CardDisplayActivity, the base class named through the annotation argument,
 * so the viewModels() delegates below receive injected view models. The two interfaces are how the
 * list adapters call back: CartRVAdapter invokes addCartItem and subtractCartItem for the quantity
 * buttons, and LocationRvAdapter invokes itemChosenOnclickListener when a store row in the
 * change-store popup is tapped.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CardDisplayActivity : Hilt_CardDisplayActivity(), CartRVAdapter.ItemOnClickListener,
    LocationRvAdapter.ChangeStoreOnClickListener {

    private val cartFeatureViewModel: CartFeatureViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()
    /**
     * Replaced with a fresh list on every successful location response, then handed to a new
     * LocationRvAdapter.
     */
    private var storeList: ArrayList<Storelist> = arrayListOf()

    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    private val storeLocationViewModel: StoreLocationViewModel by viewModels()

    /**
     * This field, rvStoreSearch and progressBar belong to the change-store popup and are assigned
     * only in createChangeStorePopup, so the location observers in onCreate check isInitialized
     * before touching them.
     */
    private lateinit var tvSearchStoresError: TextView
    private lateinit var cardDisplayBinding: ActivityCardDisplayBinding
    private val appiumViewModel: AppiumViewModel by viewModels()
    /**
     * Recomputed from scratch by getCartItemsTotalCost on each cart emission, then moved up or
     * down by one unit price in addCartItem and subtractCartItem without a full recount.
     */
    private var totalCost: Double = 0.0

    private lateinit var tvTotalCost: TextView
    private lateinit var tvNoOfCartItems: TextView
    private lateinit var tvStoreName: TextView
    private lateinit var btnChangeStore: TextView
    /**
     * Filled by the Firebase listener from user_address/<uid>; it stays uninitialized while that
     * node holds no string, which is why createChangeStorePopup checks it before pre-filling the
     * zip field.
     */
    lateinit var userAddress: String
    private lateinit var progressBar: ProgressBar
    private lateinit var rvStoreSearch: RecyclerView
    /**
     * A copy of the latest cartItems emission. onSwiped indexes into it by adapter position, so it
     * must stay in the same order as the list the adapter was built from.
     */
    lateinit var cartList: ArrayList<CartItem>
    private lateinit var mAdView: AdView
    /**
     * Reassigned each time the change-store popup opens; itemChosenOnclickListener dismisses it,
     * and that callback can only come from that popup's list.
     */
    lateinit var changeStoreAlertDialog: AlertDialog
    /**
     * Chosen from the launching intent in onCreate and compared against the text_store* string
     * resources to pick the location endpoint and the self-shop branch.
     */
    lateinit var storeName: String
    /**
     * Set only by the selectionStoreViewModel.store observer. Its id keys the location lookup and
     * every new StoreLocation, so it must be set before a store row is tapped.
     */
    lateinit var storeSelection: StoreSelection
    /**
     * Initialized only once a saved location loads or the user picks one;
     * itemChosenOnclickListener uses isInitialized to decide between updating this row and
     * inserting a new one.
     */
    lateinit var storeLocation: StoreLocation
    lateinit var storeAViewModel: StoreAViewModel
    lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Rebuilt from each cart emission as (quantity, UPC) pairs and sent whole when a cart-transfer
     * access token arrives.
     */
    private val transferableKrogerCartList: MutableList<KrogerItem> = mutableListOf()

    private lateinit var mAuth: FirebaseAuth
    private lateinit var firebaseDatabase: FirebaseDatabase
    private lateinit var userAddressFirebaseDatabaseRef: DatabaseReference
    /**
     * Kept so onDestroy can detach exactly this listener from the same reference.
     */
    private lateinit var userAddressListener: ValueEventListener

    /**
     * The order inside matters: views are bound before any observer can fire, storeName is
     * resolved before the cart and store-selection queries that take it, and storeAViewModel
     * exists before exchangeKrogerRedirectCode calls into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardDisplayBinding = ActivityCardDisplayBinding.inflate(layoutInflater)
        val view = cardDisplayBinding.root
        setContentView(view)
        tvTotalCost = cardDisplayBinding.tvCartItemsTotalCost
        tvStoreName = cardDisplayBinding.tvStoreName
        btnChangeStore = cardDisplayBinding.btnChangeStore
        tvNoOfCartItems = cardDisplayBinding.tvCartItems
        coordinatorLayout = cardDisplayBinding.coordinatorLayout

        setTitle(R.string.title_activity_card_display)

        mAuth = FirebaseAuth.getInstance()
        firebaseDatabase = FirebaseDatabase.getInstance()
        // The !! makes a signed-in Firebase user a precondition for opening this screen; the
        // address is read per user id.
        userAddressFirebaseDatabaseRef = firebaseDatabase.reference.child("user_address").child(mAuth.currentUser!!.uid)
        // The listener fires once with the current value and again on each change. A null or
        // non-string snapshot leaves userAddress as it was.
        userAddressListener = userAddressFirebaseDatabaseRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.getValue(String::class.java)?.let {
                    userAddress = it
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }

        })
        // Obtained through ViewModelProvider scoped to this activity, so the same instance
        // survives configuration changes and keeps the token and transfer-status LiveData alive.
        storeAViewModel = ViewModelProvider(this)[StoreAViewModel::class.java]

        btnChangeStore.setOnClickListener {
            createChangeStorePopup()
        }

        setUpBottomNavInSecondaryActivities()

        // enable ads
        MobileAds.initialize(this) {}
        // The banner request is built with default settings and loaded once per creation of the
        // activity.
        mAdView = cardDisplayBinding.adView
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)


        //Location viewModel
        locationViewModel.locationResponse.observe(this) { locationResponse ->
            if(locationResponse.success) {
                // A new list is built rather than the old one mutated, and a new adapter wraps it
                // below, so the popup always shows the latest search only.
                val newStoreList = locationResponse.data.storelist
                storeList = arrayListOf()
                storeList.addAll(newStoreList)
                if(newStoreList.isEmpty() && this::tvSearchStoresError.isInitialized) {
                    tvSearchStoresError.visibility = View.VISIBLE
                    tvSearchStoresError.text = "No stores nearby, please put in another zip code"
                }
                // The adapter is built on every response, but it is attached only once the popup
                // has created rvStoreSearch; before that the result is kept in storeList alone.
                val adapter = LocationRvAdapter(storeList, this)
                if(this::rvStoreSearch.isInitialized) {
                    rvStoreSearch.adapter = adapter
                    adapter.notifyDataSetChanged()
                    progressBar.visibility = View.GONE
                    tvSearchStoresError.visibility = View.GONE
                }

            }
            else {
                if(this::tvSearchStoresError.isInitialized) {
                    tvSearchStoresError.visibility = View.VISIBLE
                    tvSearchStoresError.text = "No stores nearby, please put in another zip code"
                }
            }

        }
        // tvSearchStoresError and progressBar are assigned together in createChangeStorePopup, so
        // the single isInitialized check covers both.
        locationViewModel.errorMessage.observe(this) { errorMsg ->
            if(this::tvSearchStoresError.isInitialized) {
                tvSearchStoresError.text = errorMsg
                tvSearchStoresError.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }


        }
        // The spinner is shown for the duration of a location request; showing it also hides any
        // earlier error text.
        locationViewModel.loading.observe(this) { isLoading ->
            if(this::progressBar.isInitialized) {
                if(isLoading) {
                    progressBar.visibility = View.VISIBLE
                    tvSearchStoresError.visibility = View.GONE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }

        //Store Pick UpBtn
        val storePickUpBtn = cardDisplayBinding.storePickupBtn
        // Shows the pick-up layout in a dismissible dialog; no actions are bound to views inside
        // it here.
        storePickUpBtn.setOnClickListener {
            val popupStorePickUpBinding = PopupStorePickUpBinding.inflate(layoutInflater)
            val popupStorePickUpView = popupStorePickUpBinding.root
            createPopup(popupStorePickUpView)
            Toast.makeText(applicationContext, "Store Pick Up", Toast.LENGTH_SHORT).show()
        }

        val btnSelfShop = findViewById<Button>(R.id.self_shop_btn)
        btnSelfShop.setOnClickListener {

            // Only two store names get a direct cart hand-off; every other name falls through to
            // TransferCartActivity.
            if(storeName == getString(R.string.text_storea)) {
                // An OAuth 2.0 authorization-code request for cart-write, product and profile
                // scopes. The browser later returns to the redirect_uri with a code, which
                // exchangeKrogerRedirectCode reads when that intent reaches this activity.
                val authorizationRequestUrl = "https://api.kroger.com/v1/connect/oauth2/authorize?scope=cart.basic:write product.compact profile.compact&client_id=YOUR_KROGER_CLIENT_ID&redirect_uri=renbenex://localhost:5414&response_type=code"
                // Request code 122 is the one onActivityResult reacts to, by hiding the popup's
                // progress bar.
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(authorizationRequestUrl)
                    ), 122
                )

            } else if(storeName == getString(R.string.text_storeb)) {
                // Nothing to send while the cart is empty or not loaded yet
                if(!this::cartList.isInitialized || cartList.isEmpty()) return@setOnClickListener

                // Builds a comma-separated item list: a UPC alone for quantity 1, otherwise
                // UPC|quantity. For items 111 ×1 and 222 ×3 the loop yields "111,222|3,", and the
                // subSequence in redirectUrl trims the final comma to "111,222|3". The empty-cart
                // return above guarantees at least one entry, so that trim never runs on an empty
                // string.
                var itemCount = ""
                cartList.onEach {
                    itemCount += if(it.noOfItems > 1) {
                        "${it.upc}|${it.noOfItems},"
                    } else {
                        "${it.upc},"
                    }
                }

                val redirectUrl =
                    "https://affil.walmart.com/cart/addToCart?items=${itemCount.subSequence(0, itemCount.length - 1)}"
                // The first item's productLink is the template for the outgoing link: its scheme,
                // host and path plus its veh and sourceid query values are reused.
                val uri = Uri.parse(cartList[0].productLink)
                val scheme = uri.scheme
                val host = uri.host
                val path = uri.path
                val productCatalogId = uri.getQueryParameter("veh")
                val productSourceId = uri.getQueryParameter("sourceid")
                val u = uri.getQueryParameter("u")

                // Rebuilds the product link with the |PUBID| token in host+path replaced by a
                // fixed publisher value, copies veh and sourceid, and puts the add-to-cart address
                // in u, so following it ends on a cart containing every item.
                val itemLink =
                    "$scheme://${(host + path).replace("|PUBID|", "YOUR_WALMART_PUBLISHER_ID")}?veh=$productCatalogId&sourceid=$productSourceId&u=$redirectUrl"

                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(itemLink)
                    ), 123
                )
            }
            else {

                // Other stores are handed to TransferCartActivity with the same store name, and
                // the toast is shown as well.
                val intent = Intent(this, TransferCartActivity::class.java)
                intent.putExtra("storeName", storeName)
                startActivity(intent)

                Toast.makeText(
                    applicationContext,
                    "Feature currently only available for Kroger and Walmart",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        val btnHomeDelivery = findViewById<Button>(R.id.home_delivery_btn)
        btnHomeDelivery.setOnClickListener {
            val popupHomeDeliveryBinding = PopupHomeDeliveryBinding.inflate(layoutInflater)
            val popupHomeDeliveryView = popupHomeDeliveryBinding.root
            createPopup(popupHomeDeliveryView)
            Toast.makeText(applicationContext, "Deliver to Home", Toast.LENGTH_SHORT).show()
        }

        //retrieve the select store name of the cart
        val receivedStoreName = intent.getStringExtra("storeName")

        // Falls back to the default literal when the extra is missing or empty, so every later
        // lookup has a non-empty name.
        storeName = if(!receivedStoreName.isNullOrEmpty()) receivedStoreName else "Kroger"

        // fetch the cart items in the db for the selected store
        cartFeatureViewModel.getCartItemsByStoreName(storeName)

        // Covers the case where the redirect intent itself creates this activity; onNewIntent
        // covers the case where the activity is already on top. It must run after storeAViewModel
        // is assigned.
        exchangeKrogerRedirectCode(intent)


        // Nothing is sent while transferableKrogerCartList is empty, so a token that arrives
        // before the cart has loaded triggers no transfer.
        storeAViewModel.krogerTransferCartAccessToken.observe(this) { accessToken ->

            if(transferableKrogerCartList.isNotEmpty()) {
                val krogerItemUPCs = KrogerItems(transferableKrogerCartList)
                storeAViewModel.transferCartToKroger(accessToken, krogerItemUPCs)
            }

        }

        // Only the exact status "Success" opens the checkout prompt; any other value is ignored
        // here.
        storeAViewModel.krogerTransferCartStatus.observe(this) {krogerTransferCartStatus ->
            if(krogerTransferCartStatus == "Success") {
                createPopupCheckOut()
                makeSuccessSnackBar(
                    "Your cart has been successfully transferred to Kroger ",
                    coordinatorLayout
                )
            }

        }


        //fetch the DB id for the store
        selectionStoreViewModel.getStoreSelectionByName(storeName)

        // The only assignment of storeSelection; each emission also starts the lookup of that
        // store's saved location.
        selectionStoreViewModel.store.observe(this) {
            storeSelection = it
            //Fetch selection of stores set by user for each store
            storeLocationViewModel.getStoreLocationByStoreId(storeSelection.id)

        }

        //Show User currently selected store
        storeLocationViewModel.storeLocation.observe(this) {
            // A null result means no location has been saved for this store yet, so storeLocation
            // stays uninitialized and the next pick inserts a new row.
            if(it != null) {
                storeLocation = it
                setStoreName(storeLocation)
            }

        }

        //Handle the insertion of new (Store)Location selection from the list of nearby stores
        storeLocationViewModel.storeLocationId.observe(this) {
            // The id returned by the insert is written back into storeLocation, so later picks,
            // which go through update, target that row. A value of zero or below is treated as a
            // failed insert.
            val locationId = it.toLong()

            if(locationId > 0) {
                storeLocation.id = locationId.toInt()
                makeSuccessSnackBar("Store selection updated", coordinatorLayout)
            }
            else {
                makeFailedSnackBar("Something went wrong", coordinatorLayout)
            }

        }

        // Handle the updating of (Store)Location selection from the list of nearby stores
        storeLocationViewModel.updatedRecords.observe(this) {
            // The count of rows changed by storeLocationViewModel.update; zero is reported as a
            // failure.
            val updatedRecords = it

            if(updatedRecords > 0) {
                makeSuccessSnackBar("Store selection updated", coordinatorLayout)
            }
            else {
                makeFailedSnackBar("Something went wrong", coordinatorLayout)
            }

        }


        // Set after storeName is resolved, replacing the generic title set earlier.
        title = "$storeName Cart"

        val rvCart = cardDisplayBinding.rvCart
        rvCart.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each emission rebuilds everything derived from the cart: the adapter, the totals through
        // getCartItemsTotalCost, and the transfer list. The upc!! makes a UPC on every stored item
        // a precondition.
        cartFeatureViewModel.cartItems.observe(this) {
            val newCartItems = it
            cartList = arrayListOf()
            cartList.addAll(newCartItems)
            val cartRvAdapter = CartRVAdapter(newCartItems, this@CardDisplayActivity)
            rvCart.adapter = cartRvAdapter
            totalCost = getCartItemsTotalCost(newCartItems)

            transferableKrogerCartList.clear()
            newCartItems.onEach {
                val krogerItem = KrogerItem(it.noOfItems, it.upc!!)
                transferableKrogerCartList.add(krogerItem)
            }

        }

        // Reports the outcome of the delete issued from onSwiped; zero deleted rows means the item
        // was already gone.
        cartFeatureViewModel.deletedRecords.observe(this) {
                val deletedRecords = it

                if(deletedRecords > 0) {
                    makeSuccessSnackBar("Item removed", coordinatorLayout)
                }
                else {
                    makeFailedSnackBar("Item is not available in cart", coordinatorLayout)
                }

            }



        //Swiping Functionality
        val itemTouchHelperCallBack = object :
            ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ) {
            // With zero drag directions passed to SimpleCallback no drag is started; returning
            // false would refuse any move anyway.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                Toast.makeText(this@CardDisplayActivity, "on Move", Toast.LENGTH_SHORT).show()
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //create a variable to handle the position of the swiped item which is then used to query data source
                val swipePosition = viewHolder.adapterPosition
                val cartItem = cartList[swipePosition]
                //delete the item from room database
                cartFeatureViewModel.delete(cartItem)
                cartList.removeAt(swipePosition)
                if(cartList.isNotEmpty()) {
                    val cartRVAdapter = CartRVAdapter(cartList, this@CardDisplayActivity)
                    rvCart.adapter = cartRVAdapter
                }
                else{
                    Toast.makeText(
                        this@CardDisplayActivity,
                        "Item Successfully deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Removing the last item closes the screen, since there is nothing left to
                    // show.
                    finish()
                }
            }

        }
        ItemTouchHelper(itemTouchHelperCallBack).attachToRecyclerView(rvCart)



    }

    private fun openCustomTabForWalMart(uri: Uri) {
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
            .setToolbarColor(getColor(R.color.purple500))


        val customTabsIntent = customTabsIntentBuilder.build()
        openCustomTab(this, customTabsIntent, uri)

    }

    private fun openCustomTab(
        cardDisplayActivity: CardDisplayActivity,
        customTabsIntent: CustomTabsIntent,
        uri: Uri
    ) {
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(cardDisplayActivity, uri)
    }

    /**
     * Shown after a successful cart transfer; Yes dismisses the prompt and opens the store's cart
     * page, while No only dismisses it.
     */
    private fun createPopupCheckOut() {
        val popupCompleteCheckoutBinding = PopupCompleteCheckoutBinding.inflate(layoutInflater)
        val popupCompleteCheckoutView = popupCompleteCheckoutBinding.root
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        dialogBuilder.setView(popupCompleteCheckoutView)

        val tvNo = popupCompleteCheckoutBinding.btnCancelProceedToCheckout
        val tvYes = popupCompleteCheckoutBinding.btnProceedToCheckout

        val alert = dialogBuilder.create()

        tvNo.setOnClickListener {
            alert.dismiss()
        }
        tvYes.setOnClickListener {
            alert.dismiss()
            openCheckOut()
        }
        alert.show()
    }

    private fun createViewCartPopup() {
        val popupTransferCartBinding = ActivityTransferCartBinding.inflate(layoutInflater)
        val popupTransferCartView = popupTransferCartBinding.root
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        dialogBuilder.setView(popupTransferCartView)


        val myWebView = popupTransferCartBinding.webviewTransferCart
        val progressBar = popupTransferCartBinding.myProgressBar
        progressBar.visibility = View.GONE
        myWebView.settings.javaScriptEnabled = true
        myWebView.webViewClient = object : WebViewClient() {}

        myWebView.loadUrl("https://www.kroger.com/cart")

        val alert = dialogBuilder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }


    /**
     * Opens the cart page with request code 123, which onActivityResult does not handle.
     */
    private fun openCheckOut() {
        startActivityForResult(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.kroger.com/cart")
            ), 123
        )
    }

    companion object {
        class MyAsyncTask(cartList: ArrayList<CartItem>) : AsyncTask<Unit, Unit, Unit>() {
            override fun doInBackground(vararg params: Unit?) {
                Thread {

                    Log.d("DoInTheBackground", "doInBackground: ${Thread.currentThread()}")
                    try {

                        val cap = DesiredCapabilities()
                        cap.setCapability("platformName", "Android")
                        cap.setCapability("platformVersion", "8.1.0")
                        cap.setCapability("deviceName", "API 27 8.1.0")
                        cap.setCapability("automationName", "UiAutomator2")
                        cap.setCapability("browserName", "Chrome")
                        cap.setCapability("--session-override", true)
                        cap.setCapability(
                            "chromedriverExecutable",
                            "C:\\Users\\devuser\\Documents\\chromedrivers\\chromedriver_win32(6)\\chromedriver.exe"
                        )
                        cap.setCapability("nativeWebScreenshot", true)
                        cap.setCapability("newCommandTimeout", 20000)
                        cap.setCapability(
                            "waitForQuietness", false
                        )
                        cap.setCapability(
                            "waitForQuiescence",
                            false
                        )
                        cap.setCapability("wdaEventloopIdleDelay", 7)
                        cap.setCapability("eventLoopIdleDelaySec", 4)
                        cap.setCapability("startIWDP", true)

                        val appiumServerURL = URL("http://192.168.0.100:4723/wd/hub")
                        Log.d("Appium", "instantiateAppiumDriver: 1")
                        val driver = AndroidDriver<MobileElement?>(appiumServerURL, cap)
                        Log.d("Appium", "instantiateAppiumDriver: 2")
                        driver.get("https://www.walmart.com/ip/POLAND-SPRING-Brand-100-Natural-Spring-Water-16-9-ounce-plastic-bottles-Pack-of-24/46414169")
                    } catch (e: Exception) {
                        Log.d("DoInTheBackground", "doInBackground: ${e.message}")
                    }
                }.run()
            }
        }
    }


    private fun initiateTransferCart() {
        appiumViewModel.getAllSessions()
    }


    /**
     * Two-line label: the store address, then the store number after a line break; for example
     * address "A" and number 12 give "A\n Store number, 12".
     */
    private fun setStoreName(storeLocation: StoreLocation) {

        tvStoreName.text = storeLocation.storeAddress + "\n Store number, ${storeLocation.storeNumber}"
    }

    /**
     * Each opening rebinds rvStoreSearch, progressBar and tvSearchStoresError to the new popup's
     * views, so the location observers in onCreate always update the most recent popup. A search
     * runs from the keyboard's Enter or Done action or from the search icon.
     */
    private fun createChangeStorePopup() {
        val changeStorePopupBinding = PopupChangeStoreBinding.inflate(layoutInflater)
        val changeStorePopupView = changeStorePopupBinding.root
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        dialogBuilder.setView(changeStorePopupView)
        val etZipCode = changeStorePopupBinding.etZipCode
        val ivStoreSearch = changeStorePopupBinding.ivStoreSearch

        tvSearchStoresError = changeStorePopupBinding.tvSearchStoresError
        // Pre-fills whatever string the user_address node held, letting the user search at once.
        if(this::userAddress.isInitialized) {
            etZipCode.setText(userAddress)
        }

        // Returning false lets the keyboard still carry out its default handling of the action
        // after the search starts.
        etZipCode.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                getStoreByZipCode(etZipCode.text.toString())
            }
            false
        }

        ivStoreSearch.setOnClickListener {
            getStoreByZipCode(etZipCode.text.toString())
        }

        rvStoreSearch = changeStorePopupBinding.rvStores
        progressBar = changeStorePopupBinding.progressBar
        tvSearchStoresError = changeStorePopupBinding.tvSearchStoresError
        rvStoreSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)


        changeStoreAlertDialog = dialogBuilder.create()
        changeStoreAlertDialog.show()
        // On dismissal the label is redrawn from storeLocation, which itemChosenOnclickListener
        // may have just changed or created.
        changeStoreAlertDialog.setOnDismissListener {
            if(this::storeLocation.isInitialized) {
                setStoreName(storeLocation)
            }

        }
    }


    // The Kroger redirect comes back to this screen while it is on top (singleTop), with the code
    override fun onNewIntent(intent: Intent) {
        // setIntent is not called, so getIntent() still returns the launching intent; the code is
        // read from the new intent directly.
        super.onNewIntent(intent)
        exchangeKrogerRedirectCode(intent)
    }

    // A Kroger sign-in redirect carries the code that is exchanged for the cart-transfer token
    private fun exchangeKrogerRedirectCode(intent: Intent) {
        val intentUri = intent.data?.toString().orEmpty()
        val krogerAuthorizationToken = if(intentUri.contains("code")) intentUri.substring(
            intentUri.indexOf("=") + 1,
            intentUri.length
        ) else ""

        if(krogerAuthorizationToken.isNotEmpty()) {
            storeAViewModel.getKrogerAccessTokenForCartTransfer(krogerAuthorizationToken)
        }
    }

    /**
     * For request 122 the progress bar is hidden only if the change-store popup has been opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 122) {
            // the progress bar only exists once the change-store popup has been opened
            if(this::progressBar.isInitialized) {
                progressBar.visibility = View.GONE
            }
        }
    }


    /**
     * Maps storeName to its location endpoint by comparing it against each text_store* resource in
     * turn; results arrive through the locationViewModel observers. A name matching none of them
     * sends no request and shows nothing, and an empty zip only shows a toast.
     */
    private fun getStoreByZipCode(zipCode: String) {
        if(zipCode.isNotEmpty()) {
            if(storeName == getString(R.string.text_storea)) {
                val locationUrl = getString(R.string.storea_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storeb)) {
                val locationUrl = getString(R.string.storeb_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storec)) {
                val locationUrl = getString(R.string.storec_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            } else if(storeName == getString(R.string.text_stored)) {
                val locationUrl = getString(R.string.stored_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storee)) {
                val locationUrl = getString(R.string.storee_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            } else if(storeName == getString(R.string.text_storef)) {
                val locationUrl = getString(R.string.storef_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storeg)) {
                val locationUrl = getString(R.string.storeg_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storeh)) {
                val locationUrl = getString(R.string.storeh_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storej)) {
                val locationUrl = getString(R.string.storej_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storek)) {
                val locationUrl = getString(R.string.storek_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storem)) {
                val locationUrl = getString(R.string.storem_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storen)) {
                val locationUrl = getString(R.string.storen_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storep)) {
                val locationUrl = getString(R.string.storep_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storeq)) {
                val locationUrl = getString(R.string.storeq_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storer)) {
                val locationUrl = getString(R.string.storer_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_stores)) {
                val locationUrl = getString(R.string.stores_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
            else if(storeName == getString(R.string.text_storet)) {
                val locationUrl = getString(R.string.storet_location)
                locationViewModel.getLocation(zipCode, locationUrl)
            }
        }
        else {
            Toast.makeText(this, "Fill in your zip code", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resets the totalCost field and sums unit price × quantity, stripping a leading "$" before
     * parsing. For "$2.50" ×2 and "1.25" ×1 the total is 6.25 and the count 3, shown as "$6.25". A
     * price that is still not a number after the strip makes toFloat throw NumberFormatException.
     */
    private fun getCartItemsTotalCost (cartList: List<CartItem>): Double {
        totalCost = 0.0
        var totalCartItems = 0
        for (item in cartList) {
            totalCartItems += item.noOfItems
            totalCost += item.price.removePrefix("$").toFloat() * item.noOfItems
        }
        tvNoOfCartItems.text = totalCartItems.toString()
        tvTotalCost.text = "$" + convertDoubleToString(totalCost)
        return totalCost
    }

    /**
     * Shows any inflated view in a dialog that closes on an outside touch.
     */
    private fun createPopup(view: View) {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this).setView(view)


        val myDialog: AlertDialog = dialogBuilder.create()
        myDialog.setCanceledOnTouchOutside(true)
        myDialog.show()
    }



    override fun onDestroy() {
        // Detaching here stops Firebase from calling back into a destroyed activity with address
        // updates.
        super.onDestroy()
        userAddressFirebaseDatabaseRef.removeEventListener(userAddressListener)
    }



    override fun addCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button) {
        var newItemCount: Int = tvCartItemCount.text.toString().toInt(); ++newItemCount

        when (newItemCount > 1) {
            true -> {
                cartItemSubtractBtn.visibility = View.VISIBLE
            }
            false -> {}
        }

        tvCartItemCount.text = newItemCount.toString()

        // The price may carry a leading currency sign, which is stripped when plain parsing fails
        var itemCostAsDouble = try {
            cartItem.price.toDouble()
        } catch (e: Exception) {
            (cartItem.price.subSequence(1, cartItem.price.length).toString()).toDouble()
        }
        totalCost += itemCostAsDouble

        var noOfTotalCartItems: Int = tvNoOfCartItems.text.toString().toInt()
        noOfTotalCartItems += 1
        tvNoOfCartItems.text = noOfTotalCartItems.toString()

        tvTotalCost.text = "$" + convertDoubleToString(totalCost)

        cartItem.noOfItems = newItemCount

        //Update cart item & number of items
        cartFeatureViewModel.update(cartItem)


        //sync local db to remote db
        val cartFirebaseDatabase = FirebaseDatabase.getInstance().reference.child("cart_items")
            .child(UserUID.uuid!!).child(cartItem.id.toString())
        cartFirebaseDatabase.setValue(cartItem)

        SearchViewUtil.addCounter()


    }

    /**
     * Mirrors addCartItem in reverse: the quantity read from the row drops by one, one unit price
     * leaves totalCost, and the overall count label drops by one. At a count of 1 the subtract
     * button becomes invisible while keeping its space, so this path is not offered below that
     * count. The item is then saved locally and written to the same Firebase path as in
     * addCartItem.
     */
    override fun subtractCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button) {
        var newItemCount: Int = tvCartItemCount.text.toString().toInt(); --newItemCount
        when (newItemCount == 1) {
            true -> {
                tvCartItemCount.text = newItemCount.toString()

                cartItemSubtractBtn.visibility = View.INVISIBLE
            }
            false -> {}
        }

        SearchViewUtil.reduceCount()

        tvCartItemCount.text = newItemCount.toString()

        var itemCostAsDouble = try {
            cartItem.price.toDouble()
        } catch (e: Exception) {
            cartItem.price.subSequence(1, cartItem.price.length).toString().toDouble()
        }
        totalCost -= itemCostAsDouble

        var noOfTotalCartItems: Int = tvNoOfCartItems.text.toString().toInt()
        noOfTotalCartItems -= 1
        tvNoOfCartItems.text = noOfTotalCartItems.toString()


        tvTotalCost.text = "$" + convertDoubleToString(totalCost)

        cartItem.noOfItems = newItemCount

        //Update cart item
        cartFeatureViewModel.update(cartItem)

        //sync local db to remote db
        val cartFirebaseDatabase = FirebaseDatabase.getInstance().reference.child("cart_items").child(
            UserUID.uuid!!
        ).child(cartItem.id.toString())
        cartFirebaseDatabase.setValue(cartItem)



    }

    /**
     * Formats with at most two decimals and no trailing zeros, so 6.5 becomes "6.5" and 6.0
     * becomes "6". The decimal separator follows the default locale.
     */
    private fun convertDoubleToString(orgNumber: Double): String {
        val df = DecimalFormat("#.##")
        return df.format(orgNumber)
    }




    override fun onResume() {
        super.onResume()

        // Asks the framework to rebuild the options menu each time the screen returns to the
        // foreground.
        invalidateOptionsMenu()
    }

    /**
     * The pick is also stored in ChoosenStoreUtil.storeList. An existing storeLocation is
     * overwritten field by field and updated, with the result reported through updatedRecords;
     * otherwise a new row is inserted, with its id reported through storeLocationId. Dismissing
     * the dialog fires its dismiss listener, which redraws the store label.
     */
    override fun itemChosenOnclickListener(storeList: Storelist) {
        //update the DB with the selected (Store)Location if storeLocation != null otherwise insert selected (Store)Location into db
        ChoosenStoreUtil.storeList = storeList
        if(this::storeLocation.isInitialized) {
            storeLocation.storeId = storeSelection.id
            storeLocation.storeAddress = storeList.storeaddress
            storeLocation.storeCity = storeList.storecity
            storeLocation.storeDistance = storeList.storedistance
            storeLocation.storeNumber = storeList.storenumber
            storeLocation.storeState = storeList.storestate
            storeLocation.storeZipcode = storeList.storezipcode
            storeLocationViewModel.update(storeLocation)
        } else {
            storeLocation = StoreLocation(
                storeSelection.id,
                storeList.storeaddress,
                storeList.storecity,
                storeList.storedistance,
                storeList.storenumber,
                storeList.storestate,
                storeList.storezipcode
            )
            storeLocationViewModel.insert(storeLocation)
        }

        changeStoreAlertDialog.dismiss()

    }


}
