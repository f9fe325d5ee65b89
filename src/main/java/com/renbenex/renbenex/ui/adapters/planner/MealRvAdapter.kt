/*
 * Displays a list of Event rows as meal cards with image, title, calorie line and category, and
 * sends two kinds of taps to the host through OnItemClickListener: a tap on the row and a tap on
 * its health button. The row listener is attached once per ViewHolder and finds its Event when
 * tapped. The button listener is rebuilt on every bind, with the bound Event captured.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.databinding.MealItemBinding
import com.squareup.picasso.Picasso

class MealRvAdapter(
    private val mContext: Context,
    private val mEventsList: List<Event>,
    private val itemOnClickListener: OnItemClickListener
) : RecyclerView.Adapter<MealRvAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun btnPostMealToHealthOnItemClickListener(clickedItem: Event, button: Button)
        fun mealRvAdapterOnItemClicked(clickedItem: Event)
    }

    inner class ViewHolder(mealItemBinding: MealItemBinding) : RecyclerView.ViewHolder(mealItemBinding.root) {
        var ivFood: ImageView = mealItemBinding.mealImage
        var tvFoodTitle: TextView = mealItemBinding.mealName
        var tvFoodId: TextView = mealItemBinding.mealId
        var tvCategory: TextView = mealItemBinding.mealCategory
        var btnPostHealth: Button = mealItemBinding.healthBtn

        init {
            // Attached once, when the holder is created, so the Event is read by layoutPosition at
            // tap time instead of being captured; this keeps it matched to whatever row the
            // recycled holder now shows.
            itemView.setOnClickListener {
                val event = mEventsList[layoutPosition]
                itemOnClickListener.mealRvAdapterOnItemClicked(event)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealRvAdapter.ViewHolder {
        return ViewHolder(MealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MealRvAdapter.ViewHolder, position: Int) {


        val event = mEventsList[position]

        val url = event.eventImageUrl
        val title = event.eventTitle
        val category = event.category

        holder.tvFoodTitle.text = title
        holder.tvFoodId.text = "Calories: ${event.calories}"

        holder.tvCategory.text = category

        // Replaced on every bind, so a recycled holder reports the Event it now displays.
        holder.btnPostHealth.setOnClickListener {
            itemOnClickListener.btnPostMealToHealthOnItemClickListener(event, holder.btnPostHealth)
        }

        // fit() makes Picasso wait until the ImageView is measured, then scale the image to its
        // bounds.
        Picasso.get().load(url).fit().into(holder.ivFood)



    }

    override fun getItemCount(): Int {
        return mEventsList.size
    }

}
