/*
 * Builds a span that forces a font resource's typeface onto text, both when the text is drawn and
 * when it is measured.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Fonts of res/font as spans, for styled titles. */
object FontHelper {
    @JvmStatic
    fun getFont(context: Context, @FontRes fontRes: Int): Any {
        // If the font cannot be loaded, the span falls back to Typeface.DEFAULT instead of
        // failing. The empty family name passed to TypefaceSpan plays no part, because both
        // overrides replace the paint's typeface directly. Overriding measurement as well keeps
        // text widths in step with the drawn glyphs.
        val typeface = ResourcesCompat.getFont(context, fontRes) ?: Typeface.DEFAULT
        return object : TypefaceSpan("") {
            override fun updateDrawState(paint: android.text.TextPaint) {
                paint.typeface = typeface
            }

            override fun updateMeasureState(paint: android.text.TextPaint) {
                paint.typeface = typeface
            }
        }
    }
}
