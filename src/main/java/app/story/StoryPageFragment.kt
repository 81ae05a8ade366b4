package app.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.helpers.AppUtils
import com.norvirex.gpl.R
import com.norvirex.norvirex.model.StoryDetailCommon
import org.json.JSONObject

/**
 * A plain story page of StoryDetailFragment (layout fragment_story_page). The image, video and
 * text pages show the StoryDetailCommon of "extra_story_detail"; the last-week, poll and award
 * pages show the JSON of "filter_data_list", with the save heart when the story can be saved.
 */
abstract class StoryPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_story_page, container, false)

    protected val detail: StoryDetailCommon?
        get() = arguments?.getParcelable("extra_story_detail")

    protected val data: JSONObject
        get() = JSONObject(requireArguments().getString("filter_data_list") ?: "{}")

    protected fun showText(title: String?, text: String?) {
        requireView().findViewById<TextView>(R.id.storyTitle).text = title
        requireView().findViewById<TextView>(R.id.storyText).text = text
    }

    protected fun showImage(url: String?) {
        AppUtils.loadImage(activity, url, requireView().findViewById(R.id.storyImage), false, false, -1, false, null, "", "")
    }

    /** Title and description of the JSON, and the heart: shown when "is_story_save_enable" is 1, it saves the story through the parent. */
    protected fun showData() {
        showText(data.optString("title"), data.optString("description"))
        val save = requireView().findViewById<ImageView>(R.id.storySave)
        save.visibility = if (data.optInt("is_story_save_enable") == 1) View.VISIBLE else View.GONE
        setSaved(data.optInt("is_story_save"))
        save.setOnClickListener { (parentFragment as StoryDetailFragment).toggleSave() }
    }

    /** 1 shows the filled heart, anything else the outline. */
    protected fun setSaved(status: Int) {
        view?.findViewById<ImageView>(R.id.storySave)
            ?.setImageResource(if (status == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
    }
}
