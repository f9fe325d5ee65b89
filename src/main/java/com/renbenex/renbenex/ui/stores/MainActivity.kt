/*
 * Hosts the bottom-navigation screen and keeps the user's cart in step between a Firebase Realtime
 * Database node and the local cart store behind CartFeatureViewModel. A value listener on
 * cart_items/<uid> copies each server snapshot into CartItemsFromServerCache and asks the view
 * model to reload local rows. The cartItems observers then compare server and local entry counts
 * and either refill the local table from the cache or rewrite the server node from local rows.
 * Both paths update SearchViewUtil's counter and redraw the options menu. The screen also starts
 * Play in-app updates, loads a banner ad and swaps the Home, Lists and Planner fragments.
 */
package com.renbenex.renbenex.ui.stores

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.ui.cart.ListsFragment
import com.renbenex.renbenex.ui.planner.PlannerFragment
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.objects.CartItemsFromServerCache
import com.renbenex.renbenex.util.objects.SearchViewUtil
import com.renbenex.renbenex.util.objects.UserUID
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    lateinit var mAdView: AdView
    /**
     * Overwritten in onCreate from the launching intent's "activeFragment" extra, so the initial "
     * " is replaced, and becomes null when the extra is absent.
     */
    private var activeFragment: String? = " "
    val cartFeatureViewModel: CartFeatureViewModel by viewModels()
    /**
     * Rebuilt as a new list on every cartItems emission and holds the rows used for size
     * comparisons and for writing back to Firebase.
     */
    var cartItemsFromLocalDb = ArrayList<CartItem>()
    /**
     * Replaced with a fresh list on each non-empty snapshot, so entries from an earlier snapshot
     * never linger.
     */
    var cartItemsFromServer = ArrayList<CartItem>()
    var storeNames: ArrayList<String> = arrayListOf()
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Request code passed to the update flow and matched again in onActivityResult to recognise
     * its result.
     */
    private val PLAY_FLAG = 247
    /**
     * Set in onCreate and read in onDestroy, so onDestroy relies on onCreate having reached the
     * listener registration.
     */
    private lateinit var cartItemsRef: DatabaseReference
    private lateinit var cartItemsListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Must be created before checkForAppUpdate, whose ?. calls otherwise do nothing.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkForAppUpdate()

        activeFragment = this.intent?.getStringExtra("activeFragment")

        val auth = FirebaseAuth.getInstance()
        val database = FirebaseDatabase.getInstance()

        // A signed-in user is required: with none, the !! throws before any cart work. The uid
        // stored in UserUID keys every later path and cache lookup.
        val currentUser = auth.currentUser!!
        UserUID.updateUUID(currentUser.uid)

        cartItemsRef = database.reference.child("cart_items").child(UserUID.uuid!!)
        // addValueEventListener returns the listener it was given, which is kept for removal in
        // onDestroy. It fires once with the current data and again on every change.
        cartItemsListener = cartItemsRef.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        cartItemsFromServer = ArrayList()
                        // Counts quantities, not entries: children with noOfItems 2, 1 and 4 give
                        // a counter of 7 and a cached list of 3 items.
                        var counter = 0
                        for (snapshot in dataSnapshot.children) {
                            // Every child must map to CartItem, because a null result makes the !!
                            // throw.
                            val cartItem = snapshot.getValue(CartItem::class.java)!!
                            counter += cartItem.noOfItems
                            cartItemsFromServer.add(cartItem)
                        }
                        SearchViewUtil.updateCounter(counter)
                        CartItemsFromServerCache.updateCartItemsCache(
                            UserUID.uuid!!,
                            cartItemsFromServer
                        )
                        // Reloading local rows after the cache update makes the cartItems
                        // observers rerun their comparison against the fresh server list.
                        cartFeatureViewModel.getAllCartItems()
                        CartItemsFromServerCache.updateFetchedStatus(true)
                    } else {
                        // An empty server node clears local data only after a snapshot with data
                        // has been seen. An empty node on first load leaves the local table alone,
                        // and while the cache map stays empty the observers upload the local rows
                        // instead.
                        if (CartItemsFromServerCache.boolDataFetched) {
                            CartItemsFromServerCache.resetDb()
                            SearchViewUtil.updateCounter(0)
                            cartFeatureViewModel.nukeTable()
                            invalidateOptionsMenu()
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.d("onCancelled", "onCancelled: Error occurred caused by ${error.message} ")
                    // A cancelled read still loads local rows, so the screen shows what the device
                    // holds.
                    cartFeatureViewModel.getAllCartItems()
                }
            })

        // Runs on every emission of the local cart, as does the second observer registered below,
        // so both act on each change.
        cartFeatureViewModel.cartItems.observe(this) { cartItems ->
            cartItemsFromLocalDb = ArrayList()
            var counter = 0
            cartItems?.forEach { cartItem ->
                cartItemsFromLocalDb.add(cartItem)
                counter += cartItem.noOfItems
                SearchViewUtil.updateStoreNames(cartItem.storeName)
            }
            if (counter == 0 && CartItemsFromServerCache.hashMap.isNotEmpty())
                // With a local quantity sum of zero, the counter falls back to the number of
                // cached server entries: 3 entries with quantities 2, 1 and 4 show 3.
                SearchViewUtil.updateCounter(CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!.size)

            if (CartItemsFromServerCache.hashMap.isNotEmpty()) {
                // These comparisons use entry counts for this uid, not quantities. If the map
                // holds entries but none for this uid, the size!! below throws.
                if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size == cartItemsFromLocalDb.size)
                    Log.d("All Items Cached", "onCreate: All items are cached")
                else if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size!! > cartItemsFromLocalDb.size
                    && cartFeatureViewModel._deleteAllItemsInStoreName.value == false
                ) {
                    // Reached when the server list is longer (say 5 entries against 3) and
                    // _deleteAllItemsInStoreName is false, where a null value also skips.
                    // checkNotNull throws if cachingState has no value, and caching starts only
                    // when it is false, so a run already in progress is not restarted.
                    if (checkNotNull(cartFeatureViewModel.cachingState.value) == false) {
                        // Caching of Items started. Don't show user
                        cartFeatureViewModel.nukeTable() // Nuke the table
                        cartFeatureViewModel.cacheData(CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!) // Caching of all items
                    }
                } else if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size!! < cartItemsFromLocalDb.size
                    && cartFeatureViewModel._deleteAllItemsInStoreName.value == false
                ) {
                    // A longer local list (say 6 rows against 4) removes the whole server node and
                    // then writes every local row back, keyed by its id.
                    FirebaseDatabase.getInstance().getReference("cart_items")
                        .child(UserUID.uuid!!).let {
                            it.removeValue() // Nuking Fire Base DB
                            cartItemsFromLocalDb.forEach { cartItem ->
                                it.child(cartItem.id.toString()).setValue(cartItem) // Updating Fire Base
                            }
                        }
                }
            } else {
                // With no server list cached, local rows are written under their ids without
                // removing the node first, so server children with other ids stay.
                FirebaseDatabase.getInstance().getReference("cart_items")
                    .child(UserUID.uuid!!).let {
                        cartItemsFromLocalDb.forEach { cartItem ->
                            it.child(cartItem.id.toString()).setValue(cartItem)
                        }
                    }
            }
            // Redraws the options menu so it shows the counter set above.
            invalidateOptionsMenu()
        }

        // The banner is requested right after SDK initialisation is requested, and the empty
        // callback ignores the initialisation result.
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)


        setUpBottomNav(activeFragment)

        // The result arrives through cartItems, which both observers receive.
        cartFeatureViewModel.getAllCartItems()
        // Unlike the first observer, this one sets the counter from the local quantity sum first.
        // When the sizes differ, it then sets it from the side that wins the comparison.
        cartFeatureViewModel.cartItems.observe(this) { cartItems ->
            cartItemsFromLocalDb = ArrayList()
            var counter = 0
            cartItems?.forEach { cartItem ->
                cartItemsFromLocalDb.add(cartItem)
                counter += cartItem.noOfItems
                SearchViewUtil.updateStoreNames(cartItem.storeName)
            }
            SearchViewUtil.updateCounter(counter)
            if (counter == 0 && CartItemsFromServerCache.hashMap.isNotEmpty())
                SearchViewUtil.updateCounter(CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!.size)

            if (CartItemsFromServerCache.hashMap.isNotEmpty()) {
                if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size == cartItemsFromLocalDb.size) {
                    Log.d("All Items Cached", "onCreate: All items are cached")
                    var totalNumber = 0
                    cartItemsFromLocalDb.forEach {
                        totalNumber += it.noOfItems
                    }
                    // Equal entry counts keep the local quantity sum: local quantities 2 and 3
                    // give 5.
                    SearchViewUtil.updateCounter(totalNumber)
                    invalidateOptionsMenu()
                } else if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size!! > cartItemsFromLocalDb.size
                    && cartFeatureViewModel._deleteAllItemsInStoreName.value == false
                ) {
                    // The counter is set from the cached server quantities before the local refill
                    // is requested.
                    var totalItems = 0
                    CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!.forEach { cartItem ->
                        totalItems += cartItem.noOfItems
                    }
                    SearchViewUtil.updateCounter(totalItems)
                    invalidateOptionsMenu()
                    if (checkNotNull(cartFeatureViewModel.cachingState.value) == false) {
                        // Caching of Items started. Don't show user
                        cartFeatureViewModel.nukeTable() // Nuke the table
                        cartFeatureViewModel.cacheData(CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!) // Caching of all items
                    }
                } else if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size!! < cartItemsFromLocalDb.size
                    && cartFeatureViewModel._deleteAllItemsInStoreName.value == false
                ) {
                    FirebaseDatabase.getInstance().getReference("cart_items")
                        .child(UserUID.uuid!!).let {
                            // The node is removed and then rewritten from local rows, and the
                            // counter becomes the local quantity sum.
                            it.removeValue() // Nuking Fire Base DB
                            var totalItems = 0
                            cartItemsFromLocalDb.forEach { cartItem ->
                                totalItems += cartItem.noOfItems
                                it.child(cartItem.id.toString()).setValue(cartItem) // Updating Fire Base
                            }
                            SearchViewUtil.updateCounter(totalItems)
                            invalidateOptionsMenu()
                        }
                }
            }
        }
    }

    /**
     * Starts an immediate update only when Play reports one available and allows that type.
     * Otherwise it does nothing, and the flow's outcome comes back to onActivityResult under
     * PLAY_FLAG.
     */
    private fun checkForAppUpdate() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { result ->
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager?.startUpdateFlowForResult(
                        result,
                        AppUpdateType.IMMEDIATE,
                        this@MainActivity,
                        PLAY_FLAG
                    )

                }
            }
        }
    }

    /**
     * Called from onResume. If an app-started update is still in progress, the immediate update
     * screen is opened again with the same request code.
     */
    private fun inAppUpdateProgressUpdates() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { result ->

            if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager?.startUpdateFlowForResult(
                    result,
                    AppUpdateType.IMMEDIATE,
                    this@MainActivity,
                    PLAY_FLAG
                )
            }
        }
    }

    /**
     * Declared as an AppCompatActivity extension inside the activity, so findViewById and
     * supportFragmentManager resolve on the receiver, which is this activity when called from
     * onCreate.
     */
    fun AppCompatActivity.setUpBottomNav(activeFragment: String?) {
        val navigationView = findViewById<BottomNavigationView>(R.id.navigation)
        // The menu view is read as the navigation view's first child, and the cast throws if that
        // child has another type.
        @SuppressLint("RestrictedApi") val menuView =
            navigationView.getChildAt(0) as BottomNavigationMenuView

        try {
            // Shifting is switched off through reflection on the private mShiftingMode field. Each
            // caught exception is raised before the loop, so a failure prints the trace and leaves
            // every item as it was.
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                item.setShifting(false)
                // set once again checked value, so view will be updated
                item.setChecked(item.itemData!!.isChecked)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        // Each tap builds a new fragment and replaces the frame's content. An item id outside the
        // three cases leaves selectFragment null, and the !! throws.
        val listener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            var selectFragment: Fragment? = null
            when (item.itemId) {
                R.id.action_item1 -> selectFragment = HomeFragment.newInstance()
                R.id.action_item2 -> selectFragment = ListsFragment.newInstance()
                R.id.action_item3 -> selectFragment = PlannerFragment.newInstance()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, selectFragment!!).commit()
            // Returning true shows the tapped item as selected.
            true
        }


        // Home is committed first on every setup. A recognised activeFragment then commits a
        // second replacement, which is what the frame ends up showing, while any other value keeps
        // Home.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, HomeFragment.newInstance()).commit()

        navigationView.setOnNavigationItemSelectedListener(listener)


        if (activeFragment != null) {
            when (activeFragment) {
                "Home" -> supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, HomeFragment.newInstance()).commit()
                "Lists" -> supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, ListsFragment.newInstance()).commit()
                "Planner" -> supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, PlannerFragment.newInstance()).commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The server's cart stops calling into this screen once it is gone.
        cartItemsRef.removeEventListener(cartItemsListener)
    }

    override fun onResume() {
        super.onResume()
        // Reloading local rows reruns both observers, so the counter and menu are refreshed
        // whenever the screen returns.
        cartFeatureViewModel.getAllCartItems()
        invalidateOptionsMenu()
        inAppUpdateProgressUpdates()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PLAY_FLAG) {
            // Any result code other than RESULT_OK, including a cancel, shows the cancellation
            // message.
            if (resultCode != RESULT_OK) {
                Toast.makeText(
                    this@MainActivity,
                    "You cancelled the in app update",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this@MainActivity,
                    "App has been successfully updated",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
