/*
 * Shows Event rows in a RecyclerView and opens a detail screen when a row is tapped.
 * onCreateViewHolder inflates one DialogSingleItemBinding per holder. onBindViewHolder copies the
 * image URL, title, id and category of the event at that position into the holder's views. Each
 * holder's click listener reads the same list again, by adapter position, to fill the Intent
 * extras. The list is kept as passed in, and nothing here changes it.
 */
package com.renbenex.renbenex.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.databinding.DialogSingleItemBinding
import com.renbenex.renbenex.ui.planner.dining.IngredientsAndInstructionsActivity
import com.squareup.picasso.Picasso

class PopupDialogRvAdapter(private val mEventsList: List<Event>, private val mContext: Context) :

    RecyclerView.Adapter<PopupDialogRvAdapter.ViewHolder>() {

    // inflate layout -------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: DialogSingleItemBinding =
            DialogSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    // bind params -------------------------------------------
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every field is read by position from mEventsList, so position must be inside 0 until
        // getItemCount().
        val item_image_url = mEventsList[position].eventImageUrl
        val item_title = mEventsList[position].eventTitle
        val item_id = mEventsList[position].eventId
        val category = mEventsList[position].category

        holder.tvFoodTitle.text = item_title
        // The text is built from eventId, so an event with id 42 shows as "Calories: 42".
        holder.tvFoodId.text = "Calories: $item_id"
        holder.tvCategory.text = "category: $category"
        // Picasso's fit() waits until the ImageView has been measured, then resizes the image to
        // those bounds.
        Picasso.get().load(item_image_url).fit().into(holder.ivFood)


    }

    // return size -------------------------------------------
    override fun getItemCount(): Int {
        return mEventsList.size
    }

    // view holder class --------------------------------------
    inner class ViewHolder(binding: DialogSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The views are looked up once per holder and then reused on every bind.
         */
        var ivFood: ImageView = binding.ivImageTitle
        var tvFoodTitle: TextView = binding.ivTitle
        var tvFoodId: TextView = binding.ivId
        var tvCategory: TextView = binding.tvCategory

        //  set on item click listener
        init {
            itemView.setOnClickListener{
                // adapterPosition takes pending adapter updates into account, so the lookup uses
                // the item's current place in mEventsList.
                val position = adapterPosition
                val item_id = mEventsList[position].eventId
                val item_title = mEventsList[position].eventTitle
                val item_image_url = mEventsList[position].eventImageUrl

                Toast.makeText(mContext, "item with is $item_id clicked", Toast.LENGTH_SHORT).show()

                val intent: Intent = Intent(mContext, IngredientsAndInstructionsActivity::class.java)
                // The extras go under the keys foodId, foodTitle and foodImageUrl, so the
                // receiving screen has to use these exact strings.
                intent.putExtra("foodId", item_id)
                intent.putExtra("foodTitle", item_title)
                intent.putExtra("foodImageUrl", item_image_url)
                mContext.startActivity(intent)
            }

        }

    }
}
