/*
 * Shows a dialog with two text actions that copy the app's database between its database directory
 * and the Download folder on external storage, then close the dialog. Export and import run the
 * same three copies, the main file and then its -shm and -wal companions, through one stream-copy
 * helper, only in opposite directions. An exception in any copy stops the remaining ones and shows
 * an error toast, while files already copied stay as written.
 */
package com.welnovik.cowbook.ui.backup

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.welnovik.cowbook.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class BackupDialog : DialogFragment() {
    lateinit var thisContext: Context
    /**
     * Set in onAttach to the absolute path of the database file, and empty before that.
     */
    var dbpath = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.backup_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.backup_export).setOnClickListener {
            // The copy catches its own errors, so dismiss runs whether the copy succeeded or
            // failed.
            exportDatabaseFile(context!!.applicationContext)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.backup_import).setOnClickListener {
            importDatabaseFile(context!!.applicationContext)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            thisContext = context
            // getDatabasePath only builds the path, so this works even before the database file
            // exists.
            dbpath = context.getDatabasePath(DATABASE_NAME_WITH_FORMAT).path
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BackupDialog onAttach")
        }
    }

    private fun exportDatabaseFile(context: Context) {
        try {
            // The target is the external storage root plus /Download/backup_Tasks.db, and the next
            // two copies add -shm and -wal to that name.
            copyDataFromOneToAnother(
                context.getDatabasePath(DATABASE_NAME_WITH_FORMAT).path,
                    Environment.getExternalStorageDirectory().path + "/Download/backup_" + DATABASE_NAME_WITH_FORMAT
            )

            copyDataFromOneToAnother(
                    context.getDatabasePath("${DATABASE_NAME_WITH_FORMAT}-shm").path,
                Environment.getExternalStorageDirectory().path + "/Download/backup_" + "${DATABASE_NAME_WITH_FORMAT}-shm"
            )

            copyDataFromOneToAnother(
                    context.getDatabasePath("${DATABASE_NAME_WITH_FORMAT}-wal").path,
                Environment.getExternalStorageDirectory().path + "/Download/backup_" + "${DATABASE_NAME_WITH_FORMAT}-wal"
            )

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, R.string.backup_dialog_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun importDatabaseFile(context: Context) {
        try {
            // Overwrites the live database files in place, so if the -shm backup is missing, the
            // main file is already replaced and the -wal copy never runs.
            copyDataFromOneToAnother(
                Environment.getExternalStorageDirectory().path + "/Download/backup_" + DATABASE_NAME_WITH_FORMAT,
                context.getDatabasePath(DATABASE_NAME_WITH_FORMAT).path
            )

            copyDataFromOneToAnother(
                Environment.getExternalStorageDirectory().path + "/Download/backup_" + "${DATABASE_NAME_WITH_FORMAT}-shm",
                context.getDatabasePath("${DATABASE_NAME_WITH_FORMAT}-shm").path
            )

            copyDataFromOneToAnother(
                Environment.getExternalStorageDirectory().path + "/Download/backup_" + "${DATABASE_NAME_WITH_FORMAT}-wal",
                context.getDatabasePath("${DATABASE_NAME_WITH_FORMAT}-wal").path
            )

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, R.string.backup_dialog_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The target is created or truncated before copying, use closes both streams even when copyTo
     * throws, and a missing source fails before the target is opened.
     */
    @Throws(IOException::class)
    private fun copyDataFromOneToAnother(fromPath: String, toPath: String) {
        val file = File(fromPath)
        FileInputStream(file).use { inputStream ->
            FileOutputStream(toPath).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }

    companion object {
        /**
         * Base name shared by the database path lookups and the backup_ file names.
         */
        const val DATABASE_NAME_WITH_FORMAT = "Tasks.db"

        fun newInstance(): BackupDialog {
            return  BackupDialog()
        }
    }
}
