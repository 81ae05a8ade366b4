package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.helpers.AppUtils
import com.norvirex.norvirex.R

/**
 * A page that shows a title and a list of text lines or photos, the plain form of the detail and
 * profile tabs. Content given before the view exists is shown once it is created.
 */
open class LinesFragment : Fragment() {
    private var items: LinearLayout? = null
    private var pending: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lines, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items = view.findViewById(R.id.lnrItems)
        pending?.invoke()
        pending = null
    }

    override fun onDestroyView() {
        items = null
        super.onDestroyView()
    }

    fun showTitle(title: String?) = whenReady {
        val tv = it.findViewById<TextView>(R.id.tvTitle)
        tv.text = title
        tv.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Replaces the lines with these, or with the empty text when there are none. */
    fun showLines(lines: List<String>, emptyText: String = "") = whenReady { box ->
        box.removeViews(1, box.childCount - 1)
        for (line in lines.ifEmpty { listOf(emptyText) }) {
            val tv = LayoutInflater.from(box.context).inflate(R.layout.raw_line, box, false) as TextView
            tv.text = line
            box.addView(tv)
        }
    }

    /** Adds one photo per url, loaded from the given server folder. */
    fun showPhotos(urls: List<String>, folder: String) = whenReady { box ->
        box.removeViews(1, box.childCount - 1)
        for (url in urls) {
            val iv = ImageView(box.context)
            iv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(box.context, 180))
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            box.addView(iv)
            AppUtils.loadImage(box.context, url, iv, true, true, R.drawable.ic_placeholder_player, false, null, "m", folder)
        }
    }

    /** Runs block on the page's list now if its view exists, else once it is created. */
    protected fun whenReady(block: (LinearLayout) -> Unit) {
        val box = items
        if (box != null) block(box) else {
            val before = pending
            pending = { before?.invoke(); items?.let(block) }
        }
    }
}
