/*
 * Supplies a ViewPager with one centre-cropped ImageView per Media entry and loads each picture
 * with AppUtils.loadImage from folderPath. The pager creates and removes pages as needed. The
 * object for each page is the ImageView itself, so isViewFromObject only compares identity.
 */
package ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.helpers.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Media

/** The photo slider of an ecosystem entry's header: one page per photo. */
class PhotoSliderAdapter(private val context: Context, mediaList: List<Media>?) : PagerAdapter() {
    /**
     * A null list becomes empty, so the pager shows no pages instead of failing.
     */
    private val mediaList: List<Media> = mediaList ?: emptyList()

    /** The server folder of the pictures. */
    var folderPath = "coaching_center/"

    override fun getCount() = mediaList.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // folderPath is read when each page is made, so changing it only affects pages created
        // afterwards.
        AppUtils.loadImage(context, mediaList[position].media, image, true, true, R.drawable.ic_placeholder_player, false, null, "m", folderPath)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
