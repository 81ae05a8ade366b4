/*
 * Runs a full-screen story viewer. It reads a StoryHome and a save-story flag from the launching
 * intent, and on the first onPostResume it fetches that story's entries. It then builds one page
 * fragment per entry and shows them in a ViewPager that cannot be swiped, with a
 * StoriesProgressView timer driving the pages. The progress view's onNext and onPrev callbacks
 * move the pager through currentPosition, and finishing the last story closes the activity. Left
 * and right touch areas pause the timer while held, resume it on release, and on a tap step back
 * or skip. binding must be set in onCreate before any listener or lifecycle method runs, and
 * storyHome must be set before the first resume.
 */
package com.norvirex.norvirex.story;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.ActivityStoryCommonBinding;
import app.story.StoryDailyTopPerformerFragment;
import app.story.StoryImageFragment;
import app.story.StoryQuizCardFragment;
import app.story.StoryVideoFragment;

import com.norvirex.android.view.PullDownLayout.PullDownCallback;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ScreenCaptureActivity;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.StoryHome;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teresaholfeld.stories.StoriesProgressView;

import app.api.ApiCallback;
import app.api.ApiClient;

import adapters.StoryPagerAdapter;

import app.helpers.AppUtils;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

import java.util.Objects;

import retrofit2.Call;

import com.norvirex.norvirex.model.StoryDetailCommon;

public final class StoryCommonActivityKt extends ScreenCaptureActivity implements StoriesProgressView.StoriesListener {

    /**
     * Set from the intent extra "extra_story". Its id, type code and type id choose the request
     * and the fragment type, and fetchStories and createFragmentForType read it directly.
     */
    @Nullable public StoryHome storyHome;

    /**
     * Stays null until the first response with an entry array arrives. Each such response replaces
     * it with a new adapter.
     */
    @Nullable public StoryPagerAdapter pagerAdapter;
    @Nullable public GestureDetector gestureDetector;

    /**
     * Index of the shown page. onPrev clamps it at 0, and onNext wraps it back to 0 once it
     * reaches the page count.
     */
    public int currentPosition = 0;

    /**
     * When true the story is fetched by its id from the saved-story endpoint, not by type code and
     * type id.
     */
    public boolean isSaveStory;
    /**
     * Saved flag of the last type 6 entry read. updateFragmentAt falls back to it for positions
     * that have no entry in savedStates.
     */
    public int storySaved;
    /**
     * Maps each page position to that entry's "is_story_save" value. It is filled only for type
     * code 6.
     */
    private final SparseIntArray savedStates = new SparseIntArray();
    /**
     * Makes fetchStories run on the first onPostResume only, not on every later return to the
     * foreground.
     */
    public boolean started;
    /**
     * Holds the "_id" of the last type 6 entry read, and stays empty until one is read.
     */
    @NotNull
    public String storyId = "";

    @NotNull
    public ActivityStoryCommonBinding binding;

   // --- onCreate ---
    @Override public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so no view exists yet.
        lockOrientation();
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackActivity(this);
        ActivityStoryCommonBinding inflate = ActivityStoryCommonBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(binding.getRoot());
        // Window flag added once for the life of the activity.
        this.getWindow().addFlags(128);
        // Fills storyHome and isSaveStory. Fetching waits until onPostResume.
        this.readIntentExtras();
        this.setupListeners();
    } // --- onCreate ---

    // --- lockOrientation ---
    public final void lockOrientation() {
        try {
            // API level 26 requests -1 and every other level requests 1. An exception is only
            // printed, and onCreate goes on.
            this.setRequestedOrientation(Build.VERSION.SDK_INT == 26 ? -1 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // --- lockOrientation ---

    // --- readIntentExtras ---
    public final void readIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        // With no extras at all, storyHome stays null.
        StoryHome home = extras != null ? (StoryHome) extras.getParcelable("extra_story") : null;
        this.storyHome = home;
        // Defaults to false when absent, which selects the getStoryDetail request.
        this.isSaveStory = this.getIntent().getBooleanExtra("extra_is_save_story", false);
    } // --- readIntentExtras ---

    // --- setupListeners ---
    public final void setupListeners() {
        // The listener answers true only on a single tap up, so onTouchEvent reports a completed
        // tap rather than a press or a plain release.
        this.gestureDetector = new GestureDetector(this, new SingleTapGestureListener());

        binding.rightTouchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
                // On a quick tap the press returns false from the detector and pauses the timer;
                // the release is then seen as a tap and calls skip instead of resume.
                Boolean handled = gestureDetector != null ? gestureDetector.onTouchEvent(event) : null;
                if (handled) {
                    binding.storiesProgressView.skip();
                    return true;
                }

                Integer action = event != null ? event.getAction() : null;
                // Action 0 pauses and action 1 resumes. Any other action returns false, so the
                // event is not consumed.
                if (action == null || action != 0) {
                    if (action != null && action == 1) {
                        binding.storiesProgressView.resume();
                        return true;
                    }

                    return false;
                } else {
                    binding.storiesProgressView.pause();
                    return true;
                }
            }
        });

        // Same handling as the right area, except that a tap calls reverse to go to the previous
        // story.
        binding.leftTouchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
                Boolean handled = gestureDetector != null ? gestureDetector.onTouchEvent(event) : null;
                if (handled) {
                    binding.storiesProgressView.reverse();
                    return true;
                }

                Integer action = event != null ? event.getAction() : null;
                if (action == null || action != 0) {
                    if (action != null && action == 1) {
                        binding.storiesProgressView.resume();
                        return true;
                    }

                    return false;
                } else {
                    binding.storiesProgressView.pause();
                    return true;
                }
            }
        });

        binding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Made visible before the slide so the row is drawn while it moves.
                // VisibilityAnimationListener sets VISIBLE again when the slide ends.
                binding.rtlShare.setVisibility(View.VISIBLE);
                LinearLayout rtlShare = binding.rtlShare;
                animateView(rtlShare, R.anim.item_animation_from_bottom, true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });

        // Starting a pull pauses the timer, cancelling it resumes, and finishing it closes the
        // viewer the same way back does.
        binding.pullDownLayout.setCallback(new PullDownCallback() {
            @Override
            public void onPullStart() {
                if (binding.storiesProgressView != null) {
                    binding.storiesProgressView.pause();
                }
            }

            @Override
            public void onPull(float v) {
            }

            @Override
            public void onPullCancel() {
                if (binding.storiesProgressView != null) {
                    binding.storiesProgressView.resume();
                }
            }

            @Override
            public void onPullComplete() {
                AppUtils.finishActivity(StoryCommonActivityKt.this);
            }
        });
    } // --- setupListeners ---

    // --- fetchStories ---
    public final void fetchStories() {
        Call<JsonObject> callForSaveStory;
        // Saved stories are requested by storyHome id; all others by type code and type id.
        if (this.isSaveStory) {
            callForSaveStory = NorviRex.apiClient.getSaveStoryDetail(
                    AppUtils.getAccessToken(this),
                    NorviRex.getInstance().getAccessToken2(),
                    storyHome.getId());
        } else {
            callForSaveStory = NorviRex.apiClient.getStoryDetail(
                    AppUtils.getAccessToken(this),
                    NorviRex.getInstance().getAccessToken2(),
                    storyHome.getTypeCode(),
                    storyHome.getTypeId());
        }

        ApiClient.enqueue("get_stories", callForSaveStory, new ApiCallback() {
            @Override
            public void onResponse(@Nullable ErrorResponse errorResponse, @Nullable BaseResponse baseResponse) {
                // Any error response closes the activity without building pages.
                if (errorResponse != null) {
                    Logger.log("err " + errorResponse);
                    StoryCommonActivityKt.this.finish();
                    return;
                }
                Logger.log("stories detail response " + baseResponse);

                try {
                    Gson gson = new Gson();
                    JSONArray jArray = baseResponse.getJsonArray();
                    // When the response has no array, nothing is built and the activity stays open
                    // with an empty pager.
                    if (jArray != null) {
                        setPagerAdapter(new StoryPagerAdapter(getSupportFragmentManager(), 0));
                        Bundle args = new Bundle();

                        int i = 0;
                        for(int length = jArray.length(); i < length; ++i) {
                            // Type 6 entries go to the page as their raw JSON string. Other types
                            // are parsed by Gson into StoryDetailCommon and passed as a
                            // parcelable.
                            if (storyHome.getTypeCode() == 6) {
                                Bundle parameters = new Bundle();
                                storyId = jArray.optJSONObject(i).optString("_id");
                                storySaved = jArray.optJSONObject(i).optInt("is_story_save");
                                // For example, entries with is_story_save 1 and 0 give savedStates
                                // {0:1, 1:0}, and storySaved ends as 0.
                                savedStates.put(i, storySaved);
                                parameters.putString("filter_data_list", jArray.optJSONObject(i).toString());

                                pagerAdapter.addFragment(new StoryDailyTopPerformerFragment(), parameters, "");
                            } else {
                                StoryDetailCommon detailCommon = gson.fromJson(jArray.optJSONObject(i).toString(), StoryDetailCommon.class);
                                Bundle extras = new Bundle();
                                extras.putParcelable("extra_story_detail", detailCommon);
                                // requireNonNull throws for type codes other than 1 to 3. The
                                // catch below then closes the activity.
                                pagerAdapter.addFragment(Objects.requireNonNull(createFragmentForType()), extras, "");
                            }

                        }

                        // Runs after all pages are added, so the pager and the progress segments
                        // see the same count.
                        setupViewPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StoryCommonActivityKt.this.finish();
                }
            }
        });
    } // --- fetchStories ---

    // --- createFragmentForType ---
    public final Fragment createFragmentForType() {
        // Type code 1 gives an image page, 2 a video page and 3 a quiz card; any other code gives
        // null.
        if (storyHome.getTypeCode() == 1) {
            return new StoryImageFragment();
        } else if (storyHome.getTypeCode() == 2) {
            return new StoryVideoFragment();
        } else {
            return storyHome.getTypeCode() == 3 ? new StoryQuizCardFragment() : null;
        }
    } // --- createFragmentForType ---

    // --- onResume ---
    @Override public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // Continues the timer from where onPause stopped it.
        if (binding.storiesProgressView != null) {
            binding.storiesProgressView.resume();
        }

    } // --- onResume ---

    // --- onPostResume ---
    @Override public void onPostResume() {
        super.onPostResume();
        Logger.log("onPostResume");
        // onPostResume runs on every resume, so this flag limits the fetch to the first one.
        if (!this.started) {
            this.started = true;
            this.fetchStories();
        }

    } // --- onPostResume ---

    // --- onPause ---
    @Override public void onPause() {
        super.onPause();

        if (binding.storiesProgressView != null) {
            // Stops the timer while the activity is in the background.
            binding.storiesProgressView.pause();
        }

    } // --- onPause ---

    // --- onDestroy ---
    @Override public void onDestroy() {
        super.onDestroy();

        if (binding.storiesProgressView != null) {
            // Releases the progress view's timer when the activity is destroyed.
            binding.storiesProgressView.destroy();
        }

    } // --- onDestroy ---

    @Override public void onBackPressed() {
        // Back closes the viewer the same way a finished pull-down or the last story does.
        AppUtils.finishActivity(this);
    }

    @Override public void onComplete() {
        // Called by the progress view after the last segment's timer runs out.
        AppUtils.finishActivity(this);
    }

    // --- onPrev ---
    @Override public void onPrev() {
        // At page 0 a previous-story call stays on page 0.
        --this.currentPosition;
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        binding.viewPager.setCurrentItem(currentPosition);
    } // --- onPrev ---


    // --- onNext ---
    @Override public void onNext() {
        // For example, with 3 pages onNext moves from 2 to 3, which equals the count, so it wraps
        // to 0. With no adapter there is no wrap.
        ++this.currentPosition;
        boolean reachedEnd;
        if (pagerAdapter != null) {
            reachedEnd = this.currentPosition == pagerAdapter.getCount();
        } else {
            reachedEnd = false;
        }

        if (reachedEnd) {
            this.currentPosition = 0;
        }

        binding.viewPager.setCurrentItem(currentPosition);
    } // --- onNext ---

    // --- setupViewPager ---
    public final void setupViewPager() {
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeping every page alive lets getFragment find any page when it is selected.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setClipToPadding(false);
        // With paging off, only onNext and onPrev change the page.
        binding.viewPager.setPagingEnabled(false);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //update save icon
                updateFragmentAt(position);
            }

        });

        if (pagerAdapter != null) {
            int number = pagerAdapter.getCount();
            // Gives the progress view one segment per page.
            binding.storiesProgressView.setStoriesCount(number);
        }

        // Each story runs for 10000 ms before onNext is called.
        binding.storiesProgressView.setStoryDuration(10000L);
        binding.storiesProgressView.setStoriesListener(this);
        binding.storiesProgressView.startStories();

        // Touches that reach the pager itself also pause the timer on press and resume it on
        // release.
        binding.viewPager.setOnTouchListener(touchListener);
        Handler handler = new Handler();
        // Refreshes page 0 500 ms later through a Handler on the current thread's looper, separate
        // from any page-change event.
        handler.postDelayed(() -> {
            startAtFirstPage();
        }, 500L);

    } // --- setupViewPager ---

    // --- startAtFirstPage ---
    private void startAtFirstPage() {
        updateFragmentAt(0);
    } // --- startAtFirstPage ---

    // --- updateFragmentAt ---
    public final void updateFragmentAt(int position) {
        // Only StoryDailyTopPerformerFragment pages are updated. Other fragment types, or no
        // fragment at that position, do nothing.
        Fragment currentFragment = null;

        String message = " position " + position;
        System.out.println(message);
        if (pagerAdapter != null) {
            currentFragment = pagerAdapter.getFragment(position);
        }

        if (currentFragment instanceof StoryDailyTopPerformerFragment) {
            StoryDailyTopPerformerFragment fragment = (StoryDailyTopPerformerFragment) currentFragment;
            // Each daily top performer page gets the saved value of its own entry.
            fragment.updateSaveIcon(savedStates.get(position, storySaved));
        }

    } // --- updateFragmentAt ---

    /**
     * Action 0 pauses and action 1 resumes; there is no tap detection here. Any other action is
     * left unconsumed.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
            Logger.log("event " + event.getAction());

            switch(event.getAction()) {
                case 0:
                    binding.storiesProgressView.pause();
                    return true;
                case 1:
                    binding.storiesProgressView.resume();
                    return true;
                default:
                    return false;
            }
        }
    };

    // --- animateView ---
    public final void animateView(@NotNull View view, int animation, boolean visible) {
        // Loads the animation resource on each call. The final visibility is set by
        // VisibilityAnimationListener when the animation ends.
        Animation animationObject = AnimationUtils.loadAnimation(this, animation);
        animationObject.setAnimationListener(new VisibilityAnimationListener(view, visible));
        view.startAnimation(animationObject);
    } // --- animateView ---

    public final StoryPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final StoryHome getStoryHome() {
        return storyHome;
    }

    public final void setPagerAdapter(StoryPagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    /**
     * Answers true on a single tap up and keeps the default handling for every other gesture.
     */
    public final class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override public boolean onSingleTapUp(@NonNull MotionEvent event) {
            return true;
        }

    }
}
