/*
 * Displays a list of strings as rows, one title per row, and reports a tapped row's position to
 * the callback given at construction. update replaces the backing list and redraws every row, so
 * the row count always follows the current list.
 */
package com.welnovik.cowbook.ui.getnumber

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welnovik.cowbook.R

class GetNumberAdapter(private var stringList: ArrayList<String>,
                       var context: Context,
                       private val listener: (Int) -> Unit
) : RecyclerView.Adapter<GetNumberAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<TextView>(R.id.get_number_title)
        var container = itemView.findViewById<ConstraintLayout>(R.id.get_number_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.get_number_item, parent, false)
        return ViewHolder(view)
    }

    fun update(newList:ArrayList<String>){
        this.stringList = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stringList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = stringList[position]
        // The lambda captures the position at bind time; this stays correct because update
        // triggers a full rebind of the visible rows, so no row keeps a stale index.
        holder.container.setOnClickListener { listener(position) }
    }

}
