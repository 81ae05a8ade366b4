/*
 * Builds a title and a share button in code. On tap, it sends an ACTION_SEND intent through the
 * system chooser and then closes the sheet. The text and mime type come from the arguments. The
 * optional image is held in a field set by newInstance and is first written into the shared
 * MediaStore to get a URI to attach.
 */
package com.norvirex.norvirex

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Share sheet: shows the dialog title and a button that hands the text (and the image, when one is
 * given) to the system's share chooser. Arguments: extra_share_type (mime), dialog_title,
 * extra_share_text, extra_is_share, extra_share_content_type, extra_share_content_name.
 */
class ShareBottomSheetFragment : BottomSheetDialogFragment() {
    private var bitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val box = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        box.addView(TextView(requireContext()).apply { text = args.getString("dialog_title") })
        box.addView(Button(requireContext()).apply {
            id = R.id.btnShare
            text = getString(R.string.share)
            setOnClickListener { share(args) }
        })
        return box
    }

    private fun share(args: Bundle) {
        // Without extra_share_type, the intent is sent as text/plain.
        val send = Intent(Intent.ACTION_SEND).setType(args.getString("extra_share_type") ?: "text/plain")
            .putExtra(Intent.EXTRA_TEXT, args.getString("extra_share_text"))
        bitmap?.let {
            // Each tap saves a new copy of the image. If insertImage returns null, only the text
            // is shared.
            @Suppress("DEPRECATION")
            val path = MediaStore.Images.Media.insertImage(requireContext().contentResolver, it, args.getString("extra_share_content_name"), null)
            if (path != null) send.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
        }
        startActivity(Intent.createChooser(send, args.getString("dialog_title")))
        // Dismisses right after launching the chooser, whatever the user picks there.
        dismiss()
    }

    companion object {
        fun newInstance(bitmap: Bitmap?) = ShareBottomSheetFragment().apply { this.bitmap = bitmap }
    }
}
