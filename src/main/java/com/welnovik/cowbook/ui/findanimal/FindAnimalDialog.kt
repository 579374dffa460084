/*
 * Searches for animals by full ear tag, short tag or name, sends the query to FindAnimalViewModel
 * and hands the results to the host activity. onCreate subscribes updateUI to the view model;
 * onViewCreated wires the mode toggles, the auto-advancing tag fields and the accept button. The
 * view model answers either with found animals, which go to the FindAnimalListener before the
 * dialog closes, or with prefill values for the tag fields. maxNumber, set from App.prefs.five, is
 * shared by the text watchers and insertTag to size the digit groups. onAttach must have set the
 * listener before any result arrives.
 */
package com.welnovik.cowbook.ui.findanimal

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.getnumber.GetNumberDialog
import kotlinx.android.synthetic.main.find_animal_dialog.view.*
import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FindAnimalDialog : DialogFragment() {

    /**
     * Set in onAttach from the host activity; updateList calls it, so results cannot be delivered
     * before attachment.
     */
    private lateinit var listener: FindAnimalListener

    /**
     * Created lazily on first access in onCreate; arguments!! means the fragment needs an
     * arguments bundle, as newInstance supplies, or this throws.
     */
    private val viewModel: FindAnimalViewModel by currentScope.viewModel(this) {
        parametersOf(
            arguments!!.getBoolean(
                NURSE
            )
        )
    }

    /**
     * Length of a digit group: 4 by default, 5 once setupEditTextForFive sees the five preference;
     * read at event time by the watchers and by insertTag.
     */
    var maxNumber = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as lifecycle owner, so updates stop once the fragment
        // is destroyed.
        viewModel.model.observe(this, Observer(::updateUI))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.find_animal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            find_accept.setOnClickListener{
                // The query type follows the checked toggle; name search is the fallback when
                // neither tag option is checked.
                when {
                    find_tag.isChecked -> {
                        // The four fields are joined with no separator, e.g. "XY" + "1234" +
                        // "5678" + "9012" gives "XY123456789012".
                        viewModel.findAnimalByTag(
                            find_country.text.toString() + find_first_medium.text.toString() + find_last_medium.text.toString() + find_last.text
                        )
                    }
                    find_short_tag.isChecked -> {
                        viewModel.findNurseOrCalvesByShortTag(
                            find_short_tag_edit.text.toString()
                        )
                    }
                    else -> {
                        viewModel.findAnimalByName(
                            find_name_edit.text.toString()
                        )
                    }
                }
            }
            find_cancel.setOnClickListener {
                dismiss()
            }
            // Short tag is the starting mode.
            find_short_tag.isChecked=true
            // The three toggles act as one exclusive group: each handler clears the other two,
            // re-checks itself and shows only its own inputs.
            find_short_tag.setOnClickListener {
                find_name.isChecked = false
                find_tag.isChecked = false
                find_short_tag.isChecked = true
                showShortTag()
                hideTag()
                hideName()
            }
            find_tag.setOnClickListener {
                find_tag.isChecked =true
                find_name.isChecked = false
                find_short_tag.isChecked = false
                showTag()
                // Asks for country and leading digits; they come back as ShowCountryFirstNumbers
                // and are written by setCountry and setFirstNumbers.
                viewModel.fillCountryAndFourCharacters()
                hideName()
                hideShortTag()
            }
            find_name.setOnClickListener {
                find_tag.isChecked =false
                find_name.isChecked = true
                find_short_tag.isChecked = false
                showName()
                hideTag()
                hideShortTag()
            }

            find_country.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // After two country characters focus moves to the first digit group, whose
                    // forward focus is pointed at the accept button.
                    if ((s != null) && (s.length >= 2)){
                        find_first_medium.nextFocusForwardId = R.id.find_accept
                        find_first_medium.requestFocus()
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Runs before any typing, so maxNumber already matches the preference when the
            // watchers below first read it.
            setupEditTextForFive()
            find_first_medium.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s!=null){
                        // In four-digit mode the first group holds 4 characters; in five mode it
                        // holds only 2, matching the 2/2 split in setFirstNumbers.
                        if (maxNumber==4){
                            if (s.length >= maxNumber){
                                find_last_medium.nextFocusForwardId = R.id.find_accept
                                find_last_medium.requestFocus()
                            }
                        }
                        else{
                            if (s.length >= 2){
                                find_last_medium.nextFocusForwardId = R.id.find_accept
                                find_last_medium.requestFocus()
                            }
                        }
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            find_last_medium.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Advances to the last field once this group reaches maxNumber characters, 4
                    // or 5 depending on the mode.
                    if ((s != null) && (s.length >= maxNumber)){
                        find_last.nextFocusForwardId = R.id.find_accept
                        find_last.requestFocus()
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            find_scanner.setOnClickListener {
                // Shown on the activity's fragment manager, not as a child of this dialog, with
                // GetNumberDialog.SON passed under "from".
                GetNumberDialog.newInstance().apply {
                    arguments = Bundle().apply {
                        putInt("from", GetNumberDialog.SON)
                    }
                }.show(requireActivity().supportFragmentManager,"")
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FindAnimalListener; otherwise attachment fails with a
        // ClassCastException that names the activity.
        listener = try {
            activity as FindAnimalListener
        } catch (e: ClassCastException) {
            throw ClassCastException(("$activity must implement FindAnimalListener"))
        }
    }

    /**
     * Both UiModel cases are handled: results close the dialog, while prefill data only fills
     * fields.
     */
    private fun updateUI(model: FindAnimalViewModel.UiModel) {
        when (model) {
            is FindAnimalViewModel.UiModel.ShowAnimals -> {
                updateList(model.animals, model.nurse)
            }
            is FindAnimalViewModel.UiModel.ShowCountryFirstNumbers -> {
                setCountry(model.country)
                setFirstNumbers(model.firstNumbers)
            }
        }
    }

    private fun setCountry(country: String?) {
        requireView().find_country.setText(country)
    }

    /**
     * In five mode the prefill is split into two 2-character groups, e.g. "1234" gives "12" and
     * "34"; that path requires a non-null string of at least 4 characters.
     */
    private fun setFirstNumbers(firstNumbers: String?) {
        when{
            App.prefs!!.five -> {
                requireView().find_first_medium.setText(firstNumbers!!.substring(0,2))
                requireView().find_last_medium.setText(firstNumbers.substring(2,4))
            }
            else -> requireView().find_first_medium.setText(firstNumbers)
        }
    }

    /**
     * Every ShowAnimals emission ends the dialog, with the nurse flag passed through unchanged.
     */
    private fun updateList(animals: List<Animal>, nurse: Boolean) {
        listener.findAnimal(animals,nurse)
        dismiss()
    }

    companion object {
        const val NURSE = "nurse"

        /**
         * The key "nurse" equals NURSE, which the view model factory reads.
         */
        fun newInstance(nurse: Boolean): FindAnimalDialog {
            val fragment = FindAnimalDialog()
            val args = Bundle()
            args.putBoolean("nurse",nurse)
            fragment.arguments = args
            return fragment
        }
    }
    private fun hideName() {
        requireView().find_name_edit.visibility=View.GONE
        requireView().find_name_note.visibility=View.GONE
    }
    private fun showName() {
        requireView().find_name_edit.visibility=View.VISIBLE
        requireView().find_name_note.visibility=View.VISIBLE
    }
    /**
     * Tag mode owns the scanner button as well as the four tag fields.
     */
    private fun hideTag() {
        requireView().find_scanner.visibility=View.GONE
        requireView().find_country.visibility=View.GONE
        requireView().find_first_medium.visibility=View.GONE
        requireView().find_last_medium.visibility=View.GONE
        requireView().find_last.visibility=View.GONE
    }

    private fun showTag() {
        requireView().find_scanner.visibility=View.VISIBLE
        requireView().find_country.visibility=View.VISIBLE
        requireView().find_first_medium.visibility=View.VISIBLE
        requireView().find_last_medium.visibility=View.VISIBLE
        requireView().find_last.visibility=View.VISIBLE
    }
    private fun hideShortTag() {
        requireView().find_short_tag_edit.visibility=View.GONE
    }

    private fun showShortTag() {
        requireView().find_short_tag_edit.visibility=View.VISIBLE
    }
    private fun setupEditTextForFive() {

        // Only five mode changes the layout; four mode keeps the layout's own widths and filters.
        // Widths are raw pixel values, and the length filters cap the last two groups and the
        // short tag at 5 characters.
        maxNumber = if (App.prefs!!.five)
            5
        else
            4
        if (App.prefs!!.five) {
            requireView().find_first_medium.layoutParams.width=110
            requireView().find_last_medium.layoutParams.width=170
            requireView().find_last_medium.filters = arrayOf(InputFilter.LengthFilter(5))
            requireView().find_last.layoutParams.width=290
            requireView().find_last.filters = arrayOf(InputFilter.LengthFilter(5))
            requireView().find_short_tag_edit.hint=getString(R.string.shortcut_five_hint)
            requireView().find_short_tag_edit.layoutParams.width=290
            requireView().find_short_tag_edit.filters = arrayOf(InputFilter.LengthFilter(5))
        }
    }
    /**
     * Splits a tag from its right end across the fields: the last group always gets the final
     * characters, each earlier group takes what precedes it, and the country takes whatever is
     * left at lengths 13 and 14.
     */
    fun insertTag(tag:String) {
        when (tag.length) {
            // Lengths up to 12 clear the country, 13 gives one character and 14 gives two; an
            // empty tag or one over 14 leaves the country unchanged.
            1,2,3,4,5,6,7,8,9,10,11,12 ->  requireView().find_country.setText("")
            13 ->  requireView().find_country.setText(tag.substring(0,tag.length-12))
            14 ->  requireView().find_country.setText(tag.substring(0,2))
        }
        when {
            // Five mode, e.g. "X123456789012" (13): the first group gets "12", the middle group
            // "34567" and the last "89012".
            App.prefs!!.five -> {

                // In five mode a tag of length 12 gives a first group of 2 characters, so that
                // group gets 0 to 2 characters depending on the tag length.
                when (tag.length) {
                    1,2,3,4,5,6,7,8,9,10 ->  requireView().find_first_medium.setText("")
                    11,12 ->  requireView().find_first_medium.setText(tag.substring(0,tag.length-10))
                    13 ->  requireView().find_first_medium.setText(tag.substring(1,tag.length-10))
                    14 ->  requireView().find_first_medium.setText(tag.substring(2,tag.length-10))
                }

                when (tag.length) {
                    1,2,3,4,5 ->  requireView().find_last_medium.setText("")
                    6,7,8,9,10 -> requireView().find_last_medium.setText(tag.substring(0,tag.length-5))
                    11 ->  requireView().find_last_medium.setText(tag.substring(1,tag.length-5))
                    12 ->  requireView().find_last_medium.setText(tag.substring(2,tag.length-5))
                    13 ->  requireView().find_last_medium.setText(tag.substring(3,tag.length-5))
                    14 ->  requireView().find_last_medium.setText(tag.substring(4,10))
                }

                // maxNumber is 5 here only because setupEditTextForFive read the same preference
                // in onViewCreated.
                if (tag.length > maxNumber)
                    requireView().find_last.setText(tag.substring(tag.length - maxNumber))
                else
                    requireView().find_last.setText(tag)
            }
            else -> {

                // Four mode, e.g. "XY123456789012" (14): the country gets "XY", the first group
                // "1234", the middle group "5678" and the last "9012".
                when (tag.length) {
                    1,2,3,4,5,6,7,8 ->  requireView().find_first_medium.setText("")
                    9,10,11,12 -> requireView().find_first_medium.setText(tag.substring(0,tag.length-8))
                    13 ->  requireView().find_first_medium.setText(tag.substring(1,tag.length-8))
                    14 -> requireView().find_first_medium.setText(tag.substring(2,6))
                }

                // e.g. "1234567890" (10) gives the middle group substring(2,6) = "3456" and leaves
                // the first group "12".
                when (tag.length) {
                    1,2,3,4 ->  requireView().find_last_medium.setText("")
                    5,6,7,8 -> requireView().find_last_medium.setText(tag.substring(0,tag.length-4))
                    9 ->  requireView().find_last_medium.setText(tag.substring(1,tag.length-4))
                    10 ->  requireView().find_last_medium.setText(tag.substring(2,tag.length-4))
                    11 ->  requireView().find_last_medium.setText(tag.substring(3,tag.length-4))
                    12 -> requireView().find_last_medium.setText(tag.substring(4,tag.length-4))
                    13 -> requireView().find_last_medium.setText(tag.substring(5,tag.length-4))
                    14 -> requireView().find_last_medium.setText(tag.substring(6,10))
                }

                // Four mode uses a fixed 4 instead of maxNumber; a tag of 4 or fewer characters
                // goes whole into the last field.
                if (tag.length > 4)
                    requireView().find_last.setText(tag.substring(tag.length - 4))
                else
                    requireView().find_last.setText(tag)
            }
        }
    }

}
