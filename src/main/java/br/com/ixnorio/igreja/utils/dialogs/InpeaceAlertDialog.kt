/*
 * Shows a one-button alert built from an inflated custom layout, hiding the title or message view
 * when its text is empty, and runs an optional callback once the button closes the dialog.
 */
package br.com.ixnorio.igreja.utils.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import br.com.ixnorio.igreja.databinding.DialogAlertInpeaceBinding

class InpeaceAlertDialog(val context: Context) {

    fun show(title: String, msg: String = "", bttnMsg: String = "",
             callback:() -> Unit = {})  {
        val builder = AlertDialog.Builder(context)
        val binding = DialogAlertInpeaceBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        val dialog = builder.create()
        if (title.isEmpty()) {
            binding.titleTextview.visibility = View.GONE
        }
        if (msg.isEmpty()) {
            binding.descriptionTextview.visibility = View.GONE
        }
        binding.titleTextview.text = title
        binding.descriptionTextview.text = msg
        // The dialog is dismissed before the callback runs, so the callback always sees it already
        // closed.
        binding.dialogButton.setOnClickListener {
            dialog.dismiss()
            callback()
        }
        // An empty label keeps the button text set in the layout.
        if (bttnMsg.isNotEmpty()) {
            binding.dialogButton.text = bttnMsg
        }
        dialog.show()
    }

}
