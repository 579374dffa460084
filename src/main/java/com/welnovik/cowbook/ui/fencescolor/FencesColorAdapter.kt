/*
 * Shows a list of colors as rows with a label, an icon and a busy checkbox, and reports a tap on a
 * free row through the listener as that row's position. Icons come from a typed array that is read
 * once per adapter and indexed by the same position, so row 2 shows the third icon whatever its
 * color. The list is only read here and is never changed after binding.
 */
package com.welnovik.cowbook.ui.fencescolor

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welnovik.cowbook.R

class FencesColorAdapter(
    private val fencedList: ArrayList<FencesColor>,
    var context: Context,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<FencesColorAdapter.ViewHolder>() {

    private val arrayImage: TypedArray = context.resources.obtainTypedArray(R.array.random_imgs)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fenced_color_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = fencedList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            title.text = fencedList[position].name
            // Position also serves as the icon index; the -1 default is returned when that entry
            // holds no resource reference.
            image.setImageResource(arrayImage.getResourceId(position, -1))
            check.isChecked = fencedList[position].busy
            // The busy flag is read again when the row is tapped, but the position used is the one
            // captured when the row was bound.
            container.setOnClickListener {
                // Only free (not busy) colors can be picked
                when (!fencedList[position].busy) {
                    true -> listener(position)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.fenced_color_item_title)
        var image: ImageView = itemView.findViewById(R.id.fenced_color_item_icon)
        var check: CheckBox = itemView.findViewById(R.id.fenced_check_box)
        var container: LinearLayout = itemView.findViewById(R.id.fenced_color_item_container)
    }
}
