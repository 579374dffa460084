/*
 * Shows calves as RecyclerView rows, each with a split tag number, two formatted dates and a
 * completion checkbox. Assigning a new list to calfs runs a DiffUtil pass that tells the adapter
 * which rows to insert, remove or rebind. onBindViewHolder then hands each calf to ViewHolder.bind
 * and wires two callbacks. A row tap passes the calf to listener, and a checkbox tap passes its id
 * and new checked state to selectedListener. Checked state is redrawn from Animal.selected on
 * every bind, so a tap lasts across rebinds only once the caller assigns a list carrying it.
 */
package com.welnovik.cowbook.ui.nursedetail

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.inflate
import com.welnovik.cowbook.util.convertMillisecondsToCalendar
import java.util.Calendar
import kotlin.properties.Delegates

class NurseAdapter(
        private val listener: (animal: Animal) -> Unit,
        private val selectedListener: (id: String, selected: Boolean) -> Unit
) : RecyclerView.Adapter<NurseAdapter.ViewHolder>() {

    /**
     * The delegate fires only when the property is reassigned, so changing the current list in
     * place updates no rows. Rows match by id and are redrawn when the old and new Animal differ
     * by ==.
     */
    var calfs: List<Animal> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size
        }).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.nurse_detail_item, false))

    override fun getItemCount(): Int = calfs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val animal = calfs[position]
        holder.bind(animal)
        // Listeners are set again on every bind so they capture the animal now at this position,
        // not one left from a recycled row.
        holder.itemView.setOnClickListener {
            listener(animal)
        }
        // The click handler runs after the CheckBox has toggled itself, so isChecked read here is
        // the new state.
        holder.itemView.findViewById<CheckBox>(R.id.nurse_detail_complete).setOnClickListener {
            selectedListener(animal.id, holder.itemView.findViewById<CheckBox>(R.id.nurse_detail_complete).isChecked)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * One Calendar per holder, reused by both date conversions on every bind.
         */
        private val calendar = Calendar.getInstance()
        /**
         * Splits animalTag from the right into four views: the last four characters, the four
         * before them, the two before those, and whatever leads. For a 14-character tag
         * "12345678901234" they get "1234", "56", "7890" and "1234".
         */
        fun bind(calf: Animal) {
            val titleTextView = itemView.findViewById<TextView>(R.id.nurse_detail_title)
            // Lengths 11 to 14 show the first L−10 characters, and shorter tags leave this view
            // empty. Lengths outside 1 to 14 match no branch, so the view keeps its earlier text.
            when (calf.animalTag.length) {
                1 -> titleTextView.text = ""
                2 -> titleTextView.text = ""
                3 -> titleTextView.text = ""
                4 -> titleTextView.text = ""
                5 -> titleTextView.text = ""
                6 -> titleTextView.text = ""
                7 -> titleTextView.text = ""
                8 -> titleTextView.text = ""
                9 -> titleTextView.text = ""
                10 -> titleTextView.text = ""
                11 -> titleTextView.text = calf.animalTag.substring(0, calf.animalTag.length - 10)
                12 -> titleTextView.text = calf.animalTag.substring(0, calf.animalTag.length - 10)
                13 -> titleTextView.text = calf.animalTag.substring(0, calf.animalTag.length - 10)
                14 -> titleTextView.text = calf.animalTag.substring(0, calf.animalTag.length - 10)
            }
            val titleTextViewFirst = itemView.findViewById<TextView>(R.id.nurse_detail_title_first_medium)
            // Lengths 9 and 10 take the first one or two characters. From 11 up it is the two
            // characters at indices L−10 and L−9, so length 12 gives indices 2 and 3.
            when (calf.animalTag.length) {
                1 -> titleTextViewFirst.text = ""
                2 -> titleTextViewFirst.text = ""
                3 -> titleTextViewFirst.text = ""
                4 -> titleTextViewFirst.text = ""
                5 -> titleTextViewFirst.text = ""
                6 -> titleTextViewFirst.text = ""
                7 -> titleTextViewFirst.text = ""
                8 -> titleTextViewFirst.text = ""
                9 -> titleTextViewFirst.text = calf.animalTag.substring(0, calf.animalTag.length - 8)
                10 -> titleTextViewFirst.text = calf.animalTag.substring(0, calf.animalTag.length - 8)
                11 -> titleTextViewFirst.text = calf.animalTag.substring(1, calf.animalTag.length - 8)
                12 -> titleTextViewFirst.text = calf.animalTag.substring(2, calf.animalTag.length - 8)
                13 -> titleTextViewFirst.text = calf.animalTag.substring(3, calf.animalTag.length - 8)
                14 -> titleTextViewFirst.text = calf.animalTag.substring(4, calf.animalTag.length - 8)
            }
            val titleTextViewLast = itemView.findViewById<TextView>(R.id.nurse_detail_title_last_medium)
            // Lengths 5 to 8 take everything before the last four characters. From 9 up it is the
            // four characters ending four from the end, so length 10 gives indices 2 through 5.
            when (calf.animalTag.length) {
                1 -> titleTextViewLast.text = ""
                2 -> titleTextViewLast.text = ""
                3 -> titleTextViewLast.text = ""
                4 -> titleTextViewLast.text = ""
                5 -> titleTextViewLast.text = calf.animalTag.substring(0, calf.animalTag.length - 4)
                6 -> titleTextViewLast.text = calf.animalTag.substring(0, calf.animalTag.length - 4)
                7 -> titleTextViewLast.text = calf.animalTag.substring(0, calf.animalTag.length - 4)
                8 -> titleTextViewLast.text = calf.animalTag.substring(0, calf.animalTag.length - 4)
                9 -> titleTextViewLast.text = calf.animalTag.substring(1, calf.animalTag.length - 4)
                10 -> titleTextViewLast.text = calf.animalTag.substring(2, calf.animalTag.length - 4)
                11 -> titleTextViewLast.text = calf.animalTag.substring(3, calf.animalTag.length - 4)
                12 -> titleTextViewLast.text = calf.animalTag.substring(4, calf.animalTag.length - 4)
                13 -> titleTextViewLast.text = calf.animalTag.substring(5, calf.animalTag.length - 4)
                14 -> titleTextViewLast.text = calf.animalTag.substring(6, calf.animalTag.length - 4)
            }
            val titleTextViewLastSmall = itemView.findViewById<TextView>(R.id.nurse_detail_title_last)
            // Tags of four characters or fewer appear whole here, while the groups above stay
            // empty.
            titleTextViewLastSmall.text = if (calf.animalTag.length > 4) {
                calf.animalTag.substring(calf.animalTag.length - 4)
            } else {
                calf.animalTag
            }
            itemView.findViewById<TextView>(R.id.nurse_detail_in_heat).text =
                    calendar.convertMillisecondsToCalendar(calf.dateRegistration)
            itemView.findViewById<TextView>(R.id.nurse_detail_born).text =
                    calendar.convertMillisecondsToCalendar(calf.dateBirth)
            itemView.findViewById<CheckBox>(R.id.nurse_detail_complete).isChecked = calf.selected


        }
    }
}
