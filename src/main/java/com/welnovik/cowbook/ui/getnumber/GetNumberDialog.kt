/*
 * Shows a live character scanner above a list of recognised text, and returns the text a user taps
 * to the host activity. onAttach creates the shared list and adapter and binds the activity as
 * listener; onViewCreated then reads the "from" argument, attaches the adapter to the RecyclerView
 * and starts the scanner. Each accepted detection is appended to the list and the list is scrolled
 * to its end, unless scanning is paused by the button. A tap strips all whitespace from that row,
 * hands it back as an animal or mother tag, then dismisses the dialog.
 */
package com.welnovik.cowbook.ui.getnumber

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lucem.anb.characterscanner.ScannerListener
import com.lucem.anb.characterscanner.ScannerView
import com.welnovik.cowbook.R

class GetNumberDialog : DialogFragment(){

    companion object {
        const val SON : Int = 0
        const val MOTHER : Int = 1
        const val FROM : String = "from"

        fun newInstance(): GetNumberDialog {
            return GetNumberDialog()
        }
    }

    lateinit var stringList:ArrayList<String>
    private lateinit var getNumberAdapter: GetNumberAdapter

    /**
     * Defaults to 2, which matches neither SON nor MOTHER, so with no arguments a tap only
     * dismisses; with arguments lacking the key, getInt yields 0 and the tag goes out as SON.
     */
    var from = 2

    var pause:Boolean = false

    interface GetNumberDialogListener{
        fun returnAnimalTag(tag: String)
        fun returnMotherTag(tag: String)
    }
    lateinit var listener: GetNumberDialogListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.get_number_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            from = it.getInt(FROM)
        }

        callAdapter()

        view.findViewById<ScannerView>(R.id.add_animal_scanner).setOnDetectedListener(requireActivity(), object : ScannerListener{
            override fun onStateChanged(state: String, stateCode: Int) {
            }
            override fun onDetected(detections: String) {
                // Only text of 12 or more characters is kept, and repeated detections of the same
                // text are each appended again.
                if (detections.length>11 && !pause){
                    stringList.add(detections)
                    updateAdapter()
                }
            }
        })

        view.findViewById<ImageButton>(R.id.add_animal_pause_start).setOnClickListener {
            pause = !pause
            if (pause) requireView().findViewById<ImageButton>(R.id.add_animal_pause_start).
                setImageDrawable(resources.getDrawable(R.drawable.ic_get_tag_play, null))
            else requireView().findViewById<ImageButton>(R.id.add_animal_pause_start).
            setImageDrawable(resources.getDrawable(R.drawable.ic_get_tag_pause, null))
        }

    }

    private fun onTagClicked(position: Int) {
        // For example, a row reading AB 12 with a line break before 34 becomes AB1234.
        var tagWithoutLineBreak = stringList.get(position).replace("\n", "")
        val regex = "\\s+".toRegex()
        tagWithoutLineBreak = tagWithoutLineBreak.replace(regex,"")

        when (from){
            SON -> listener.returnAnimalTag(tagWithoutLineBreak)
            MOTHER -> listener.returnMotherTag(tagWithoutLineBreak)
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here, before the view exists, so the adapter, onDetected and onTagClicked all
        // share this one list object.
        stringList = ArrayList()
        getNumberAdapter = GetNumberAdapter(stringList, requireContext()) { position -> onTagClicked(
            position
        ) }
        try {
            listener = activity as GetNumberDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement FencesColorDialogListener")
        }
    }

    fun updateAdapter() {
        // Scrolls to the newest entry; the list is nonempty here because this is called right
        // after an add.
        getNumberAdapter.update(stringList)
        requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).
            scrollToPosition(stringList.size-1)
    }

    private fun callAdapter(){
        // Needs the view to exist, so it is called from onViewCreated rather than onAttach.
        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).context,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).
            addItemDecoration(dividerItemDecoration)

        requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).adapter = getNumberAdapter
    }

}
