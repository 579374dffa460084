/*
 * A dialog for switching the tag configuration between a "four" and a "five" layout, stored as the
 * boolean App.prefs.five. Once the view exists, initElection highlights the option that matches
 * the stored value. Tapping an option highlights it, and sets a pending flag only when that option
 * differs from the stored value. Accept writes the preference and notifies the host, which is cast
 * to ConfigTagInterface in onAttach, and then closes the dialog.
 */
package com.welnovik.cowbook.ui.configtag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.welnovik.cowbook.App
import com.welnovik.cowbook.R

class ConfigTagDialog : DialogFragment() {

    /**
     * Pending-change flags, set only by the election methods and read by the accept handler.
     */
    var showFive = false
    var showFour = false
    /**
     * Assigned in onAttach, before any click can reach saveFive or saveFour.
     */
    lateinit var listener: ConfigTagInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tag_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.config_four).setOnClickListener { fourElection() }
        requireView().findViewById<TextView>(R.id.config_five).setOnClickListener { fiveElection() }
        requireView().findViewById<Button>(R.id.config_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.config_accept).setOnClickListener {
            // showFive is checked first. If neither flag is set, nothing is saved and the listener
            // is not called; the dialog still closes.
            when {
                showFive -> {
                    saveFive()
                }
                showFour -> {
                    saveFour()
                }
            }
            dismiss()
        }

        initElection()
    }

    /**
     * The highlighted option matches the stored preference, so the guarded branches in the
     * election methods leave both flags false here.
     */
    private fun initElection(){
        when{
            App.prefs!!.five -> {
                fiveElection()
            }
            else -> {
                fourElection()
            }
        }
    }

    private fun fiveElection() {
        requireView().findViewById<TextView>(R.id.config_five).setBackgroundResource(R.drawable.background_button_selected)
        requireView().findViewById<TextView>(R.id.config_four).setBackgroundResource(R.drawable.background_button_unselected)
        // Example: with five stored as false, tapping five sets showFive and clears showFour; with
        // five stored as true, the flags are left as they were.
        if (!App.prefs!!.five){
            showFive = true
            showFour = false
        }
    }

    private fun fourElection() {
        requireView().findViewById<TextView>(R.id.config_four).setBackgroundResource(R.drawable.background_button_selected)
        requireView().findViewById<TextView>(R.id.config_five).setBackgroundResource(R.drawable.background_button_unselected)
        if (App.prefs!!.five){
            showFour = true
            showFive = false
        }
    }

    private fun saveFive(){
        App.prefs!!.five = true
        listener.changeConfigTagInterface()
    }

    private fun saveFour(){
        App.prefs!!.five = false
        listener.changeConfigTagInterface()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Rethrows with the context in the message, so a host without the interface fails at
        // attach time and not on a later click.
        try {
            listener = context as ConfigTagInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ConfigTagDialog onAttach")
        }

    }

    companion object {
        fun newInstance(): ConfigTagDialog {
            return ConfigTagDialog()
        }
    }
}
