/*
 * Shows a list of ingredients where each row has a capitalized name, a US amount with its unit,
 * and an add-to-cart button. Rows are bound from the list by position. The button hands that row's
 * Ingredient to the OnItemClicked listener, looking it up again when tapped.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.network.models.ingredients.Ingredient
import com.renbenex.renbenex.databinding.IngredientSingleItemBinding

class IngredientsRvAdapter(
    private val ingredients: List<Ingredient>,
    private val onItemClickListener: OnItemClicked
) :
    RecyclerView.Adapter<IngredientsRvAdapter.ViewHolder>() {

    interface OnItemClicked {
        fun onItemClicked(ingredient: Ingredient)
    }

    inner class ViewHolder(ingredientSingleItemBinding: IngredientSingleItemBinding) :
        RecyclerView.ViewHolder(ingredientSingleItemBinding.root) {
        val tvIngredientTitle = ingredientSingleItemBinding.tvIngredientName
        var tvIngredientAmount = ingredientSingleItemBinding.tvIngredientAmount
        private val btnAddToCart = ingredientSingleItemBinding.btnIngredientsAddToCart

        init {
            btnAddToCart.setOnClickListener {
                // layoutPosition is read at tap time, so the ingredient matches the row as it is
                // currently laid out rather than the one the holder was first bound to.
                val ingredient = ingredients[layoutPosition]
                onItemClickListener.onItemClicked(ingredient)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            IngredientSingleItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount() = ingredients.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentIngredient = ingredients[position]
        val currentIngredientTitle = capitalizeWords(currentIngredient.name)
        holder.tvIngredientTitle.text = currentIngredientTitle
        // Joins the US value and unit with one space, so a value of 2 with unit cups shows as "2
        // cups".
        val amountText  = StringBuilder().apply{ append(currentIngredient.amount.us.value).append(" ").append(currentIngredient.amount.us.unit) }
        holder.tvIngredientAmount.text = amountText
    }

    // upper-cases the first letter of the name and the letter after every space
    private fun capitalizeWords(ingredientName: String): String {
        // Index 0 is read directly, so the name needs at least one character. For example, "olive
        // oil" becomes "Olive oil" here and "Olive Oil" after the loop.
        var capitalized = ingredientName[0].uppercaseChar().toString() + ingredientName.subSequence(1, ingredientName.length).toString()
        // The char array is taken once before the loop, but each rewrite swaps one character for
        // its uppercase form and keeps the length, so the indices stay aligned with capitalized.
        for ((index, character) in capitalized.toCharArray().withIndex()) {
            // The index + 1 bound skips a trailing space, so "salt " is left unchanged instead of
            // reading past the end.
            if (character.toString() == " " && index + 1 < capitalized.length) {
            val before = capitalized.subSequence(0, index)
            val capital = capitalized[index + 1].uppercaseChar().toString()
            // index + 2 may equal the length, giving an empty tail. For example, in "a b" the
            // space is at 1 and the tail is subSequence(3, 3).
            val after = capitalized.subSequence(index + 2, capitalized.length)
            capitalized = "$before $capital$after"
        }

    }
    return capitalized
    }
}
