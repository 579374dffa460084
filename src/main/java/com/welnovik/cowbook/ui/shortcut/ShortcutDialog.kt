/*
 * A dialog that stores a country tag and a first-number tag typed by the user in App.prefs. The
 * host context must implement ShortcutListener. onAttach enforces this by casting the context.
 * Accept writes both values and then calls the listener so the host can refresh its input field.
 * Cancel only dismisses, leaving the stored values unchanged.
 */
package com.welnovik.cowbook.ui.shortcut

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.welnovik.cowbook.App
import com.welnovik.cowbook.R

class ShortcutDialog : DialogFragment() {

    companion object {

        fun newInstance(): ShortcutDialog {
            return ShortcutDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.shortcut_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.shortcut_accept).setOnClickListener {
            // Stored exactly as typed, so empty text is saved as an empty value. The !! throws if
            // App.prefs has not been set.
            App.prefs!!.countryTag = requireView().findViewById<EditText>(R.id.shortcut_country).text.toString()
            App.prefs!!.firstTag = requireView().findViewById<EditText>(R.id.shortcut_first_number).text.toString()
            // Called after both writes, so the host reads the new values when it refreshes.
            listener.refreshEditTextWithCountryFirstTag()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.shortcut_cancel).setOnClickListener {
            dismiss()
        }
    }

    lateinit var listener: ShortcutListener

    override fun onAttach(context: Context){
        super.onAttach(context)
        try {
            // Fails when the dialog is attached to a host that does not implement
            // ShortcutListener.
            listener = context as ShortcutListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ShortcutDialog.ShortcutListener")
        }
    }
}
