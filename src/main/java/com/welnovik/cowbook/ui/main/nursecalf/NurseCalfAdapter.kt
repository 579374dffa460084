/*
 * Shows a list of animals in a RecyclerView. Each row splits the animal's tag across several title
 * views and shows a gender letter, a fence icon and a checkbox. Assigning nursesCalves runs a
 * DiffUtil pass and dispatches the row changes. onBindViewHolder then hands each Animal to
 * ViewHolder.bind and wires up row and checkbox clicks. The five flag picks one of two tag layouts
 * for every row bound while it holds.
 */
package com.welnovik.cowbook.ui.main.nursecalf

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.inflate
import kotlinx.android.synthetic.main.main_item.view.*
import kotlin.properties.Delegates

class NurseCalfAdapter(

    var five:Boolean,
    private val listener: (Animal) -> Unit,
    private val selectedListener: (String, Boolean) -> Unit

) : RecyclerView.Adapter<NurseCalfAdapter.ViewHolder>() {

    /**
     * The observable callback runs after the new list is stored, so getItemCount already reports
     * the new size while the diff is dispatched. The diff is calculated synchronously on the
     * thread that assigns the list.
     */
    var nursesCalves: List<Animal> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by id, so an animal whose other fields change is updated in
                // place rather than removed and re-inserted.
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Relies on Animal's equals; rows judged equal are not rebound.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

        }).dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.main_item, false))
    }


    override fun getItemCount(): Int = nursesCalves.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Captured by both click lambdas, so each handler acts on the animal bound at this
        // position, not on whatever sits there later.
        val nurseCalf = nursesCalves[position]
        holder.bind(nurseCalf,five)
        holder.itemView.setOnClickListener { listener(nurseCalf) }
        holder.itemView.animal_complete.isChecked = nurseCalf.selected
        checkBackground(holder.itemView.animal_complete.isChecked,holder)
        // When this listener runs, the checkbox has already toggled, so isChecked is the new
        // state. The adapter never writes it back to nurseCalf.selected, and a later rebind shows
        // nurseCalf.selected, so the caller must update the list for the choice to persist.
        holder.itemView.animal_complete.setOnClickListener{
            notifySelected(nurseCalf,holder)
            checkBackground(holder.itemView.animal_complete.isChecked,holder)
        }
    }
    /**
     * Sets the background on every call, so a recycled view never keeps the previous row's colour.
     */
    private fun checkBackground(selected:Boolean,holder: NurseCalfAdapter.ViewHolder){
        if(selected){
            holder.itemView.setBackgroundResource(R.color.semitransparentGray)
        }else{
            holder.itemView.setBackgroundResource(R.color.white)
        }
    }
    private fun notifySelected(nurseCalf: Animal,holder: ViewHolder){
        // Passes the animal id and the current checkbox state, e.g. (id, true) right after a tick.
        selectedListener(nurseCalf.id,holder.itemView.animal_complete.isChecked)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(animal: Animal,five:Boolean) {

                // The tag is split across the title views; tag lengths outside 1..14 leave the text unchanged
                if (five){
            // In this mode the tag splits into at most three parts: a 12-character tag
            // "ABCDEFGHIJKL" gives title "AB", last_medium "CDEFG" and last "HIJKL".
            when (animal.animalTag.length) {
                1 -> itemView.animal_title.text = ""
                2 -> itemView.animal_title.text = ""
                3 -> itemView.animal_title.text = ""
                4 -> itemView.animal_title.text = ""
                5 -> itemView.animal_title.text = ""
                6 -> itemView.animal_title.text = ""
                7 -> itemView.animal_title.text = ""
                8 -> itemView.animal_title.text = ""
                9 -> itemView.animal_title.text = ""
                10 -> itemView.animal_title.text = ""
                11 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                12 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                13 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                14 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
            }
            // This layout does not use the first medium view, so it is cleared and removed from
            // the layout.
            itemView.animal_title_first_medium.text = ""
            itemView.animal_title_first_medium.visibility = View.GONE
            when (animal.animalTag.length) {
                1 -> itemView.animal_title_last_medium.text = ""
                2 -> itemView.animal_title_last_medium.text = ""
                3 -> itemView.animal_title_last_medium.text = ""
                4 -> itemView.animal_title_last_medium.text = ""
                5 -> itemView.animal_title_last_medium.text = ""
                // For lengths 6 to 10, everything before the final five characters goes here;
                // "1234567" gives "12" here and "34567" in the last view.
                6 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 5)
                7 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 5)
                8 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 5)
                9 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 5)
                10 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 5)
                // The start index skips the characters already shown in animal_title, so each part
                // holds the five characters before the last five.
                11 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(1, animal.animalTag.length - 5)
                12 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(2, animal.animalTag.length - 5)
                13 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(3, animal.animalTag.length - 5)
                14 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(4, animal.animalTag.length - 5)
            }
            // Fixed at 400 pixels while this branch runs.
            itemView.animal_title_last.layoutParams.width = 400
            // Tags of five characters or fewer are shown whole in this view, and the other views
            // stay empty.
            itemView.animal_title_last.text = if (animal.animalTag.length > 5) animal.animalTag.substring(animal.animalTag.length - 5) else animal.animalTag
        }else{
                    // In this mode the tag splits into groups of at most 2, 2, 4 and 4 characters
                    // from the left: "ABCDEFGHIJKL" gives "AB", "CD", "EFGH" and "IJKL".
                    when (animal.animalTag.length) {
                        1 -> itemView.animal_title.text = ""
                        2 -> itemView.animal_title.text = ""
                        3 -> itemView.animal_title.text = ""
                        4 -> itemView.animal_title.text = ""
                        5 -> itemView.animal_title.text = ""
                        6 -> itemView.animal_title.text = ""
                        7 -> itemView.animal_title.text = ""
                        8 -> itemView.animal_title.text = ""
                        9 -> itemView.animal_title.text = ""
                        10 -> itemView.animal_title.text = ""
                        11 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                        12 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                        13 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                        14 -> itemView.animal_title.text = animal.animalTag.substring(0, animal.animalTag.length - 10)
                    }
                    // Set back to visible because a recycled holder may last have been bound in
                    // five mode, which hides this view.
                    itemView.animal_title_first_medium.visibility = View.VISIBLE
                    when (animal.animalTag.length) {
                        1 -> itemView.animal_title_first_medium.text = ""
                        2 -> itemView.animal_title_first_medium.text = ""
                        3 -> itemView.animal_title_first_medium.text = ""
                        4 -> itemView.animal_title_first_medium.text = ""
                        5 -> itemView.animal_title_first_medium.text = ""
                        6 -> itemView.animal_title_first_medium.text = ""
                        7 -> itemView.animal_title_first_medium.text = ""
                        8 -> itemView.animal_title_first_medium.text = ""
                        // For nine characters, "123456789" gives "1" here, "2345" in last_medium
                        // and "6789" in the last view.
                        9 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 8)
                        10 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 8)
                        11 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(1, animal.animalTag.length - 8)
                        12 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(2, animal.animalTag.length - 8)
                        13 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(3, animal.animalTag.length - 8)
                        14 -> itemView.animal_title_first_medium.text = animal.animalTag.substring(4, animal.animalTag.length - 8)
                    }
                    when (animal.animalTag.length) {
                        1 -> itemView.animal_title_last_medium.text = ""
                        2 -> itemView.animal_title_last_medium.text = ""
                        3 -> itemView.animal_title_last_medium.text = ""
                        4 -> itemView.animal_title_last_medium.text = ""
                        // For lengths 5 to 8, everything before the final four characters goes
                        // here; "123456" gives "12" here and "3456" last.
                        5 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 4)
                        6 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 4)
                        7 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 4)
                        8 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(0, animal.animalTag.length - 4)
                        9 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(1, animal.animalTag.length - 4)
                        10 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(2, animal.animalTag.length - 4)
                        11 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(3, animal.animalTag.length - 4)
                        12 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(4, animal.animalTag.length - 4)
                        13 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(5, animal.animalTag.length - 4)
                        14 -> itemView.animal_title_last_medium.text = animal.animalTag.substring(6, animal.animalTag.length - 4)
                    }
                    // Tags of four characters or fewer are shown whole in this view.
                    itemView.animal_title_last.text = if (animal.animalTag.length > 4) animal.animalTag.substring(animal.animalTag.length - 4) else animal.animalTag
                }
            itemView.animal_complete.isChecked = animal.selected

            // Sets the checkbox and background from the model, so a rebind shows the stored
            // selection rather than the recycled view's state.
            val backgroundColor = if (animal.selected) R.color.semitransparentGray else android.R.color.white
            itemView.setBackgroundResource(backgroundColor)

            // Compares the stored gender with localized string resources and shows the short form.
            // Non-nurse animals map both male and female; nurse animals map only male, and female
            // or any other value shows empty text.
            itemView.animal_gender_textView.text = if (animal.nurse.not()){ when {
                animal.gender == itemView.animal_gender_textView.context.getString(R.string.gender_male) -> itemView.animal_gender_textView.context.getString(R.string.gender_m)
                animal.gender == itemView.animal_gender_textView.context.getString(R.string.gender_female) -> itemView.animal_gender_textView.context.getString(R.string.gender_f)
                else -> ""
            }}else {
                when {
                    animal.gender == itemView.animal_gender_textView.context.getString(R.string.gender_male) -> itemView.animal_gender_textView.context.getString(R.string.gender_m)
                    else -> ""
                }
            }

            // fenceId indexes the random_imgs array; any id at or past the array's length shows
            // the empty fence icon instead.
            val imgs = itemView.animal_fenced_image.context.resources.obtainTypedArray(R.array.random_imgs)
            if(animal.fenceId>=imgs.length()){
                itemView.animal_fenced_image.setImageResource(R.drawable.ic_fenced_empty)
            }else{
                itemView.animal_fenced_image.setImageResource(imgs.getResourceId(animal.fenceId, -1))
            }
            // The TypedArray is recycled after each bind, as the framework requires, so it is not
            // held past this call.
            imgs.recycle()

        }
    }

}
