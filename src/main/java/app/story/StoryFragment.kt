/*
 * Plays a story as a row of pages in a ViewPager that cannot be swiped, with a segmented progress
 * bar above it that moves through the pages on a timer. onViewCreated reads the story and the
 * saved-story flag, and fetchStories requests the story detail. The reply adds one child page for
 * each JSON section that is present, and setupPager then wires the adapter, segment count and
 * listener and starts after a short delay. The progress view's onNext and onPrev callbacks move
 * currentIndex and the pager. Each page selection passes the save status, hash code, bottom text
 * and view count to that page through showPage, and toggleSaveStory flips the save status and
 * rebinds the visible page.
 */
package app.story

import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import adapters.StoryPagerAdapter
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityStoryCommonBinding
import app.helpers.AppUtils
import logging.Logger
import com.norvirex.android.view.PullDownLayout
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.StoryHome
import com.norvirex.norvirex.story.StoryDetailActivityKt
import com.google.gson.Gson
import com.teresaholfeld.stories.StoriesProgressView
import org.json.JSONException

/**
 * As the progress view's listener, this fragment receives onNext, onPrev and onComplete, and those
 * callbacks decide which pager page is shown.
 */
class StoryFragment : Fragment(), StoriesProgressView.StoriesListener {
    /**
     * Chooses the detail endpoint in fetchStories. loadArguments sets it from the host activity's
     * intent, and it defaults to false when the extra is absent.
     */
    var isSaveStory = false
    /**
     * A value of 1 means saved. toggleSaveStory sends "unsave" when it is 1 and "save" otherwise,
     * then switches it between 0 and 1 once the call succeeds.
     */
    var saveStatus = 0
    var totalViews = 0
    var saveEnabled = 0
    var adapter: StoryPagerAdapter? = null
    /**
     * Tracks the active segment. onNext wraps it back to 0 and onPrev clamps it at 0, so it stays
     * between 0 and count - 1 while an adapter exists.
     */
    private var currentIndex = 0
    private var gestureDetector: GestureDetector? = null
    private var story: StoryHome? = null
    private var binding: ActivityStoryCommonBinding? = null
    private var bottomText = ""
    var storyData: String? = ""
    private var hashCode = ""
    var storyId = ""
    var shareText = ""
    /**
     * Appended to share_text in fetchStories, so an absent share_text leaves a single space.
     */
    val shareSeparator: String
        get() {
            return " "
        }

    /**
     * Used as the pager's touch listener. Holding a finger down pauses the bar and lifting it
     * resumes. Returning true on DOWN lets the view receive the matching UP; every other action
     * returns false.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding?.storiesProgressView?.pause()
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    binding?.storiesProgressView?.resume()
                    return true
                }

            }
            return false
        }
    }

    /**
     * Resets index, pager, count and listener before startStories(), so the bars restart from page 0 in step
     * with the pager.
     */
    private fun restartStories(v: View) {
        // Hides the finish and share overlays and shows the main story content again.
        binding?.rtlFinishContent?.visibility = View.GONE
        binding?.rtlShare?.visibility = View.GONE
        binding?.rtlMainContent?.visibility = View.VISIBLE
        currentIndex = 0
        binding?.storiesProgressView?.clear()
        binding?.viewPager?.setCurrentItem(0)
        // With no adapter yet, the segment count is left as it was.
        adapter?.let { binding?.storiesProgressView?.setStoriesCount(it.count) }
        binding?.storiesProgressView?.setStoriesListener(this)
        binding?.storiesProgressView?.startStories()
        // A failure while logging analytics is caught and printed, so it cannot stop the restart
        // that has already happened.
        try {
            AnalyticsTracker.getInstance(activity).logEvent("start_again_story")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs 500 ms after setupPager, by which time the fragment may have been removed, so it checks
     * isAdded first. It then binds page 0's header values and notifies the host.
     */
    private fun startStories() {
        // only start if fragment is still added
        if (!isAdded) return
        // bind the first page
        showPage(0)

        // Only a StoryDetailActivityKt host is notified; any other host skips this step.
        if (activity is StoryDetailActivityKt) {
            (activity as StoryDetailActivityKt).onStoriesStarted()
        }
    }

    private fun setupTouchListeners() {
        // Both touch areas share one detector. It reports true only for a single tap-up, so a
        // quick tap is handled as a tap, while a long press reaches the pause and resume branches
        // below.
        gestureDetector = GestureDetector(activity, TapGestureListener())
        binding?.leftTouchArea?.setOnTouchListener { _, event ->
            if (gestureDetector?.onTouchEvent(event!!)!!) {
                // A tap on the left side steps the bar back one segment.
                binding?.storiesProgressView?.reverse()
                return@setOnTouchListener true
            }
            // A press that is not a tap pauses the bar on DOWN and resumes it on UP. Any other
            // action, such as MOVE, returns false.
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding?.storiesProgressView?.pause()
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    //Release touch released
                    binding?.storiesProgressView?.resume()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Mirrors the left area, except that a tap calls skip() to move forward.
        binding?.rightTouchArea?.setOnTouchListener { _, event ->
            if (gestureDetector?.onTouchEvent(event!!)!!) {
                binding?.storiesProgressView?.skip()
                return@setOnTouchListener true
            }
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding?.storiesProgressView?.pause()
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    //Release touch released
                    binding?.storiesProgressView?.resume()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // The replay button rewinds both the bar and the pager to page 0.
        binding?.replayButton?.setOnClickListener { v -> restartStories(v) }

        // Starting a pull calls pause(), cancelling calls resume(), and a completed pull closes the story
        // screen.
        binding?.pullDownLayout?.setCallback(object : PullDownLayout.PullDownCallback {
            override fun onPullStart() {
                binding?.storiesProgressView?.pause()
            }

            // The drag distance is ignored; only the start, cancel and complete events act.
            override fun onPull(f: Float) {

            }

            override fun onPullCancel() {
                binding?.storiesProgressView?.resume()
            }

            // Assumes the host is StoryDetailActivityKt; the cast throws if the fragment is hosted
            // anywhere else.
            override fun onPullComplete() {
                (activity as StoryDetailActivityKt).closeStory()
            }
        })

    }

    /**
     * Only onSingleTapUp is overridden to return true, which is what makes the detector tell taps
     * apart from presses.
     */
    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }


    /**
     * Requires the extra_story argument, because story!! throws when it is missing. A saved story
     * is fetched by its id; otherwise the typeCode and typeId pair is used. Both calls send two
     * access tokens.
     */
    private fun fetchStories() {
        val call = if (isSaveStory) {
            NorviRex.apiClient.getSaveStoryDetail(
                    AppUtils.getAccessToken(activity),
                    NorviRex.getInstance().accessToken2,
                    story!!.id
            )
        } else {
            NorviRex.apiClient.getStoryDetail(
                    AppUtils.getAccessToken(activity),
                    NorviRex.getInstance().accessToken2,
                    story!!.typeCode,
                    story!!.typeId)
        }

        ApiClient.enqueue("get_stories", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                // The request is asynchronous, so the reply can arrive after the fragment has been
                // removed; in that case it is ignored.
                if (!isAdded) {
                    return
                }

                // Any error shows its message and closes the story screen, so no pager is built.
                if (error != null) {
                    Logger.log("err $error")
                    AppUtils.showMessage(activity, error.message, 1, true)
                    (activity as StoryDetailActivityKt).closeStory()
                    return

                }
                Logger.log("stories detail response $response")
                try {
                    // A null response with no error makes response!! throw. The catch below
                    // handles this and closes the story.
                    val json = response!!.jsonObject
                    val gson = Gson()
                    if (json != null) {
                        // optString gives an empty string and optInt gives 0 for missing keys. A
                        // missing save flag therefore reads as not saved, and a missing view count
                        // as zero.
                        shareText = json.optString("share_text") + shareSeparator
                        storyId = json.optString("_id")
                        saveEnabled = json.optInt("is_story_save_enable")
                        saveStatus = json.optInt("is_story_save")
                        totalViews = json.optInt("total_view")
                        hashCode = json.optString("hash_code")
                        bottomText = json.optString("bottom_text")
                        val typeId = json.optInt("type_id")
                        // The page order follows the order of these checks, and absent sections
                        // are skipped. With only "summary" and "award" present, for example,
                        // StoryMatchAwardFragment sits at index 1. StoryMatchHighlightsFragment and QuickInsightsFragment
                        // each appear twice, told apart by "my_badges" and "extra_is_official".
                        adapter = StoryPagerAdapter(childFragmentManager, 0)
                        val b: Bundle? = Bundle()
                        if (json.optJSONObject("summary") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putString("filter_data_list", json.optJSONObject("summary").toString())
                            adapter!!.addFragment(StoryMatchSummaryFragment(), bundle, "")
                        }
                        if (json.optJSONObject("best_performances") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            // The match type comes from summary.data through a null-safe chain, so
                            // it is null when either of those objects is absent.
                            bundle.putString("match_type", json.optJSONObject("summary")?.optJSONObject("data")?.optString("match_type"))
                            bundle.putString("filter_data_list", json.optJSONObject("best_performances").toString())
                            adapter!!.addFragment(StoryBestPerformerFragment(), bundle, "")
                        }
                        if (json.optJSONObject("badges") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putBoolean("my_badges", true)
                            bundle.putString("filter_data_list", json.optJSONObject("badges").toString())
                            adapter!!.addFragment(StoryMatchHighlightsFragment(), bundle, "")
                        }
                        if (json.optJSONObject("award") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putString("filter_data_list", json.optJSONObject("award").toString())
                            adapter!!.addFragment(StoryMatchAwardFragment(), bundle, "")
                        }
                        if (json.optJSONObject("quick_insights_statements") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putBoolean("extra_is_official", false)
                            bundle.putString("filter_data_list", json.optJSONObject("quick_insights_statements").toString())
                            adapter!!.addFragment(QuickInsightsFragment(), bundle, "")
                        }
                        if (json.optJSONObject("moment_of_match") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putBoolean("my_badges", false)
                            bundle.putString("filter_data_list", json.optJSONObject("moment_of_match").toString())
                            adapter!!.addFragment(StoryMatchHighlightsFragment(), bundle, "")
                        }
                        if (json.optJSONObject("match_official") != null) {
                            val bundle = Bundle()
                            bundle.putInt("match_id", typeId)
                            bundle.putString("filter_data_list", json.optJSONObject("match_official").toString())
                            bundle.putBoolean("extra_is_official", true)
                            adapter!!.addFragment(QuickInsightsFragment(), bundle, "")
                        }
                        // The pager is only set up when the response has a JSON body. If that body
                        // is missing, no pages or progress bars are started; if parsing throws, the
                        // story closes.
                        setupPager()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (activity as StoryDetailActivityKt).closeStory()
                } catch (e: Exception) {
                    e.printStackTrace()
                    (activity as StoryDetailActivityKt).closeStory()
                }
            }
        })
    }

    private fun loadArguments() {
        // The story comes from the fragment arguments, but the saved flag comes from the host
        // activity's intent.
        story = arguments?.getParcelable("extra_story")
        isSaveStory = requireActivity().intent.getBooleanExtra("extra_is_save_story", false)
        storyData = story?.data
        // The fetch starts before setupTouchListeners runs. The reply comes later, so the touch
        // areas are wired before any pages exist.
        fetchStories()
    }

    /**
     * With 3 pages, leaving index 2 makes ++currentIndex equal 3, which matches count, so the
     * index wraps to 0. With a null adapter the comparison is always false.
     */
    override fun onNext() {
        //Call when finish current story and start next story
        if (++currentIndex == adapter?.count) this.currentIndex = 0
        // Changing the pager item fires onPageSelected, and that binds the new page through
        // showPage.
        binding?.viewPager?.setCurrentItem(currentIndex)
    }

    /**
     * Binds a page only when the adapter already holds it and it is attached to an activity. Each
     * page type receives the same four values through its own method name.
     */
    private fun showPage(position: Int) {
        println(" position $position")
        val fragment = adapter?.getFragment(position)
        if (fragment != null && fragment.activity != null) {
            if (fragment is StoryMatchSummaryFragment) {
                fragment.updateLikeState(saveStatus, hashCode, bottomText, totalViews)
            } else if (fragment is StoryBestPerformerFragment) {
                fragment.setLikeState(saveStatus, hashCode, bottomText, totalViews)
            } else if (fragment is StoryMatchHighlightsFragment) {
                fragment.bindHeader(saveStatus, hashCode, bottomText, totalViews)
            } else if (fragment is QuickInsightsFragment) {
                fragment.bindInsightItem(saveStatus, hashCode, bottomText, totalViews)
            } else if (fragment is StoryMatchAwardFragment) {
                fragment.setLikeInfo(saveStatus, hashCode, bottomText, totalViews)
            }
        }
    }


    /**
     * The action is chosen from the current saveStatus. The local value changes only after a reply
     * with no error; on error it is only logged and stays as it was.
     */
    fun toggleSaveStory() {
        val call = NorviRex.apiClient.saveStory(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().accessToken2,
                storyId,
                if (saveStatus == 1) "unsave" else "save"
        )
        ApiClient.enqueue("like-unlike-post", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (!isAdded) {
                    return
                }

                if (error != null) {
                    Logger.log("err $error")
                    return

                }
                try {
                    Logger.log("save story response$response")
                    saveStatus = if (saveStatus == 1) 0 else 1
                    // Rebinds the visible page so it shows the new save state.
                    binding?.viewPager?.currentItem?.let { showPage(it) }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onPrev() {
        // Going back from page 0 stays on page 0.
        if (--currentIndex < 0) currentIndex = 0
        binding?.viewPager?.setCurrentItem(currentIndex)
    }

    override fun onComplete() {
        (activity as StoryDetailActivityKt).onComplete()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        binding = ActivityStoryCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is normally already null after onDestroyView, in which case this call does
        // nothing.
        binding?.storiesProgressView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.storiesProgressView?.destroy()
        // Clearing the binding makes later callbacks, such as a late network reply or the delayed
        // start, skip their view work through the null-safe calls.
        binding = null
    }

    /**
     * Calls pause() while the fragment is paused, and onResume calls resume() again.
     */
    override fun onPause() {
        super.onPause()
        binding?.storiesProgressView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.storiesProgressView?.resume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        setupTouchListeners()
    }

    /**
     * Paging is turned off, so only the bar callbacks and the touch areas change pages. Each
     * segment lasts 10000 ms.
     */
    private fun setupPager() {
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.clipToPadding = false
        binding?.viewPager?.setPagingEnabled(false)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })

        adapter?.let { binding?.storiesProgressView?.setStoriesCount(it.count) }
        binding?.storiesProgressView?.setStoryDuration(10000L)
        binding?.storiesProgressView?.setStoriesListener(this)
        binding?.viewPager?.setOnTouchListener(touchListener)

        // startStories runs 500 ms later on the handler of the thread that called setupPager.
        Handler().postDelayed({ startStories() }, 500L)
    }

    /**
     * Restarts the bar at currentIndex and moves the pager to the same page, so a paused story
     * continues where it stopped instead of from 0.
     */
    fun resumeAt() {
        // jump to currentIndex and set progress bars
        binding?.storiesProgressView?.startStories(currentIndex)
        binding?.viewPager?.setCurrentItem(currentIndex)
    }
}
