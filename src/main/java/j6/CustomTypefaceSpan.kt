package j6

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its text in the font of an asset file (e.g. "fonts/roboto_slab_regular.ttf"). */
class CustomTypefaceSpan(context: Context, assetFontPath: String) : MetricAffectingSpan() {
    private val typeface: Typeface = Typeface.createFromAsset(context.assets, assetFontPath)

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
