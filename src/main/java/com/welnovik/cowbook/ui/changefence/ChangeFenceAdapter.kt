/*
 * Shows each Fence as a button row whose text is the fence title, with an image taken from the
 * random_imgs resource array at the fence's fencedId, drawn both in the ImageView and left of the
 * title. Tapping a title passes that fence's id and title to the constructor callback. The owner
 * swaps the whole list through fencedList and must then notify the adapter.
 */
package com.welnovik.cowbook.ui.changefence

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Fence

class ChangeFenceAdapter(var context: Context, val listener: (fencedId: Int, fencedName: String) -> Unit) :
    RecyclerView.Adapter<ChangeFenceAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by the owning dialog; assigning it does not refresh the rows, so a
     * notify call has to follow.
     */
    var fencedList = listOf<Fence>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.fenced_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = fencedList[position].title
        // Create a TypedArray to encapsulate all the info about the drawables (in this case, images)
        // from the XML array.
        val imgsFence = context.resources.obtainTypedArray(R.array.random_imgs)

        // The image is picked by fencedId, not by list position, so fencedId 3 shows entry 3 of
        // random_imgs wherever that fence sits in the list; -1 is the fallback id.
        holder.image.setImageResource(imgsFence.getResourceId(fencedList[position].fencedId, -1))
        val drawableLeft =
            ResourcesCompat.getDrawable(
                context.resources,
                imgsFence.getResourceId(fencedList[position].fencedId, -1),
                null
            )
        // Recycled only after both lookups, because a TypedArray must not be read once recycled.
        imgsFence.recycle()
        holder.title.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        holder.title.setOnClickListener {
            listener(fencedList[position].fencedId, fencedList[position].title)
        }
    }

    override fun getItemCount(): Int {
        return fencedList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: Button = itemView.findViewById(R.id.fenced_item_title)
        var image: ImageView = itemView.findViewById(R.id.fenced_item_color)

    }
}
