/*
 * Shows menu categories in a RecyclerView, one row per category displaying its title. Assigning
 * items replaces the whole list and redraws every row. Tapping a row passes that category's id to
 * onShowAllClickListener, if one is set.
 */
package ru.pelvarex.russia.screen.restaurant.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelvarex.russia.R
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.databinding.ItemMenuCategoryBarBinding

class BarMenuCategoriesAdapter : RecyclerView.Adapter<BarMenuCategoriesAdapter.BarMenuCategoriesViewHolder>() {
    var items: List<MenuCategoryModel> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn on each assignment, even when only one category changed.
            notifyDataSetChanged()
        }
    var onShowAllClickListener: ((sectionTag: String) -> Unit)? = null
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BarMenuCategoriesViewHolder, position: Int) {
        val currentItem = items[position]
        holder.bind(currentItem)
        // The listener is read when the tap happens, so setting it after binding still takes
        // effect. Its sectionTag parameter receives the category id.
        holder.itemView.setOnClickListener { onShowAllClickListener?.invoke(currentItem.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarMenuCategoriesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_category_bar, parent, false)
        return BarMenuCategoriesViewHolder(view)
    }

    class BarMenuCategoriesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMenuCategoryBarBinding.bind(itemView)

        fun bind(category: MenuCategoryModel) {
            binding.tvCategoryName.text = category.title
        }
    }
}
