/*
 * Shows one cart item passed in through the launching intent: its store name, image, price, and
 * either its description or its creator, plus a banner ad and the shared bottom navigation. The
 * add-to-cart button forwards the item to CartFeatureViewModel.insert. The view model's cartItemId
 * LiveData then drives the outcome: a success or failure snackbar in the coordinator layout, and
 * on success an updated item id.
 */
package com.renbenex.renbenex.ui.stores

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.databinding.ActivityDetailBinding
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.setUpBottomNavInSecondaryActivities
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DetailActivity : Hilt_DetailActivity() {

    private val cartFeatureViewModel: CartFeatureViewModel by viewModels()
    lateinit var detailActivityBinding: ActivityDetailBinding
    lateinit var tvStoreName: TextView
    private lateinit var btnAddToCart: Button
    private lateinit var mAdView: AdView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        detailActivityBinding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(detailActivityBinding.root)

        tvStoreName = detailActivityBinding.tvStoreName

        setUpBottomNavInSecondaryActivities()


        // The initialisation callback is empty, and the ad request is built and loaded right away
        // without waiting for initialisation to finish.
        MobileAds.initialize(this) {}
        mAdView = detailActivityBinding.adView
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        btnAddToCart = detailActivityBinding.btnAddToCart


        // The activity must be launched with a CartItem parcelable under the "cartItem" key, or
        // the !! throws a NullPointerException and onCreate fails.
        val cartItem = intent.getParcelableExtra<CartItem>("cartItem")!!
        // Image URLs without a scheme get https prepended
        val imageUrl =
            if (!cartItem.imageUrl.contains("http")) "https://${cartItem.imageUrl}" else cartItem.imageUrl
        val name = cartItem.creator
        val description = cartItem.description
        // A literal dollar sign is prefixed, so a price of 12.5 becomes "$12.5" and the label
        // below reads "Price : $12.5".
        val price = "$" + cartItem.price
        val storeName = cartItem.storeName
        val productLink = cartItem.productLink


        tvStoreName.text = storeName



        val coordinatorLayout = detailActivityBinding.coordinatorLayout



        val imageViewDetail = detailActivityBinding.imageViewDetail
        val textViewCreatorDetail = detailActivityBinding.textViewCreatorDetail
        val textViewLikeDetail = detailActivityBinding.textViewLikeDetail
        


        // TextUtils.equals tolerates nulls; items from the store matching text_storea show their
        // description in the creator view, and all others show the creator.
        if (TextUtils.equals(storeName, getString(R.string.text_storea))) {
            textViewCreatorDetail.text = description
        } else {
            textViewCreatorDetail.text = name
        }

        // fit() waits until the ImageView is measured and resizes the image to its bounds, while
        // centerInside keeps the aspect ratio.
        Picasso.get().load(imageUrl).fit().centerInside().into(imageViewDetail)
        textViewLikeDetail.text = "Price : $price"



        // Every tap calls insert again with the same object, and the result arrives through
        // cartItemId rather than as a return value.
        btnAddToCart.setOnClickListener {
            cartFeatureViewModel.insert(cartItem)
        }

        // A positive id means the item was inserted; otherwise it was already in the cart
        cartFeatureViewModel.cartItemId.observe(this, { response ->
            if (response > 0) {
                val currentString = getString(R.string.item_successfully_added_to_cart)
                makeSuccessSnackBar(currentString, coordinatorLayout)
                // The id is narrowed with toInt and written onto this screen's cartItem, so later
                // taps insert the object carrying that id.
                cartItem.id = response.toInt()
            } else {
                val currentString = getString(R.string.item_is_already_in_the_cart)
                makeFailedSnackBar(currentString, coordinatorLayout)
            }
        }
        )


    }

}
