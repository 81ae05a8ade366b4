package showcase

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.norvirex.norvirex.R

/**
 * A one-step tutorial over the screen: the screen is dimmed except for the target view, and a card
 * below the target holds a title, a text, a language button, Skip and Next. Taps on the target or
 * on a card button go to the listener registered for that id; Skip and Next also close it.
 */
class ShowcaseSequence(private val activity: Activity, private val target: View) {
    private var title: String? = null
    private var content: String? = null
    private var languageText: String? = null
    private var delay = 0L
    private var mode = 0
    private var padding = 0
    private var offset = 0
    private var autoHide = false
    private var outsideTouchDismiss = false
    private val listeners = LinkedHashMap<Int, ShowcaseListener>()
    private var overlay: View? = null

    fun setMode(mode: Int) = apply { this.mode = mode }
    fun setTitle(title: String) = apply { this.title = title }
    fun setContentText(text: String) = apply { content = text }
    fun setDescription(text: String) = setContentText(text)
    fun setNextLabel(text: String) = apply { languageText = text }
    fun setLanguageText(text: String) = setNextLabel(text)
    fun setDelay(delayMillis: Int) = apply { delay = delayMillis.toLong() }
    fun setHighlightPadding(px: Int) = apply { padding = px }
    fun setPositionOffset(px: Int) = apply { offset = px }
    fun setAutoHide(autoHide: Boolean) = apply { this.autoHide = autoHide }
    fun setOutsideTouchDismiss(dismiss: Boolean) = apply { outsideTouchDismiss = dismiss }

    /** Listener for a button of the card (e.g. the language button). */
    fun addButtonClickListener(viewId: Int, listener: ShowcaseListener) = apply { listeners[viewId] = listener }
    fun addSkipTarget(viewId: Int, listener: ShowcaseListener) = addButtonClickListener(viewId, listener)

    /** Listener for a tap on the highlighted target itself. */
    fun setTargetClickListener(viewId: Int, listener: ShowcaseListener) = apply { listeners[viewId] = listener }
    fun addTarget(viewId: Int, listener: ShowcaseListener) = setTargetClickListener(viewId, listener)

    fun show() {
        Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isFinishing) attach() }, delay)
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    private fun notify(viewId: Int, canceled: Boolean) {
        val listener = listeners[viewId] ?: listeners.values.firstOrNull()
        if (autoHide || viewId == R.id.btnNext || viewId == R.id.btnSkip) dismiss()
        listener?.onClick(viewId, canceled)
    }

    private fun attach() {
        dismiss()
        val root = activity.window.decorView as ViewGroup
        val rect = Rect()
        target.getGlobalVisibleRect(rect)
        rect.inset(-padding, -padding)
        val layer = FrameLayout(activity)
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0))
        layer.isClickable = true
        layer.setOnClickListener { if (outsideTouchDismiss) dismiss() }
        val hole = View(activity)
        hole.setOnClickListener { notify(target.id, false) }
        layer.addView(hole, FrameLayout.LayoutParams(rect.width(), rect.height()).apply { leftMargin = rect.left; topMargin = rect.top })
        val card = LayoutInflater.from(activity).inflate(R.layout.raw_showcase, layer, false)
        card.findViewById<TextView>(R.id.tvShowCaseTitle).text = title
        card.findViewById<TextView>(R.id.tvShowCaseText).text = content
        card.findViewById<TextView>(R.id.tvShowCaseLanguage).text = languageText
        for (id in intArrayOf(R.id.tvShowCaseLanguage, R.id.btnNext, R.id.btnSkip)) {
            card.findViewById<View>(id).setOnClickListener { notify(id, id == R.id.btnSkip) }
        }
        layer.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL).apply { topMargin = rect.bottom + offset })
        root.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = layer
    }
}
