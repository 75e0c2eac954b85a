/*
 * A RecyclerView adapter that renders employees as rows with a circular photo, a name and a
 * position line. Assigning items refreshes every row. Each bind installs a click handler that
 * reports the whole list and the row's position, so the caller can open a view of all employees at
 * that index.
 */
package ru.pelvarex.russia.screen.restaurant.container.team

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.pelvarex.russia.R
import ru.pelvarex.russia.data.model.EmployeeModel

class TeamAdapter : RecyclerView.Adapter<TeamAdapter.TeamViewHolder>() {

    var itemClickListener: ((List<EmployeeModel>, Int) -> Unit)? = null

    var items: List<EmployeeModel> = emptyList()
        set(value) {
            field = value
            // No diffing is done, so a full refresh is needed or rows would stay stale.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false)
        return TeamViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: TeamViewHolder, position: Int) {
        viewHolder.bind(items[position])
        // The handler is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        viewHolder.itemView.setOnClickListener {
            itemClickListener?.invoke(
                items,
                position
            )
        }
    }


    class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if item_team lacks any of these ids.
         */
        private val photoImageView = view.findViewById<ImageView>(R.id.photoImageView)!!
        private val tvName = view.findViewById<TextView>(R.id.tvName)!!
        private val tvAppointment = view.findViewById<TextView>(R.id.tvAppointment)!!


        fun bind(model: EmployeeModel) {
            loadPhoto(model.avatarBigUrl)
            tvName.text = model.name
            tvAppointment.text = model.position
        }

        private fun loadPhoto(photo: String) {
            // The placeholder shows while the photo loads. CenterCrop then CircleCrop fit the
            // image to the view and round it, and the cross-fade smooths the swap.
            Glide.with(photoImageView)
                .load(photo)
                .placeholder(R.drawable.placeholder_team_64dp)
                .centerCrop()
                .transition(DrawableTransitionOptions().crossFade())
                .transform(CenterCrop(), CircleCrop())
                .into(photoImageView)
        }
    }
}
