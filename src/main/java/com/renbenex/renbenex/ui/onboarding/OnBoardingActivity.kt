/*
 * Shows the onboarding tips in a full-screen pager and, while it is open, keeps the user's cart in
 * step between the Firebase node cart_items/<uid> and the local store behind CartFeatureViewModel.
 * A Firebase value listener rebuilds the server list, publishes it to CartItemsFromServerCache and
 * the shared counter, then asks the view model for the local items. The cartItems observer
 * compares both lists by row count and copies the larger side over the smaller. The skip button
 * saves the onboarding preference and opens MainActivity, and onDestroy detaches the page callback
 * and the Firebase listener that onCreate registered.
 */
package com.renbenex.renbenex.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.data.local.models.OnBoardingItem
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.databinding.ActivityOnboardingBinding
import com.renbenex.renbenex.ui.adapters.onboarding.OnBoardFragmentAdapter
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.objects.CartItemsFromServerCache
import com.renbenex.renbenex.util.objects.SearchViewUtil
import com.renbenex.renbenex.util.objects.UserUID
import com.renbenex.renbenex.util.getTipDrawables
import com.renbenex.renbenex.util.saveOnBoardingPreference
import com.renbenex.renbenex.util.updateOnBoardingCircleMarker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity() {
    lateinit var onBoardingBinding: ActivityOnboardingBinding
    private lateinit var viewPager: ViewPager2

    val cartFeatureViewModel: CartFeatureViewModel by viewModels()

    /**
     * Rebuilt from scratch on every cartItems emission, so its size is the current local row count
     * used in the reconciliation below.
     */
    var cartItemsFromLocalDb: ArrayList<CartItem> = ArrayList()
    /**
     * Replaced with a new list on each non-empty server snapshot, so items from earlier snapshots
     * never pile up.
     */
    var cartItemsFromServer: ArrayList<CartItem> = ArrayList()
    private lateinit var cartItemsDbRef: DatabaseReference
    private lateinit var cartItemsListener: ValueEventListener
    lateinit var btnNextTip :LinearLayout
    lateinit var btnPreviousTip: LinearLayout
    private fun updateCircleMarker(onBoardingBinding: ActivityOnboardingBinding, position: Int) {
        updateOnBoardingCircleMarker(onBoardingBinding, position)
    }


    /* We create a listener whenever the page is changed */
    private val onBoardingPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Keeps the dot indicator in step with both swipes and next-button moves, since either one
        // changes the current page.
        override fun onPageSelected(position: Int) {
            updateCircleMarker(onBoardingBinding, position)
        }
    }
    /**
     * Saves the onboarding flag before starting MainActivity, and finish removes this screen so
     * back does not return to the tips.
     */
    fun navigateToMainActivity() {
        savePrefs()
        val mainActivity = Intent(this@OnBoardingActivity, MainActivity::class.java)
        startActivity(mainActivity)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBoardingBinding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(onBoardingBinding.root)

        // access database and get user's uid
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseDatabase = FirebaseDatabase.getInstance()
        // Requires a signed-in user, because the !! throws if nobody is signed in when the screen
        // opens.
        val currentUser = firebaseAuth.currentUser!!
        val uid = currentUser.uid
        UserUID.updateUUID(uid)


        /**
         * we are watching Firebase database for changes
         * to pull the data from backend
         * Using valueEventListener.
         *
         * we are watching cart_items/uid -- all items added to cart for the current user
         */
        cartItemsDbRef = firebaseDatabase.reference.child("cart_items")
            .child(UserUID.uuid!!)


     // pull the cart items from the server into the cache
     cartItemsListener = cartItemsDbRef.addValueEventListener(object : ValueEventListener {
         // Fires once with the current data after registration and again on every change under the
         // user's node, including writes made by the observer below.
         override fun onDataChange(snapshot: DataSnapshot) {
             // A missing or empty node leaves the cache, the counter and the local items
             // untouched.
             if (snapshot.exists()) {
                 cartItemsFromServer = ArrayList()
                 var totalNumOfItems = 0
                 for (items in snapshot.children) {
                     val item = items.getValue(CartItem::class.java)!!
                     // The counter sums quantities rather than rows, so entries with noOfItems 2
                     // and 3 give 5.
                     totalNumOfItems += item.noOfItems
                     cartItemsFromServer.add(item)
                 }
                 SearchViewUtil.updateCounter(totalNumOfItems)
                 // The cache is filled before the local items are requested, so the observer's
                 // comparison uses this snapshot.
                 CartItemsFromServerCache.updateCartItemsCache(UserUID.uuid!!, cartItemsFromServer)
                 cartFeatureViewModel.getAllCartItems()
             }
         }

         /**
          * If somehow we bump into an error: log it
          * and load the cart items from the local db
          */
         override fun onCancelled(error: DatabaseError) {
             Log.d(
                 "onCancelled",
                 "onCancelled: Error occurred caused by ${error.message} "
             )
             // Even when the server read fails, the local items are still requested, so the
             // counter and store names can still be set from local data.
             cartFeatureViewModel.getAllCartItems()

         }
     })

     cartFeatureViewModel.cartItems.observe(this) {
         cartItemsFromLocalDb = ArrayList()
         var totalNumOfItemsFromLocalDb = 0
         if (it != null) {
             for (cartItem in it) {
                 cartItemsFromLocalDb.add(cartItem)
                 totalNumOfItemsFromLocalDb += cartItem.noOfItems
                 SearchViewUtil.updateStoreNames(cartItem.storeName)   // update the shared store names
             }
         }

         // With nothing counted locally, the counter falls back to the number of cached server
         // rows for this user, so 3 rows count as 3 whatever their quantities.
         if (totalNumOfItemsFromLocalDb == 0 && CartItemsFromServerCache.hashMap.isNotEmpty()) {
             val currentCacheItems = CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!.size
             SearchViewUtil.updateCounter(currentCacheItems)
         }
         // Reconciliation compares row counts only: equal sizes are treated as in sync, and
         // otherwise whichever side holds more rows overwrites the other.
         if (CartItemsFromServerCache.hashMap.isNotEmpty()) {

             if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size == cartItemsFromLocalDb.size){
                 Log.d("All Items Cached", "onCreate: All items are cached")
             }
             else {
                 val cachedData = CartItemsFromServerCache.hashMap[UserUID.uuid!!]
                 if (cachedData?.size!! > cartItemsFromLocalDb.size) {
                     // The cachingState flag stops a second clear-and-copy from starting while one
                     // is marked in progress; for example, server 3 rows against local 2 replaces
                     // the local table with the 3 server rows.
                     if (!cartFeatureViewModel.cachingState.value!!) {
                         cartFeatureViewModel.nukeTable()
                         cartFeatureViewModel.cacheData(CartItemsFromServerCache.hashMap[UserUID.uuid!!]!!)
                     }

                 } else if (CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size!! < cartItemsFromLocalDb.size) {
                     // Here local has more rows, for example 4 against 2, so the server node is
                     // cleared and each local item is written back under its id, which fires
                     // onDataChange again.
                     val firebaseDBSync =
                         FirebaseDatabase.getInstance().getReference("cart_items").child(UserUID.uuid!!)
                     firebaseDBSync.removeValue()
                     for (cartItem in cartItemsFromLocalDb) {
                         firebaseDBSync.child(cartItem.id.toString()).setValue(cartItem)
                     }
                 }
             }
         }
     }
        invalidateOptionsMenu()

        // initialize view pager
        viewPager = onBoardingBinding.viewPagerOnboardng
/* Hide the status bar and action bar -- for a clean experience */
        hideStatusBarAndActionBar()


        btnPreviousTip = onBoardingBinding.llPreviousTip
        btnNextTip = onBoardingBinding.llNextTip


        // This button skips the remaining tips and leaves onboarding at once.
        btnPreviousTip.setOnClickListener {
            navigateToMainActivity()
        }

        btnNextTip.setOnClickListener {
            // Holds the current page index, and the pager moves one page forward from it with
            // animation.
            val nextPosition = viewPager.currentItem
            if (nextPosition < getTips().size) {
                onBoardingBinding.viewPagerOnboardng.setCurrentItem(
                    nextPosition + 1,
                    true
                )
            }
        }
        // Get list of tips
        val tips = getTips()

        // Attach adapter and tips to the view pager
        val adapter = OnBoardFragmentAdapter(tips, this)
        viewPager.adapter = adapter

        /* register the callback on view pager */
        viewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)
    }

    /*
    * Func: hides the action or status bar for a clean essence
    * */
    private fun hideStatusBarAndActionBar() {
        supportActionBar?.hide()
        // Only the fullscreen flag is set, which hides the status bar and leaves the navigation
        // bar as it is.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }


    /**
     * Builds the tip list from the activity context, while each fragment builds the same list
     * again and indexes into it by position.
     */
    private fun getTips() : ArrayList<OnBoardingItem> {
        return (getTipDrawables())
    }

    private fun restorePrefData() {
        saveOnBoardingPreference(true)
    }

    /**Function: Save changes to shared pref*/
    private fun savePrefs() {
        saveOnBoardingPreference(true)
    }

    override fun onResume() {
        super.onResume()
        // Fullscreen is set again each time the activity returns to the foreground.
        hideStatusBarAndActionBar()
    }

    /*
    When the activity is destroyed, unregister
    the onPageChangeCallback listener we attached earlier
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the callback from holding this activity's binding after the
        // activity is gone.
        onBoardingBinding.viewPagerOnboardng.unregisterOnPageChangeCallback(
            onBoardingPageChangeCallback
        )
        // Likewise the server's cart stops calling into this screen.
        cartItemsDbRef.removeEventListener(cartItemsListener)
    }

}
