package com.norvirex.norvirex

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The share sheet: shows the image to share (if any) and the text, and hands them to the system
 * share chooser. Arguments: "extra_share_type" (MIME type), "dialog_title", "extra_share_text",
 * "extra_is_share", "extra_share_content_type" and "extra_share_content_name" (what is shared).
 */
class ShareBottomSheetFragment : BottomSheetDialogFragment() {
    /** The image to share, null for text only. */
    var shareBitmap: Bitmap? = null
        private set

    companion object {
        @JvmStatic
        fun newInstance(bitmap: Bitmap?): ShareBottomSheetFragment {
            val fragment = ShareBottomSheetFragment()
            fragment.shareBitmap = bitmap
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.share_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.tvShareTitle).text = args.getString("dialog_title")
        view.findViewById<TextView>(R.id.tvShareText).text = args.getString("extra_share_text")
        val preview = view.findViewById<ImageView>(R.id.ivSharePreview)
        preview.setImageBitmap(shareBitmap)
        preview.visibility = if (shareBitmap == null) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.btnShare).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, args.getString("extra_share_content_name"))
                .putExtra(Intent.EXTRA_TEXT, args.getString("extra_share_text"))
            startActivity(Intent.createChooser(send, args.getString("dialog_title")))
            dismiss()
        }
    }
}
