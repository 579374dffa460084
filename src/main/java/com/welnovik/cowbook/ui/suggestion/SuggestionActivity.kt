/*
 * A suggestions screen with a toolbar whose up arrow goes back. It has a button that opens a
 * chooser for sending an email. It also shows version text taken from resources. An underlined
 * link opens the URL stored in suggestion_url_el_mayoral with ACTION_VIEW. No state is kept. Every
 * action is a click handler set up in onCreate.
 */
package com.welnovik.cowbook.ui.suggestion

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.welnovik.cowbook.R
import com.welnovik.cowbook.util.setupActionBar

class SuggestionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suggestion)
        setupActionBar(R.id.suggestion_toolbar) {
            setTitle(R.string.suggestion_title)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<Button>(R.id.suggestion_button).setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            emailIntent.data = Uri.parse("mailto:suggestions@mail.example")
            startActivity(Intent.createChooser(emailIntent, resources.getString(R.string.suggestion_title)))
        }

        findViewById<TextView>(R.id.suggestion_version).text = resources.getString(R.string.suggestion_version)
        // Underlines the text so it reads as a clickable link.
        findViewById<TextView>(R.id.suggestion_link).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.suggestion_link).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.suggestion_url_el_mayoral))))
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed. Only the home item
     * triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = true.also {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
    }
}
