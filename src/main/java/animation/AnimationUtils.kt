/*
 * Builds ObjectAnimators for one named technique and plays them together over a single duration.
 * Each entrance technique pairs a 0-to-1 alpha fade with a translation, and ZOOM_IN_DOWN also adds
 * scaling, all ending at the view's resting place. The View extensions and animateAttention all
 * forward to animate, with Int durations widened to Long.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** Entrance and attention animations named by technique ("SLIDE_IN_DOWN", "ATTENTION_SHAKE", ...). */
object AnimationUtils {
    @JvmStatic
    fun animate(view: View, technique: String, durationMs: Long) {
        // Offset that puts the view's bottom edge at its parent's top: a view with top 40 and
        // height 100 starts at -140 and slides down to 0. It is read at call time, so a view not
        // yet laid out gives 0 and does not visibly move.
        val fromAbove = -(view.top + view.height).toFloat()
        // SLIDE_IN_UP starts one view height below rest, and ZOOM_IN_DOWN grows from 10% scale
        // while dropping from above. The shake swings sideways through shrinking offsets of 25, 15
        // and 6 px back to 0. An unknown name gives an empty list, so the set starts but nothing
        // changes.
        val animators: List<Animator> = when (technique) {
            "FADE_IN" -> listOf(fadeIn(view))
            "SLIDE_IN_DOWN" -> listOf(fadeIn(view), ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromAbove, 0f))
            "SLIDE_IN_UP" -> listOf(fadeIn(view), ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.height.toFloat(), 0f))
            "ZOOM_IN_DOWN" -> listOf(
                fadeIn(view),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.1f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromAbove, 0f)
            )
            "ATTENTION_SHAKE" -> listOf(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f))
            else -> emptyList()
        }
        AnimatorSet().apply {
            playTogether(animators)
            // The set's duration overrides each child's own duration, so every part runs for
            // exactly durationMs.
            duration = durationMs
            start()
        }
    }

    @JvmStatic
    fun animateAttention(view: View, technique: String, durationMs: Long) = animate(view, technique, durationMs)

    private fun fadeIn(view: View): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
}

/**
 * animateSlide and animateZoom behave the same; the technique string alone picks the motion.
 */
fun View.animateSlide(technique: String, durationMs: Int) = AnimationUtils.animate(this, technique, durationMs.toLong())

fun View.animateZoom(technique: String, durationMs: Int) = AnimationUtils.animate(this, technique, durationMs.toLong())
