package com.norvirex.norvirex.yearlyinnings

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.gson.JsonElement
import com.norvirex.norvirex.model.YearlyInningsModel
import ui.LinesFragment
import java.io.File
import java.io.FileOutputStream

/**
 * One page of a player's year story: a section of the year's data, shown as lines. Once shown, the
 * page is also saved as an image (shareImage) in the app's cache, for sharing.
 */
abstract class YearlyStoryPageFragment : LinesFragment() {
    var shareImage: File? = null
        private set

    var inningsModel: YearlyInningsModel? = null
        set(value) {
            field = value
            showTitle(title())
            showLines(linesOf(value?.let { section(it) }))
            whenReady { box -> box.post { saveImage() } }
        }

    protected abstract fun title(): String

    protected abstract fun section(model: YearlyInningsModel): JsonElement?

    private fun saveImage() {
        val page = view ?: return
        if (page.width == 0 || page.height == 0) return
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        val context = page.context
        val dir = File(context.cacheDir, "story")
        dir.mkdirs()
        val file = File(dir, title().replace(' ', '_') + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shareImage = file
    }

    companion object {
        /** "key: value" per field of an object, one line per entry of an array. */
        fun linesOf(section: JsonElement?): List<String> = when {
            section == null || section.isJsonNull -> emptyList()
            section.isJsonObject -> section.asJsonObject.entrySet()
                .filter { it.value.isJsonPrimitive }
                .map { it.key.replace('_', ' ') + ": " + it.value.asString }
            section.isJsonArray -> section.asJsonArray.map { item ->
                if (item.isJsonObject) item.asJsonObject.entrySet().filter { it.value.isJsonPrimitive }.joinToString(" - ") { it.value.asString }
                else if (item.isJsonPrimitive) item.asString else item.toString()
            }
            else -> listOf(section.asString)
        }
    }
}
