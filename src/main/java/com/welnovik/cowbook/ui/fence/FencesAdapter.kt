/*
 * Adapts a list of fences into rows showing a title button and an image, and passes the tapped
 * fence to the listener given at construction.
 */
package com.welnovik.cowbook.ui.fence

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Fence

class FencesAdapter(var context: Context,
                        val listener: (Fence) -> Unit) : RecyclerView.Adapter<FencesAdapter.ViewHolder>() {

    private var fencedList = emptyList<Fence>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: Button = itemView.findViewById(R.id.fenced_item_title)
        var image :ImageView = itemView.findViewById(R.id.fenced_item_color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fenced_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fencedList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val title = fencedList[position].title
        holder.title.text = title

        // The fence's fencedId is used as an index into the random_imgs typed array, so fencedId 2
        // picks its third entry, with -1 as the fallback.
        val array = context.resources.obtainTypedArray(R.array.random_imgs)

        holder.image.setImageResource(array.getResourceId(fencedList[position].fencedId, -1))


        // The click reads fencedList at this bound position when tapped.
        holder.title.setOnClickListener{
            listener(fencedList[position])
        }
    }

    /**
     * The whole list is replaced and every row rebound, since no difference between the old and
     * new lists is computed.
     */
    fun updateFences(fences: List<Fence>){
        this.fencedList = fences
        notifyDataSetChanged()
    }


}
