/*
 * Shows a paged list of "looking for" posts from the API, filtered by the post type, city id and
 * ground id read from the launching intent. onCreate reads those extras, then setupViews starts
 * the first loadFeed. The first non-empty response creates the adapter, and later pages come
 * through onLoadMoreRequested, which sends the nextPage and datetime of lastResponse. The
 * canLoadMore, isLoading and refreshing flags are shared between the request callback and
 * onLoadMoreRequested, and they decide whether another request may start. Row taps go through
 * showCommentOrContact to either a comment dialog or handleContactAction.
 */
package com.norvirex.norvirex.lookingfor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.chat.ChatActivity
import com.norvirex.norvirex.lookingfor.adapter.LookingForAdapter
import com.norvirex.norvirex.lookingfor.model.LookingFor
import com.google.gson.Gson
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityRelevantLookingForBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import org.json.JSONException

class RelevantLookingForPostListActivityKt : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener, LookingForAdapter.OnLookingForActionListener {
    var lookingForAdapter: LookingForAdapter? = null
    /**
     * Starts false, so the first loadFeed shows the full-screen progress bar. loadFeed clears it
     * for the length of a request, and the callback sets it true again.
     */
    private var canLoadMore = false
    /**
     * Set only by successful responses. Its page data supplies the next request's parameters and
     * the end-of-list checks, and an error keeps the previous value.
     */
    private var lastResponse: BaseResponse? = null
    private var isLoading = false
    var refreshing = false
    /**
     * Set after a reload triggered by onActivityResult. onBackPressed reads it to decide whether
     * to return RESULT_OK.
     */
    private var hasResultChanged = false
    /**
     * onActivityResult reloads only for results carrying this code together with RESULT_OK.
     */
    private val requestCode = 3
    private lateinit var binding: ActivityRelevantLookingForBinding
    /**
     * Handed to the adapter when it is created and reset on refresh. Its size decides whether the
     * empty view is shown.
     */
    var lookingForList = ArrayList<LookingFor>()
    /**
     * These three filters become null when the intent lacks the extra, and they are forwarded to
     * the API unchanged.
     */
    private var postType: String? = ""
    private var cityId: String? = ""
    private var groundId: String? = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelevantLookingForBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.relevent_posts)
        postType = intent.extras?.getString("extra_post_type")
        cityId = intent.extras?.getString("city_id")
        groundId = intent.extras?.getString("extra_ground_id")
        setupViews()
        setupItemClicks()
    }

    /**
     * Null pageNo and timestamp request the first page, and load-more passes the values from
     * lastResponse.page. Each request asks for 12 items.
     */
    fun loadFeed(pageNo: Long?, timestamp: Long?) {
        // The progress bar appears only when no earlier page has finished loading. Load-more and
        // refresh calls find canLoadMore true and skip it.
        if (!canLoadMore) {
            binding.progressBar.setVisibility(View.VISIBLE)
        }
        canLoadMore = false
        isLoading = true
        ApiClient.enqueue("getReleventLookingForFeed", NorviRex.apiClient.getRelevantLookingForFeed(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, pageNo, timestamp, 12, postType, cityId, groundId),
            object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                    binding.progressBar.setVisibility(View.GONE)
                    // On error the flags are reset so a retry is possible. Rows already on screen
                    // stay there, and the error text goes to the empty view only when the list is
                    // empty.
                    if (error != null) {
                        canLoadMore = true
                        isLoading = false
                        lookingForAdapter?.loadMoreEnd(true)
                        if (lookingForList.size > 0)
                            return

                        val msg = error.message
                        updateEmptyView(true, msg)
                    } else {
                        lastResponse = baseResponse

                        logging.Logger.d("getReleventLookingForFeed $baseResponse")

                        try {

                            val miniJsonArr = baseResponse!!.jsonArray
                            if (miniJsonArr != null && miniJsonArr.length() > 0) {
                                val gson = Gson()
                                val newFeedList = ArrayList<LookingFor>()
                                for (i in 0 until miniJsonArr.length()) {
                                    val jsonObject = miniJsonArr.getJSONObject(i)
                                    val lookingFor = LookingFor(jsonObject)
                                    // Entries whose itemType is 0 are dropped, so a page of 12
                                    // with two such entries adds 10 rows.
                                    if (lookingFor.itemType != 0) {
                                        newFeedList.add(lookingFor)
                                    }
                                }
                                // The adapter is created only by the first non-empty page, so an
                                // empty first page leaves it null and falls through to the empty
                                // view.
                                if (lookingForAdapter == null) {

                                    lookingForList.addAll(newFeedList)
                                    lookingForAdapter = LookingForAdapter(R.layout.item_both_side_swipe, lookingForList)
                                    lookingForAdapter?.setEnableLoadMore(true)
                                    lookingForAdapter?.setActionListener(this@RelevantLookingForPostListActivityKt)
                                    binding.recyclerView.setAdapter(lookingForAdapter)
                                    lookingForAdapter?.setOnLoadMoreListener(this@RelevantLookingForPostListActivityKt, binding.recyclerView)

                                    // A response without page info is treated as the last page.
                                    if (lastResponse?.hasPage()?.not() == true) {
                                        lookingForAdapter?.loadMoreEnd(true)
                                    }

                                } else {
                                    // A refresh replaces the data, while a normal load-more
                                    // appends the page and stops the footer spinner.
                                    if (refreshing) {
                                        lookingForAdapter?.data?.clear()
                                        lookingForList.clear()
                                        lookingForList.addAll(newFeedList)
                                        lookingForAdapter?.setNewData(newFeedList)
                                        lookingForAdapter?.setEnableLoadMore(true)
                                    } else {
                                        lookingForAdapter?.addData(newFeedList)
                                        lookingForAdapter?.loadMoreComplete()
                                    }

                                    // A nextPage of 0 marks the last page, so the load-more footer
                                    // is closed.
                                    if (lastResponse?.hasPage() == true && lastResponse!!.page.nextPage == 0L)
                                        lookingForAdapter?.loadMoreEnd(true)
                                }
                                canLoadMore = true
                                isLoading = false
                                refreshing = false
                            } else {
                                // An empty page during a refresh clears the list. Otherwise it
                                // only ends the current load-more.
                                if (refreshing) {
                                    lookingForList.clear()
                                    lookingForAdapter?.setNewData(ArrayList())
                                } else {
                                    lookingForAdapter?.loadMoreComplete()
                                }
                                canLoadMore = true
                                isLoading = false
                                refreshing = false
                            }

                            // Also reached from the empty-page branch, so a final empty page
                            // closes load-more too.
                            if (lastResponse?.hasPage() == true && lastResponse?.page?.nextPage == 0L)
                                lookingForAdapter?.loadMoreEnd(true)

                            if (lookingForList.size == 0) {
                                updateEmptyView(true, getString(R.string.relevant_blank_stat_msg))
                            } else {
                                updateEmptyView(false, "")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }

            })
    }

    /**
     * Hides the header and filter and adds 6dp side padding and 4dp bottom padding. Without a
     * network, the first load is deferred to the retry action of the no-internet layout.
     */
    private fun setupViews() {
        binding.layoutHeader.setVisibility(View.GONE)
        binding.layoutFilter.setVisibility(View.GONE)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.setPadding(AppUtils.dpToPx(this, 6), 0, AppUtils.dpToPx(this, 6), AppUtils.dpToPx(this, 4))
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet,
                    R.id.layMain) { loadFeed(null, null) }
        } else {
            loadFeed(null, null)
        }

        binding.layoutContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_light))
    }



    /**
     * The share text is built from a string resource that combines the post's share text with a
     * fixed link.
     */
    override fun onShareClick(lookingFor: LookingFor, position: Int) {
        AppUtils.shareIntent(this@RelevantLookingForPostListActivityKt,
                null, "text/plain", "Share via", getString(R.string.share_text_looking_post, lookingFor.getShareText(), "https://app.example/looking-for"), true, lookingFor.getShareType(), lookingFor.getShareId())
    }

    /**
     * The contact type is compared ignoring case, and a null type throws at the !! assertion.
     * "call" dials the country code and mobile joined with no separator, so "+44" and "7700900000"
     * become "tel:+447700900000".
     */
    fun handleContactAction(lookingFor: LookingFor) {
        if (lookingFor.getContactType()!!.equals("call", true)) {
            try {
                val intent1 = Intent(Intent.ACTION_DIAL, Uri.parse(("tel:" + lookingFor.getCountryCode()) + lookingFor.getMobile()))
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent1)
            } catch (e: Exception) {
                e.printStackTrace()
                val updateDialogMsg = getString(R.string.error_device_not_supported)
                showBottomMessage(this@RelevantLookingForPostListActivityKt, updateDialogMsg)
            }
        } else if (lookingFor.getContactType()!!.equals("whatsapp", true)) {
            AppUtils.openWhatsApp(this@RelevantLookingForPostListActivityKt, getString(R.string.looking_for_contact_text), lookingFor.getCountryCode() + lookingFor.getMobile())
        } else if (lookingFor.getContactType()!!.equals("NORVIREX DM", true)) {
            val selectedItem = lookingFor.getPlayerId()
            if (selectedItem != null) {
                selectedItem.toInt()

                val intent = Intent(this@RelevantLookingForPostListActivityKt, ChatActivity::class.java)
                intent.putExtra("playerId", lookingFor.getPlayerId())
                intent.putExtra("isFromSource", "looking_for")
                if (lookingFor.getContactMessage().isNullOrEmpty())
                    intent.putExtra("extra_message", getString(R.string.looking_for_contact_text))
                else
                    intent.putExtra("extra_message", lookingFor.getContactMessage())
                startActivity(intent)
            }
        }
    }


    /**
     * Logged-out users only get the login alert. A post whose playerId equals the current user's
     * id does nothing.
     */
    private fun showCommentOrContact(lookingFor: LookingFor) {
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.norviRexLoginAlert(this)
            return
        }
        val playerId = lookingFor.getPlayerId()
        val user = NorviRex.getInstance().currentUser

        // Own posts are not opened
        if (playerId == null || playerId != user.userId) {
            logging.Logger.d("Comment " + lookingFor.getComment())
            // A post with a comment opens a cancelable dialog carrying the post as a parcelable,
            // and a post without one goes straight to the contact action.
            if (!AppUtils.isEmptyString(lookingFor.getComment())) {
                val fm = supportFragmentManager
                val dg = LookingForDialogFragment.newInstance()
                val bundle = Bundle()
                bundle.putParcelable("extra_looking_data", lookingFor)
                dg.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dg.setArguments(bundle)
                dg.setCancelable(true)
                dg.show(fm, "fragment_alert")

            } else {
                handleContactAction(lookingFor)
            }
        }
    }

    /**
     * A null playerId throws at the !! assertion. After opening the profile, the row at position
     * is rebound.
     */
    override fun onPlayerClick(lookingFor: LookingFor, position: Int) {
        val playerId = lookingFor.getPlayerId()
        AppUtils.openPlayerProfile(this@RelevantLookingForPostListActivityKt, playerId!!, null, null)
        lookingForAdapter?.notifyItemChanged(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // refreshing is set before the call so the callback replaces the list instead of
            // appending to it.
            refreshing = true
            loadFeed(null, null)
            hasResultChanged = true
        }
    }

    /**
     * Finishes through AppUtils.finishType rather than super, after setting RESULT_OK if a reload
     * happened.
     */
    override fun onBackPressed() {
        if (hasResultChanged)
            setResult(Activity.RESULT_OK)
        AppUtils.finishType(this@RelevantLookingForPostListActivityKt)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button goes through onBackPressed so the same result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLoadMoreRequested() {
        logging.Logger.d("onLoadMoreRequested")
        // No request starts while one is running, before any response, or when the last response
        // has no further page.
        if (isLoading || !canLoadMore || lastResponse == null || !lastResponse!!.hasPage() || lastResponse?.page!!.hasNextPage().not()) {
            // After 1.5 seconds the footer is closed, but only if canLoadMore is true, so an
            // in-flight request is not cut off.
            Handler().postDelayed({
                if (canLoadMore)
                    lookingForAdapter?.loadMoreEnd(true)
            }, 1500)
            return
        }

        loadFeed(lastResponse?.page!!.nextPage, lastResponse?.page!!.datetime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling on destroy means no response arrives to touch views of a destroyed
        // activity.
        ApiClient.cancel("getReleventLookingForFeed")
    }

    /**
     * Both whole-row taps and child-view taps look up the post by adapter position. Inactive posts
     * are ignored, and a null isInactive() throws.
     */
    fun setupItemClicks() {
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (lookingForAdapter == null)
                    return
                val lookingFor = lookingForAdapter!!.data[i]
                if (lookingFor.isInactive()!!)
                    return
                showCommentOrContact(lookingFor)
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (lookingForAdapter == null)
                    return
                val lookingFor = lookingForAdapter!!.data[position]
                if (lookingFor.isInactive()!!)
                    return

                // The foreground view and the tap-info text act like a row tap. The player image
                // opens the profile, and the share icon shares the bare share text without the
                // link that onShareClick adds.
                when (view!!.id) {
                    R.id.foregroundView,
                    R.id.tvTapInFo -> showCommentOrContact(lookingFor)

                    R.id.imgPlayer -> {
                        val playerId = lookingFor.getPlayerId()
                        AppUtils.openPlayerProfile(this@RelevantLookingForPostListActivityKt, playerId!!, null,
                            null)
                    }

                    R.id.ivShare ->
                        AppUtils.shareIntent(this@RelevantLookingForPostListActivityKt,
                                null, "text/plain", "Share via", lookingFor.getShareText(), true, lookingFor.getShareType(), lookingFor.getShareId())
                }
            }
        })
    }

    /**
     * Showing stretches the empty view to full height with no margins, a white background and no
     * action button. Hiding only sets it to GONE.
     */
    private fun updateEmptyView(show: Boolean, errorMsg: String) {
        if (show) {
            val layoutParams = binding.emptyView.root.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            binding.emptyView.root.layoutParams = layoutParams

            binding.emptyView.tvTitle.setPadding(AppUtils.dpToPx(this, 25), AppUtils.dpToPx(this, 25), AppUtils.dpToPx(this, 25), 0)
            binding.emptyView.root.setBackgroundResource(R.color.white)
            binding.emptyView.root.setVisibility(View.VISIBLE)
            binding.emptyView.btnAction.setVisibility(View.GONE)
            binding.emptyView.tvTitle.setText(errorMsg)
            binding.emptyView.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
            binding.emptyView.ivImage.setImageResource(R.drawable.relevant_post_blank_stat)

        } else {
            binding.emptyView.root.setVisibility(View.GONE)
        }
    }
}
