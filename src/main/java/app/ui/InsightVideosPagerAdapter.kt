/*
 * Gives a ViewPager one raw_insight_video page per InsightVideos entry, titled from that entry.
 * instantiateItem attaches the page and returns that same view as its key, so isViewFromObject
 * compares by identity and destroyItem casts the key back to detach it. With playOnTap, a tap on a
 * page opens VideoYouTubePlayerActivity with the entry's video id.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.model.InsightVideos

/** One page per example video; with playOnTap a tap opens the video. */
class InsightVideosPagerAdapter(
    private val videos: ArrayList<InsightVideos>,
    private val context: Context,
    private val playOnTap: Boolean
) : PagerAdapter() {
    override fun getCount() = videos.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.raw_insight_video, container, false)
        page.findViewById<TextView>(R.id.tvVideoTitle).text = videos[position].title
        if (playOnTap) {
            page.setOnClickListener {
                // The entry is read when the page is tapped, so the id sent is that of whatever
                // entry sits at this index at that moment.
                context.startActivity(Intent(context, VideoYouTubePlayerActivity::class.java).putExtra("extra_video_id", videos[position].videoId))
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
