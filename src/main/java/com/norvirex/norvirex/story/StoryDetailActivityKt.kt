package com.norvirex.norvirex.story

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import adapters.StoryPagerAdapter
import app.helpers.AppUtils
import app.story.StoryDetailFragment
import app.story.StoryFragment
import com.norvirex.norvirex.ScreenCaptureActivity
import com.norvirex.norvirex.model.StoryHome

/**
 * Shows the stories of "extra_story" (a list of StoryHome), one viewer a page: a match story
 * (the type codes StoryDetailFragment has no page for) in a StoryFragment, any other in a
 * StoryDetailFragment. "extra_is_save_story" makes the viewers load saved stories. A viewer
 * whose stories have loaded, or that comes into view, gets its progress bars started; one that
 * completes moves on to the next story, and the last closes the screen.
 */
class StoryDetailActivityKt : ScreenCaptureActivity() {
    private lateinit var pager: ViewPager
    private lateinit var adapter: StoryPagerAdapter
    private var startedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply { id = View.generateViewId() }
        setContentView(pager)
        adapter = StoryPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val stories = intent.getSerializableExtra("extra_story") as? ArrayList<StoryHome> ?: arrayListOf()
        for (story in stories) {
            val viewer = if (story.typeCode in MATCH_STORY_TYPES) StoryFragment() else StoryDetailFragment()
            adapter.addFragment(viewer, Bundle().apply { putParcelable("extra_story", story) }, "")
        }
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                startedPosition = -1
                startCurrentStory()
            }
        })
        if (stories.isEmpty()) closeStory()
    }

    /** Starts the progress bars of the viewer in view, once its stories have loaded. */
    private fun startCurrentStory() {
        val position = pager.currentItem
        if (position == startedPosition) return
        when (val viewer = adapter.getFragment(position)) {
            is StoryFragment -> if (viewer.adapter != null) viewer.resumeAt() else return
            is StoryDetailFragment -> if (viewer.pagerAdapter != null) viewer.restorePagerPosition() else return
            else -> return
        }
        startedPosition = position
    }

    fun onStoriesStarted() = startCurrentStory()

    fun onStoriesLoaded() = startCurrentStory()

    /** The viewer in view showed its last page: on to the next story, or close after the last. */
    fun onComplete() {
        if (pager.currentItem < adapter.count - 1) pager.currentItem = pager.currentItem + 1 else closeStory()
    }

    fun closeStory() {
        AppUtils.finishActivity(this)
    }

    companion object {
        /** Type codes StoryDetailFragment has no page for: the match stories StoryFragment shows. */
        val MATCH_STORY_TYPES = setOf(4, 5, 7, 21)
    }
}
