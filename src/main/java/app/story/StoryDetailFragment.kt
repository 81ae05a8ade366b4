/*
 * Runs a full-screen story viewer for one StoryHome. It reads that story from the arguments,
 * fetches its story list from the API, and fills a ViewPager with one child fragment per story,
 * picked by typeCode. A StoriesProgressView times each page and calls back onNext, onPrev and
 * onComplete, which move storyIndex and the pager. Tap areas, holds and pull-downs reverse, skip,
 * pause or resume that timer. The stories array is the shared state: refreshPage reads each page's
 * save flag from it and toggleSave writes the flag back after the server confirms.
 */
package app.story

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityStoryCommonBinding
import app.helpers.AppUtils
import adapters.StoryPagerAdapter
import logging.Logger
import com.norvirex.android.view.PullDownLayout
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.StoryHome
import com.norvirex.norvirex.story.StoryDetailActivityKt
import com.norvirex.gpl.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teresaholfeld.stories.StoriesProgressView
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import com.norvirex.norvirex.model.StoryDetailCommon

class StoryDetailFragment : Fragment(), StoriesProgressView.StoriesListener {

    /**
     * Set from the "extra_story" argument in readArguments. Most methods below dereference it with
     * !!, so it must be present before loadStories runs.
     */
    var storyHome: StoryHome? = null
    /**
     * Read from the host activity's intent, not from the fragment arguments. It selects which
     * detail endpoint loadStories calls.
     */
    private var isSaveStory: Boolean = false
    var binding: ActivityStoryCommonBinding? = null
    var pagerAdapter: StoryPagerAdapter? = null
    /**
     * Index of the page the progress view is on. Only onNext and onPrev change it, and
     * restorePagerPosition reads it.
     */
    private var storyIndex = 0
    private var gestureDetector: GestureDetector? = null
    private var storyData: String? = ""
    // The loaded stories, one a page: each keeps its own "_id" and "is_story_save".
    private var stories: JSONArray? = null

    /**
     * A single space, not an empty string. getSpacer and getShareTextSuffix both return it.
     */
    val blankLabel: String
        get() = " "

    /** What the pages append to their share text. */
    fun getSpacer(): String = blankLabel

    fun getShareTextSuffix(): String = blankLabel

    /**
     * Delegates entirely to toggleSave, so it acts on whichever page the pager currently shows.
     */
    fun onHighlightsClicked() = toggleSave()

    /**
     * Attached to the pager itself in setupPager. Holding a finger down pauses the timer and
     * lifting it resumes. Other actions such as MOVE return false and are not consumed.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            Logger.log("event " + event.action)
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
     * readArguments starts the network load, and setupListeners wires the touch areas on the
     * binding inflated in onCreateView. Both run before any response can fill the pager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupListeners()
    }

    /**
     * Only a single tap up is reported as handled. Every other gesture falls through to the raw
     * DOWN/UP handling in the touch listeners.
     */
    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Loads the animation resource resId and runs it on target. The final visibility is applied
     * only when the animation ends.
     */
    fun animateView(target: View, resId: Int, visible: Boolean) {

        val scaleDown = AnimationUtils.loadAnimation(
            activity,
            resId
        )
        scaleDown.setAnimationListener(AnimationVisibilityListener(target, visible))

        target.startAnimation(scaleDown)

    }

    /**
     * For visible = false the view stays on screen for the whole animation and becomes GONE only
     * at its end.
     */
    class AnimationVisibilityListener(
        private val target: View,
        private val visible: Boolean
    ) : Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation) {
            this.target.visibility = if (this.visible) View.VISIBLE else View.GONE
        }

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private fun setupListeners() {
        gestureDetector = GestureDetector(activity, TapGestureListener())
        // The gesture detector sees each event first. Its onDown returns false, so on a quick tap
        // the DOWN still reaches the else branch and runs pause(). The UP then reports a tap and runs
        // reverse() instead of resume(). A hold or a drag ends with resume().
        binding?.leftTouchArea?.setOnTouchListener { v, event ->
            val didTap = gestureDetector?.onTouchEvent(event)!!
            if (didTap) {
                binding?.storiesProgressView?.reverse()
                true
            } else {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        binding?.storiesProgressView?.pause()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_UP -> {

                        binding?.storiesProgressView?.resume()
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        // Mirrors the left area: a tap calls skip(), and a hold pauses until release.
        binding?.rightTouchArea?.setOnTouchListener { v, event ->
            val didTap = gestureDetector?.onTouchEvent(event)!!
            if (didTap) {
                binding?.storiesProgressView?.skip()
                true
            } else {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        binding?.storiesProgressView?.pause()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_UP -> {

                        binding?.storiesProgressView?.resume()
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }



        // The share row appears only after the Lottie animation finishes. It is made visible first
        // so that its slide-in animation can be seen.
        binding?.lottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding?.rtlShare?.visibility = View.VISIBLE
                animateView(
                    binding?.rtlShare!!,
                    R.anim.item_animation_from_bottom,
                    true
                )
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })


        binding?.pullDownLayout?.setCallback(object : PullDownLayout.PullDownCallback {
            override fun onPullStart() {
                // Follows the same pause()/resume() pairing as touch down and up.
                binding?.storiesProgressView?.pause()
            }

            override fun onPullProgress(rawProgress: Float) {}

            override fun onPullEnd() {
                binding?.storiesProgressView?.resume()
            }

            // Closing a story is left to the host activity. The cast requires that activity to be
            // a StoryDetailActivityKt.
            override fun onDismiss() {
                (activity as StoryDetailActivityKt).closeStory()
            }
        })
    }


    /**
     * The binding is kept until onDestroyView sets it to null, so every access in this class goes
     * through a safe call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityStoryCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Chooses the page fragment for the generic story types by typeCode: 1 gives an image, 2 a
     * video, 3 a quiz card, and 8 through 20 text.
     */
    private fun createContentFragment(): Fragment? {
        if (storyHome!!.typeCode == 1) {
            return StoryImageFragment()
        } else if (storyHome!!.typeCode == 2) {
            return StoryVideoFragment()
        } else if (storyHome!!.typeCode == 3) {
            return StoryQuizCardFragment()
        } else if (storyHome!!.typeCode >= 8 && storyHome!!.typeCode < 21) {
            // The upper bound is exclusive, so typeCode 20 gets StoryTextFragment and typeCode 21
            // falls through to null.
            return StoryTextFragment()
        }
        // Any other code returns null. In loadStories the !! at addFragment then throws, and the
        // generic catch closes the story.
        return null
    }

    /**
     * Builds one of two requests, enqueues it, and on success turns each element of the returned
     * array into one pager page. It then calls setupPager.
     */
    private fun loadStories() {
        var call: Call<JsonObject>? = null
        if (isSaveStory) {
            call = NorviRex.apiClient.getSaveStoryDetail(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().accessToken2,
                storyHome!!.id
            )
        } else {
            // A missing typeId is sent as -1.
            call = NorviRex.apiClient.getStoryDetail(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().accessToken2, storyHome!!.typeCode, storyHome?.typeId ?: -1
            )
        }
        ApiClient.enqueue("get_stories",
            call,
            object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                    // The response can arrive after the fragment is detached. This check stops
                    // activity or childFragmentManager from being used then.
                    if (!isAdded) {
                        return
                    }
                    if (error != null) {
                        Logger.log("err $error")
                        // Type 30 stories end the activity with RESULT_CANCELED and show no
                        // message. Every other type shows the server message and then closes.
                        if (storyHome?.typeCode == 30) {
                            val returnIntent = Intent()
                            activity?.setResult(Activity.RESULT_CANCELED, returnIntent)
                            activity?.finish()
                        } else {
                            AppUtils.showMessage(activity, error.message, 1, true)
                            (activity as StoryDetailActivityKt).closeStory()
                        }
                        return
                    }

                    Logger.log("stories detail response $response")
                    try {
                        val gson = Gson()
                        val storiesObject = response!!.jsonArray

                        // A null array builds no pager, so nothing is shown and the story is not
                        // closed.
                        if (storiesObject != null) {
                            pagerAdapter = StoryPagerAdapter(childFragmentManager, 0)
                            stories = storiesObject

                            val arguments = Bundle()
                            val count = storiesObject?.length()
                            // Each array element becomes exactly one page, so the page count
                            // equals the array length. For example, 4 elements give 4 pages.
                            for (i in 0 until count!!) {
                                // Special types pass the raw JSON of their element as
                                // "filter_data_list". Types 23–29 also pass the StoryHome itself.
                                if (storyHome!!.typeCode == 6) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    pagerAdapter!!.addFragment(
                                        StoryDailyTopPerformerFragment(),
                                        arguments, ""
                                    )
                                } else if (storyHome!!.typeCode == 22) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    pagerAdapter!!.addFragment(
                                        StoryLastWeekPerformanceFragmentKt(),
                                        arguments, ""
                                    )
                                } else if (storyHome!!.typeCode >= 23 && storyHome!!.typeCode < 26) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    arguments.putParcelable("extra_story", storyHome)

                                    pagerAdapter!!.addFragment(StoryTypeFragment(), arguments, "")
                                } else if (storyHome!!.typeCode >= 26 && storyHome!!.typeCode < 28) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    arguments.putParcelable("extra_story", storyHome)
                                    pagerAdapter!!.addFragment(StoryTableTopperAndGlobalLeaderboardFragment(), arguments, "")
                                } else if (storyHome!!.typeCode >= 28 && storyHome!!.typeCode < 30) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    arguments.putParcelable("extra_story", storyHome)
                                    pagerAdapter!!.addFragment(StoryPollFragment(), arguments, "")
                                } else if (storyHome!!.typeCode == 30) {
                                    val arguments = Bundle()
                                    arguments.putString(
                                        "filter_data_list",
                                        storiesObject!!.optJSONObject(i).toString()
                                    )
                                    pagerAdapter!!.addFragment(StoryAwardFragment(), arguments, "")
                                } else {
                                    // Every typeCode not matched above is parsed into
                                    // StoryDetailCommon with Gson. The page fragment is then
                                    // chosen by createContentFragment.
                                    val storyDetail = gson.fromJson(
                                        storiesObject!!.optJSONObject(i).toString(),
                                        StoryDetailCommon::class.java
                                    )

                                    val arguments = Bundle()
                                    arguments.putParcelable("extra_story_detail", storyDetail)
                                    val currentFrag = createContentFragment()
                                    pagerAdapter!!.addFragment(currentFrag!!, arguments, "")
                                }
                            }

                            // The pager, progress count and timer are set up only after all pages
                            // have been added.
                            setupPager()
                        }
                    } catch (e: JSONException) {
                        // A parse failure logs and closes the story. The user sees no
                        // message.
                        e.printStackTrace()
                        (activity as StoryDetailActivityKt).closeStory()
                    } catch (e: Exception) {
                        // Catches everything else raised while building pages, including the !!
                        // failures, and closes the story the same way.
                        e.printStackTrace()
                        (activity as StoryDetailActivityKt).closeStory()
                    }
                }
            })
    }

    /**
     * Runs from onViewCreated, so requireActivity() has a host here.
     */
    private fun readArguments() {
        var arguments: Bundle? = arguments
        storyHome = arguments?.getParcelable("extra_story")
        isSaveStory = requireActivity().intent.getBooleanExtra("extra_is_save_story", false)
        storyData = storyHome?.getData()

        loadStories()
    }

    /**
     * Called 500 ms after setupPager. It checks isAdded again because the fragment may have been
     * removed during that delay.
     */
    private fun startFirstStory() {
        if (isAdded) {
            refreshPage(0)
            if (activity is StoryDetailActivityKt) {
                (activity as StoryDetailActivityKt).onStoriesLoaded()
            }
        }
    }

    private fun setupPager() {
        binding?.viewPager?.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.clipToPadding = false

        // Page changes are driven by storyIndex through setCurrentItem in onNext() and onPrev().
        binding?.viewPager?.setPagingEnabled(false)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                refreshPage(position)
            }

        })
        // One progress segment per page. It is skipped if no adapter was built.
        pagerAdapter?.let { binding?.storiesProgressView?.setStoriesCount(it.count) }
        // Each story lasts 10 × 1000 = 10000 ms.
        binding?.storiesProgressView?.setStoryDuration((10 * 1000).toLong())
        binding?.storiesProgressView?.setStoriesListener(this)
        binding?.viewPager?.setOnTouchListener(touchListener)

        val handler = Handler()
        // Handler() binds to the looper of the calling thread. The first page is refreshed half a
        // second after the pager is attached.
        handler.postDelayed(Runnable { startFirstStory() }, 500)

    }

    /**
     * Restarts the progress bar at storyIndex and moves the pager to match. It does nothing if the
     * fragment is detached.
     */
    fun restorePagerPosition() {
        if (!isAdded) return
        binding?.storiesProgressView?.startStories(storyIndex)
        binding?.viewPager?.currentItem = storyIndex
    }

    /**
     * Called when a page is selected, for page 0 at start, and after a save succeeds.
     */
    private fun refreshPage(position: Int) {
        println(" position $position")
        // Each page type receives its own story's save status through its own method. Other page
        // types are left untouched.
        val likeStatus = stories?.optJSONObject(position)?.optInt("is_story_save") ?: 0
        val currentFrag = pagerAdapter?.getFragment(position)
        // For example, if element 2 has "is_story_save" 1, its StoryDailyTopPerformerFragment gets
        // updateSaveIcon(1).
        if (currentFrag is StoryDailyTopPerformerFragment) {
            currentFrag.updateSaveIcon(likeStatus)
        } else if (currentFrag is StoryLastWeekPerformanceFragmentKt) {
            currentFrag?.updateLikeStatus(likeStatus)
        } else if (currentFrag is StoryTableTopperAndGlobalLeaderboardFragment) {
            currentFrag?.setHeartIcon(likeStatus)
        } else if (currentFrag is StoryPollFragment) {
            // Only the poll page also receives its own position.
            currentFrag?.updatePoll(position, likeStatus)
        } else if (currentFrag is StoryTypeFragment) {
            currentFrag.updateSaveIcon(likeStatus)
        }
    }

    /**
     * A timed-out segment or a right-area skip moves the pager forward. The page change then
     * triggers refreshPage through onPageSelected.
     */
    override fun onNext() {
        Logger.log("onNext")
        // With 3 pages and storyIndex at 2, it becomes 3, equals the count, and wraps to 0. If
        // pagerAdapter is null the comparison is false and no wrap happens.
        storyIndex += 1
        // Cycle around if it reaches the last
        if (storyIndex == pagerAdapter?.let { it.count }) storyIndex = 0
        binding?.viewPager?.setCurrentItem(storyIndex)
    }

    override fun onPrev() {
        Logger.log("onPrev")
        storyIndex -= 1
        // Clamped, so onPrev on the first page stays on page 0 and never wraps to the last page.
        if (storyIndex < 0) storyIndex = 0
        binding?.viewPager?.setCurrentItem(storyIndex)
    }

    /**
     * Completion is handed to the host activity, which is cast to StoryDetailActivityKt.
     */
    override fun onComplete() {
        Logger.log("single complete")
        (activity as StoryDetailActivityKt).onComplete()
    }

    /**
     * Sends "unsave" when the current page's story is saved and "save" otherwise. Its status is
     * flipped only after a successful response, so an error leaves the local state unchanged.
     */
    fun toggleSave() {
        // Acts on the page the pager shows, which can differ from storyIndex after
        // restorePagerPosition or a wrap.
        val page = binding?.viewPager?.currentItem ?: 0
        // Sends no request when there are no stories or no element at that page.
        val story = stories?.optJSONObject(page) ?: return
        val likeStatus = story.optInt("is_story_save")
        // The story is identified by its own "_id". likeStatus is read before the request and
        // captured for the callback.
        ApiClient.enqueue("like-unlike-post", NorviRex.apiClient.saveStory(AppUtils.getAccessToken(activity),
            NorviRex.getInstance().accessToken2, story.optString("_id"), if(likeStatus == 1) "unsave" else "save"),
            object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                    if (!isAdded) {
                        return
                    }
                    if (error != null) {
                        Logger.log("err $error")
                        return
                    }
                    try {
                        Logger.log("save story response" + response)
                        // Writes the opposite of the captured status into the shared JSONObject.
                        // For example, 1 becomes 0 after "unsave", so later refreshPage calls read
                        // the new value.
                        story.put("is_story_save", if (likeStatus == 1) 0 else 1)
                        // Only the saved page is told about the new status. Other pages pick up
                        // theirs through refreshPage when they are selected.
                        refreshPage(page)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }


    /**
     * After onDestroyView has run, binding is null here and this call does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.storiesProgressView?.destroy()
    }

    /**
     * The progress view is destroyed before the binding is dropped, so its timer stops with the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.storiesProgressView?.destroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the resume() call in onResume.
        binding?.storiesProgressView?.pause()
    }

    /**
     * Also resumes on the first onResume, before setupPager has set a story count.
     */
    override fun onResume() {
        super.onResume()

        Logger.log("onResume")

        binding?.storiesProgressView?.resume()
    }
}
