package com.renbenex.renbenex.util

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.firebase.storage.StorageReference
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.stores.DetailActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

const val EXTRA_STORE_NAME = "store"

const val EXTRA_CREATOR = "creatorName"
const val EXTRA_LIKES = "likeCount"
const val EXTRA_URL = "imageUrl"

//used to create a a popup message when there is an error
fun Fragment.createErrorPopupMessage(message: String, retryStatus: Boolean, retry: () -> Unit) {
    val layoutInflater = requireActivity().layoutInflater
    // Inflate the custom layout/view
    val customView = layoutInflater.inflate(R.layout.popup_error, null)
    val mBuilder = AlertDialog.Builder(requireContext()).setView(customView)
    // The dialog is shown first so that mAlertDialog exists for the click handlers below to
    // cancel.
    val mAlertDialog = mBuilder.show()


    val errorMessageTextView = customView.findViewById<TextView>(R.id.tv_error_message)
    val closeWindowTextView = customView.findViewById<TextView>(R.id.tv_close_window)
    val retryButton = customView.findViewById<LinearLayout>(R.id.btn_retry)
    val retryTextView = customView.findViewById<TextView>(R.id.tv_retry)

    errorMessageTextView.text = message
    closeWindowTextView.setOnClickListener {
        mAlertDialog.cancel()
    }

    if (retryStatus) {
        retryButton.setOnClickListener {
            retry()
            mAlertDialog.cancel()
        }
    } else {

        retryTextView.text = "Close Window"
        retryButton.setOnClickListener {
            mAlertDialog.cancel()
        }

    }


}

//used to create a a popup error message
fun Fragment.createErrorPopupMessage1(message: String, retry: (String) -> Unit, tvError: TextView, btnRetry: LinearLayout) {
    tvError.apply {
        visibility = View.VISIBLE
        text = message
    }

    btnRetry.setOnClickListener {
        // Retry always receives the text of R.string.refresh as its argument. getString needs the
        // fragment to be attached when the button is clicked.
        retry(getString(R.string.refresh))
    }
}


//used to create a matching error message for the respective exception returned from an error during a network request
fun Fragment.handleExceptionOnFailedNetworkRequest(layoutError: LinearLayout, wrapApiDataState: DataState.Failed, tvErrorMessage: TextView, btnRetry: LinearLayout, retry: (String) -> Unit) {
    // The error layout is made visible even when the fragment is not added. In that case no
    // message is set and no retry listener is attached.
    layoutError.visibility = View.VISIBLE
    if (isAdded) {
        when (wrapApiDataState.exception) {
            is HttpException -> {
                val message = "Oops an error occurred on the server please retry to see whether the issue has been resolved."
                createErrorPopupMessage1(message, retry, tvErrorMessage, btnRetry)

            }
            is UnknownHostException -> {
                val message = "Please check your internet connection then retry."
                createErrorPopupMessage1(message, retry, tvErrorMessage, btnRetry)

            }
            is SocketTimeoutException -> {
                val message = "Took too long to get response. Please check your internet connection then retry."
                createErrorPopupMessage1(message, retry, tvErrorMessage, btnRetry)
            }
            else -> {
                val message = "Please check your internet connection then retry."
                createErrorPopupMessage1(message, retry, tvErrorMessage, btnRetry)
            }
        }

    }

}

//used to get the lowest price from the kroger data
fun Fragment.getLowestPriceFromKroger(items: ArrayList<com.renbenex.renbenex.data.network.kroger.models.Data>): Float {
    // This rewrites the caller's list in place, sorted by each entry's first item's regular price,
    // so items[0] is the cheapest afterwards. An empty list, or an entry with no items, throws
    // IndexOutOfBoundsException.
    if (items.size > 1) {
        val sortedList = items.sortedBy { item -> item.items[0].price.regular }
        items.clear()
        items.addAll(sortedList)

    }
    return items[0].items[0].price.regular.toFloat()
}

//used to get the lowest price of a product from the wrap api
fun Fragment.getLowestPrice(items: ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>): Float {

    // A missing price counts as 9999.0f, and a final result of exactly 9999 is returned as 0. The
    // text after the first '$' is parsed, so "$3.49" gives 3.49f. With no '$', indexOf returns -1,
    // so the whole string is parsed. Text such as "3.49 each" throws NumberFormatException.
    var parsedprice = if (items.isNotEmpty() && items[0].productprice != null) {
        val firstItemNumericPart = items[0].productprice.substring(items[0].productprice.indexOf("$") + 1, items[0].productprice.length)
        firstItemNumericPart.toFloat()
    } else {
        9999.0f
    }

    // The first item is visited again here, which is harmless for a minimum. For example,
    // ["$4.99", null, "$2.50"] gives 2.50f.
    for (item in items) {

        val productPrice = if (item.productprice != null) {
            val numericPart = item.productprice.substring(item.productprice.indexOf("$") + 1, item.productprice.length)
            numericPart.toFloat()
        } else {
            9999.0f
        }

        if (productPrice < parsedprice) {
            parsedprice = productPrice
        }
    }

    return if (parsedprice == 9999.0f) {
        0.0f
    } else {
        parsedprice
    }

}


//used to get the lowest price of a product from data returned from the wrap api
fun Fragment.getLowestPriceUpdate(items: ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product>): Float {
    // Unlike getLowestPrice, there is no empty check, so an empty list throws
    // IndexOutOfBoundsException.
    var parsedprice = if (items[0].productprice != null) {
        val firstItemNumericPart = items[0].productprice.substring(items[0].productprice.indexOf("$") + 1, items[0].productprice.length)
        firstItemNumericPart.toFloat()

    } else 9999.0f

    for (item in items) {
        val productPrice = if (item.productprice != null) {
            val numericPart = item.productprice.substring(item.productprice.indexOf("$") + 1, item.productprice.length)
            numericPart.toFloat()
        } else 9999.0f


        if (productPrice < parsedprice) {
            parsedprice = productPrice
        }
    }

    return if (parsedprice == 9999.0f) {
        0.0f
    } else {
        parsedprice
    }
}


//used to get the lowest price of a product returned from walmart
fun Fragment.getWalmartLowestPrice(items: ArrayList<com.renbenex.renbenex.data.network.models.walmart.Item>): Float {
    // An empty list throws. A real sale price of exactly 9999 is reported as 0.
    var parsedPrice = items[0].salePrice.toFloat()
    for (item in items) {
        val itemPrice = item.salePrice.toFloat()

        if (itemPrice < parsedPrice) {
            parsedPrice = itemPrice
        }
    }

    return if (parsedPrice == 9999.0f) {
        0.0f
    } else {
        parsedPrice
    }
}


//used to get the lowest price of a product returned from amazon
fun Fragment.getAmazonLowestPrice(items: ArrayList<CartItem>): Float {
    // An empty list throws. A null price counts as 9999, and an all-null list returns 0.
    var parsedPrice = if (items[0].price != null) {
        items[0].price.toFloat()
    } else 9999.0f

    for (item in items) {
        val itemPrice = if (item.price != null) {
            item.price.toFloat()
        } else 9999.0f

        if (itemPrice < parsedPrice) {
            parsedPrice = itemPrice
        }
    }
    return if (parsedPrice == 9999.0f) {
        0.0f
    } else {
        parsedPrice
    }
}

//used to navigate to the detail activity
fun Fragment.navigateToDetailActivity(cartItem: CartItem) {
    val intent = Intent(this.activity, DetailActivity::class.java).apply {
        // The key "cartItem" must match what DetailActivity reads back.
        putExtra("cartItem", cartItem)
    }
    startActivity(intent)
}

//used to check whether a product was already handled
fun Fragment.checkIfDataHandled(
    productsList: ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>,
    dataList: List<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>
): Boolean {
    // This is true when both lists hold the same products, in any order, as the shown list is
    // shuffled. A list that shares only some products with it is a new result.
    return productsList.size == dataList.size && productsList.containsAll(dataList)
}

//used to check whether a product was already handled from the updated data
fun Fragment.checkIfDataHandledUpdated(
    productsList: ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product>,
    dataList: List<com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product>
): Boolean {
    return productsList.size == dataList.size && productsList.containsAll(dataList)
}

/**
 * Shows the picked profile picture [uri] and uploads it to [spaceRef] with its progress; a picture
 * over 5 MB is refused. [onUploaded] gets the link to the uploaded picture.
 */
fun Fragment.uploadProfileImage(
    uri: Uri,
    ivProfile: ImageView,
    profileImageProgressBar: ProgressBar,
    tvProgressStatus: TextView,
    coordinatorLayout: CoordinatorLayout,
    spaceRef: StorageReference,
    onUploaded: (String) -> Unit
) {
    val imageSize = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")!!.use { it.length } / (1024 * 1024)
    if (imageSize > 5) {
        requireContext().makeFailedSnackBar("Image size is too large", coordinatorLayout)
    } else {
        Picasso.get().load(uri).into(ivProfile, object : Callback {
            override fun onSuccess() {
            }

            override fun onError(e: Exception?) {
            }
        })
        profileImageProgressBar.visibility = View.VISIBLE
        tvProgressStatus.visibility = View.VISIBLE
        requireContext().makeFailedSnackBar("Uploading profile image...",
            coordinatorLayout
        )
        val uploadTask = spaceRef.putFile(uri)
        uploadTask.addOnSuccessListener {
            spaceRef.downloadUrl.addOnSuccessListener {
                profileImageProgressBar.visibility = View.GONE
                tvProgressStatus.visibility = View.GONE
                requireContext().makeSuccessSnackBar(
                    "profile image successfully uploaded" +
                        " you can now update your email and password", coordinatorLayout
                )
                onUploaded(it.toString())
            }.addOnFailureListener {
                requireContext().makeFailedSnackBar(
                    it.message.toString(), coordinatorLayout
                )
            }
        }.addOnProgressListener {
            val progress = 100 * it.bytesTransferred / it.totalByteCount
            if (progress > 50) {
                profileImageProgressBar.setBackgroundColor(Color.GREEN)
                tvProgressStatus.setBackgroundColor(Color.GREEN)
            }
            profileImageProgressBar.progress = progress.toInt()
            tvProgressStatus.text = "$progress / 100"
        }
    }
}
