/*
 * Lets the user reorder a list of shortcuts that comes from the server, then posts the first four
 * back. onCreate inflates the binding, prepares the list view, starts the fetch and wires the done
 * button. When the response arrives, the fetch callback parses the list into the shortcuts field
 * and builds a PopularShortcutsAdapterKt over that same list object. It then attaches an
 * ItemTouchHelper so rows drag by their ivDrag handle, and schedules a one-time drag tutorial. The
 * done button applies the premium gate and then sends buildRequest's top four entries; a
 * successful save returns RESULT_OK and closes the screen.
 */
package com.norvirex.norvirex.newsfeed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ScreenCaptureActivity;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.ProFeatureDialogFragment;
import com.norvirex.norvirex.model.PopularShortcutModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityPopularShortcutsBinding;
import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;
import app.helpers.PreferenceHelper;
import showcase.ShowcaseListener;
import showcase.ShowcaseSequence;

import logging.Logger;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen for configuring the user's popular shortcuts.
 * Shows the shortcuts in a draggable list; the first four are saved.
 */
public final class PopularShortcutsActivityKt extends ScreenCaptureActivity {
    /**
     * Set by fetchPopularActions and dismissed on both paths of its callback; the save uses its
     * own local dialog instead of this field.
     */
    public Dialog progressDialog;
    /**
     * onActivityResult closes this screen only when a result carrying this code comes back with
     * RESULT_OK.
     */
    public final int requestCode = 561;
    /**
     * Assigned in the constructor, so it already exists when the fetch callback hands it to the
     * adapter.
     */
    public OnItemDragListener dragListener;
    /**
     * Stays null until the first non-empty response, which is why the drag-end listener checks for
     * null before using it.
     */
    public PopularShortcutsAdapterKt adapter;
    /**
     * Starts empty and is replaced by the parsed response; buildRequest reads positions 0-3 of
     * this list, and the adapter is built over the same list object.
     */
    public ArrayList<PopularShortcutModel> shortcuts = new ArrayList<>();
    /**
     * The tutorial overlay currently shown, kept so a new tutorial or a showcase action can
     * dismiss it first.
     */
    public ShowcaseSequence showcaseSequence;
    /**
     * Assigned in onCreate; the methods that read it throw UninitializedPropertyAccessException if
     * it is still null.
     */
    public ActivityPopularShortcutsBinding binding;

    public PopularShortcutsActivityKt() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.debug("onItemDragStart ");
                // Premium gate: the settings must exist, popularAction must be 1, and the user
                // must be logged out or have isPro other than 1. For example, popularAction 1 with
                // isPro 0 shows the pro dialog, while popularAction 0 shows nothing. Only the
                // dialog is shown here; onDoneClick applies the same test before saving.
                if (NorviRex.getInstance().getPremiumFeaturesSettings() != null && NorviRex.getInstance().getPremiumFeaturesSettings().getPopularAction() != null && NorviRex.getInstance().getPremiumFeaturesSettings().getPopularAction() == 1 && (NorviRex.getInstance().isLoggedOut() || NorviRex.getInstance().getCurrentUser().getIsPro() != 1)) {
                    ProFeatureDialogFragment proFeature = ProFeatureDialogFragment.Companion.newInstance("popular_action");
                    FragmentManager supportFragmentManager = PopularShortcutsActivityKt.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    proFeature.show(supportFragmentManager, proFeature.getTag());
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(target, "target");
                Logger.debug("onItemDragMoving ");
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger.debug("onItemDragEnd ");
                // Rebinding every row after a drop makes PopularShortcutsAdapterKt.convert
                // recompute each "n. name" label and the top-four highlight from the new
                // positions. For example, dragging row 6 to the top makes it "1." and highlighted,
                // and the old fourth row becomes "5." with the default background.
                RecyclerView.Adapter adapter2 = PopularShortcutsActivityKt.this.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        };
        this.dragListener = onItemDragListener;
    }

    /**
     * Closes the screen with an OK result when the request started with {@link #requestCode} succeeds
     *
     * @param requestCode2 request code
     * @param resultCode   result code
     * @param data         result intent
     */
    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK; any other result leaves the screen open.
        super.onActivityResult(requestCode2, resultCode, data);
        if (resultCode == -1) {
            if (requestCode2 == this.requestCode) {
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding
        ActivityPopularShortcutsBinding inflate = ActivityPopularShortcutsBinding.inflate(getLayoutInflater());
        // The binding must be stored before setupViews, fetchPopularActions and
        // setupClickListeners run, because each of them reads the field.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.configure_shortcuts));
        // setupViews installs the layout manager before the fetch response attaches the adapter to
        // the same RecyclerView.
        setupViews();
        fetchPopularActions();
        setupClickListeners();
    }

    /**
     * Handles options menu item selections
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Both handled items still fall through to super, and super's return value is what this
        // method returns.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.navigateUp(this);
                break;
            case R.id.action_info:
                showHelpDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Displays help dialog explaining the shortcuts functionality
     */
    public final void showHelpDialog() {
        // Uses the same title and help strings as the drag tutorial overlay, with a single OK
        // button.
        AppUtils.showAlertDialog(this, getString(R.string.popular_action_drag_title), getString(R.string.popular_action_drag_help), "", Boolean.TRUE, 4, getString(R.string.btn_ok), "", null, true);
    }

    /**
     * Fetches popular action shortcuts from the server
     * Displays them in a drag-and-drop enabled list
     */
    public final void fetchPopularActions() {
        Call<JsonObject> callPopularAction = NorviRex.apiClient.getPopularAction(AppUtils.getAccessToken(this), NorviRex.getInstance().getAccessToken());
        // The dialog opens after the call is built and before it executes; both branches of the
        // callback dismiss it.
        this.progressDialog = AppUtils.showProgressDialog(this, true);

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onResult(ErrorResponse err, BaseResponse result) {
                JSONArray jsonArray;
                // On error the message is shown and the shortcuts field is left unchanged, so on a
                // first load the list stays empty and has no adapter.
                if (err != null) {
                    Logger.debug("err " + err);
                    AppUtilsKt.showBottomMessage(PopularShortcutsActivityKt.this, err.getMessage());
                    app.helpers.AppUtils.dismissDialog(PopularShortcutsActivityKt.this.getProgressDialog());
                } else {
                    if (result != null) {
                        jsonArray = result.getJsonArray();
                    } else {
                        jsonArray = null;
                    }
                    Logger.debug("getPopularAction " + jsonArray);
                    // The Type from PopularShortcutTypeToken tells Gson which list type to build;
                    // the array is turned into text first and then parsed again.
                    Type userListType = (Type) new PopularShortcutTypeToken().getType();
                    ArrayList<PopularShortcutModel> shortcuts = (ArrayList<PopularShortcutModel>) new Gson().fromJson(String.valueOf(jsonArray), userListType);
                    Intrinsics.checkNotNullExpressionValue(shortcuts, "gson.fromJson(jsonArray.toString(), userListType)");
                    PopularShortcutsActivityKt.this.setShortcuts(shortcuts);

                    // Only a non-empty list gets an adapter, a drag helper and the tutorial. With
                    // zero items the RecyclerView keeps no adapter, but the dialog is still
                    // dismissed after this block.
                    if (PopularShortcutsActivityKt.this.getShortcuts().size() > 0) {
                        PopularShortcutsActivityKt popularShortcutsActivityKt = PopularShortcutsActivityKt.this;
                        PopularShortcutsAdapterKt popularShortcutsAdapterKt = new PopularShortcutsAdapterKt(R.layout.raw_popular_shortcut, PopularShortcutsActivityKt.this.getShortcuts());
                        popularShortcutsActivityKt.setAdapter(popularShortcutsAdapterKt);
                        // The ItemTouchHelper attached to shortcutsList passes touches to this
                        // callback, which drives the adapter's moves; enableDragItem then ties
                        // dragging to the ivDrag view inside each row.
                        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(PopularShortcutsActivityKt.this.getAdapter());
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                        itemTouchHelper.attachToRecyclerView(PopularShortcutsActivityKt.getBinding(PopularShortcutsActivityKt.this).shortcutsList);
                        BaseItemDraggableAdapter adapter = PopularShortcutsActivityKt.this.getAdapter();
                        if (adapter != null) {
                            adapter.enableDragItem(itemTouchHelper, R.id.ivDrag, false);
                        }
                        BaseItemDraggableAdapter adapter2 = PopularShortcutsActivityKt.this.getAdapter();
                        if (adapter2 != null) {
                            adapter2.setOnItemDragListener(PopularShortcutsActivityKt.this.getDragListener());
                        }
                        // The adapter is attached only after drag support and the drag listener
                        // are configured on it.
                        PopularShortcutsActivityKt.getBinding(PopularShortcutsActivityKt.this).shortcutsList.setAdapter(PopularShortcutsActivityKt.this.getAdapter());

                        try {
                            // The 300 ms delay gives the list time to lay out its first row before
                            // the tutorial looks for it. The try/catch covers only the scheduling,
                            // not the delayed work.
                            new Handler().postDelayed(() -> showDragHelp(PopularShortcutsActivityKt.this), 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    app.helpers.AppUtils.dismissDialog(PopularShortcutsActivityKt.this.getProgressDialog());
                }
            }

            public static final void showDragHelp(PopularShortcutsActivityKt this$0) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.checkAndShowDragHelp();
            }
        };
        ApiClient.execute("getPopularAction", callPopularAction, apiCallback);
    }

    /**
     * Shows the drag help once, shortly after the list has been laid out
     */
    public final void checkAndShowDragHelp() {
        // The flag is written by showDragTutorial once a tutorial actually starts; when it is
        // true, nothing is scheduled.
        if (PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).getBoolean("pref_kay_popular_action_drag_help", false)) {
            return;
        }

        try {
            // This is a further 100 ms, so the first row is looked up about 400 ms after the
            // response is handled.
            new android.os.Handler().postDelayed(() -> {
                showDragHelpAfterLayout(this);
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void showDragHelpAfterLayout(PopularShortcutsActivityKt this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Looks up the view of adapter position 0 through the layout manager. If that row is not
        // laid out yet, nothing is shown and the flag stays false, so the next load tries again.
        if (PopularShortcutsActivityKt.getBinding(this$0).shortcutsList != null && PopularShortcutsActivityKt.getBinding(this$0).shortcutsList.getLayoutManager() != null && PopularShortcutsActivityKt.getBinding(this$0).shortcutsList.getLayoutManager().findViewByPosition(0) != null) {
            android.view.View view = null;
            if (PopularShortcutsActivityKt.getBinding(this$0).shortcutsList.getLayoutManager() != null) {
                View viewByPosition = PopularShortcutsActivityKt.getBinding(this$0).shortcutsList.getLayoutManager().findViewByPosition(0);
                if (viewByPosition != null) {
                    view = viewByPosition.findViewById(R.id.ivDrag);
                }
            }
            // The view passed may still be null if the row has no ivDrag child; showDragTutorial
            // then returns without setting the flag.
            this$0.showDragTutorial(view);
        }
    }

    /**
     * Configures and initializes the UI views
     */
    public final void setupViews() {
        // Each block below rereads the binding field and throws
        // UninitializedPropertyAccessException if onCreate has not assigned it yet.
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding = null;
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding3 = this.binding;
        if (activityPopularShortcutsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding3 = null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE: the content and footer are shown and the banner is
        // removed.
        activityPopularShortcutsBinding3.contentLayout.setVisibility(0);
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding4 = this.binding;
        if (activityPopularShortcutsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding4 = null;
        }
        activityPopularShortcutsBinding4.footerLayout.setVisibility(0);
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding5 = this.binding;
        if (activityPopularShortcutsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding5 = null;
        }
        activityPopularShortcutsBinding5.bannerLayout.setVisibility(8);
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding6 = this.binding;
        if (activityPopularShortcutsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding6 = null;
        }
        activityPopularShortcutsBinding6.doneButton.setText(getString(R.string.btn_done));
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding8 = this.binding;
        if (activityPopularShortcutsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding8 = null;
        }
        activityPopularShortcutsBinding8.titleText.setText(getString(R.string.shortcuts_title));
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding9 = this.binding;
        if (activityPopularShortcutsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding9 = null;
        }
        activityPopularShortcutsBinding9.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawableCompat(R.drawable.side_menu_pro_tag, this), null);
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding10 = this.binding;
        if (activityPopularShortcutsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding10 = null;
        }
        activityPopularShortcutsBinding10.subtitleText.setText(getString(R.string.maximum_shortcuts_allowed_msg));
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding11 = this.binding;
        if (activityPopularShortcutsBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding11 = null;
        }
        activityPopularShortcutsBinding11.rootContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding12 = this.binding;
        if (activityPopularShortcutsBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding12 = null;
        }
        // Orientation 1 is vertical, not reversed, so list position 0 is at the top and matches
        // shortcut number 1.
        activityPopularShortcutsBinding12.shortcutsList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding13 = this.binding;
        if (activityPopularShortcutsBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityPopularShortcutsBinding = activityPopularShortcutsBinding13;
        }
        // The listener's click handler is empty, so tapping a row does nothing; only dragging
        // changes the list.
        activityPopularShortcutsBinding.shortcutsList.addOnItemTouchListener(new ItemClickListener());
    }

    /**
     * Sets the action bar title in the app font
     *
     * @param title activity title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Without a support action bar, the title goes to the window through super.setTitle, with
        // no custom font.
        if (getSupportActionBar() != null) {
            SpannableString spannableString = new SpannableString(title);
            Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_slab_regular);
            // TypefaceSpan(Typeface) exists only from API 28, so older devices get the title in
            // the default font. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and the span covers the whole
            // title.
            if (typeface != null && android.os.Build.VERSION.SDK_INT >= 28) {
                spannableString.setSpan(new android.text.style.TypefaceSpan(typeface), 0, spannableString.length(), 33);
            }
            getSupportActionBar().setTitle(spannableString);
            // AppUtils.setActionBarTitle receives plain text; toString drops the font span set
            // above.
            AppUtils.setActionBarTitle(spannableString.toString(), getSupportActionBar(), this);
            return;
        }
        super.setTitle(title);
    }

    /**
     * Builds the request object for saving shortcuts preferences
     */
    public final JsonObject buildRequest() {
        // Request shape: {"action":[{"name":...,"action":...}, ...]} with up to four entries, in
        // list order.
        JsonObject postObject = new JsonObject();
        JsonArray actionArray = new JsonArray();

        // Only positions 0-3 are sent, matching the rows the adapter highlights; a shorter list
        // sends what it has.
        for (int i = 0; i < Math.min(4, shortcuts.size()); i++) {
            // For example, with six shortcuts the loop bound is min(4, 6) = 4 and entries 0-3 are
            // sent; with three shortcuts the bound is 3.
            JsonObject actionObject = new JsonObject();
            actionObject.addProperty("name", shortcuts.get(i).getName());
            actionObject.addProperty("action", shortcuts.get(i).getAction());
            actionArray.add(actionObject);
        }

        postObject.add("action", actionArray);
        Logger.debug("Request  " + postObject);
        return postObject;
    }

    /**
     * Does nothing when no tutorial has been shown; the reference is kept after dismissing.
     */
    public final void dismissTutorial() {
        ShowcaseSequence showcaseSequence2 = this.showcaseSequence;
        if (showcaseSequence2 != null) {
            Intrinsics.checkNotNull(showcaseSequence2);
            showcaseSequence2.dismiss();
        }
    }

    /**
     * view is the drag handle captured when the tutorial was built. The language target opens
     * language settings, closes the overlay and starts it again on the same handle. A skip on the
     * handle's own id only closes it, and any other id is ignored.
     */
    public static final void onShowcaseAction(PopularShortcutsActivityKt this$0, View view, int actionId, View targetView) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (actionId == R.id.tvShowCaseLanguage) {
            app.helpers.AppUtils.openLanguageSettings(this$0);
            this$0.dismissTutorial();
            this$0.showDragTutorial(view);
        } else if (actionId == view.getId()) {
            this$0.dismissTutorial();
        }
    }

    public final void showDragTutorial(View dragView) {
        if (dragView == null) {
            return;
        }
        // The flag is written before the overlay starts, so the tutorial won't be scheduled again
        // even if the user leaves without acting on it.
        PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).putBoolean("pref_kay_popular_action_drag_help", true);

        ShowcaseListener listener = (actionType, target) -> onShowcaseAction(this, dragView, actionType, target);
        // The previous overlay is closed before its reference is replaced, so only one sequence is
        // open at a time.
        ShowcaseSequence showcaseSequence2 = this.showcaseSequence;
        if (showcaseSequence2 != null) {
            Intrinsics.checkNotNull(showcaseSequence2);
            showcaseSequence2.dismiss();
        }
        ShowcaseSequence hv = new ShowcaseSequence(this, dragView);
        this.showcaseSequence = hv;
        Intrinsics.checkNotNull(hv);
        // The next button carries the guide_language text and targets tvShowCaseLanguage; tapping
        // the handle itself acts as skip. Both routes go through onShowcaseAction.
        hv.setStyle(1).setTitleText(app.helpers.AppUtils.getString(this, R.string.popular_action_drag_title)).setContentText(app.helpers.AppUtils.getString(this, R.string.popular_action_drag_help)).setNextButtonText(app.helpers.AppUtils.getString(this, R.string.guide_language)).setTarget(R.id.tvShowCaseLanguage, listener).setSkipTarget(dragView.getId(), listener).setMarginPx(app.helpers.AppUtils.dpToPx(this, 4));
        ShowcaseSequence showcaseSequence3 = this.showcaseSequence;
        Intrinsics.checkNotNull(showcaseSequence3);
        showcaseSequence3.start();
    }

    /**
     * Configures click listeners for the view
     */
    public final void setupClickListeners() {
        ActivityPopularShortcutsBinding activityPopularShortcutsBinding = this.binding;
        if (activityPopularShortcutsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPopularShortcutsBinding = null;
        }
        // Every tap goes through onDoneClick, which decides between the pro dialog and the save.
        activityPopularShortcutsBinding.doneButton.setOnClickListener(v -> onDoneClick(this, v));
    }

    public static final void onDoneClick(PopularShortcutsActivityKt this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same gate as drag start, but here it blocks the save. For example, popularAction null or
        // 0 saves directly, and popularAction 1 with a pro user also saves. A logged-out user with
        // popularAction 1 gets the pro dialog and nothing is sent.
        if (NorviRex.getInstance().getPremiumFeaturesSettings() != null && NorviRex.getInstance().getPremiumFeaturesSettings().getPopularAction() != null && NorviRex.getInstance().getPremiumFeaturesSettings().getPopularAction() == 1) {
            if (NorviRex.getInstance().isLoggedOut() || NorviRex.getInstance().getCurrentUser().getIsPro() != 1) {
                ProFeatureDialogFragment proFeature = ProFeatureDialogFragment.Companion.newInstance("popular_action");
                FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                proFeature.show(supportFragmentManager, proFeature.getTag());
                return;
            }
        }
        this$0.savePopularActions();
    }

    /**
     * Saves the current shortcuts configuration to the server
     */
    public final void savePopularActions() {
        // buildRequest runs here, before the progress dialog opens.
        Call<JsonObject> callSetMatchSettings = NorviRex.apiClient.setPopularAction(AppUtils.getAccessToken(this), NorviRex.getInstance().getAccessToken(), buildRequest());
        // The progress dialog opens only after the request body has been built from the current
        // order.
        Intrinsics.checkNotNullExpressionValue(callSetMatchSettings, "apiClient.setPopularActi…ccessToken, getRequest())");
        Dialog progress = AppUtils.showProgressDialog(this, true);
        // The dialog is passed to the callback rather than stored in progressDialog, so the
        // callback dismisses this exact instance.
        ApiClient.execute("set-match-scoring-settings", callSetMatchSettings, new SaveSettingsCallback(progress, this));
    }

    public final Dialog getProgressDialog() {
        return this.progressDialog;
    }

    public final OnItemDragListener getDragListener() {
        return this.dragListener;
    }

    public final PopularShortcutsAdapterKt getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(PopularShortcutsAdapterKt popularShortcutsAdapterKt) {
        this.adapter = popularShortcutsAdapterKt;
    }

    public final ArrayList<PopularShortcutModel> getShortcuts() {
        return this.shortcuts;
    }

    public final void setShortcuts(ArrayList<PopularShortcutModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.shortcuts = arrayList;
    }

    /**
     * Static accessor used by the callbacks; unlike the methods above, it returns the field
     * without a null check.
     */
    public static final ActivityPopularShortcutsBinding getBinding(PopularShortcutsActivityKt $this) {
        return $this.binding;
    }

    /**
     * Item click listener for the shortcuts list; clicks trigger no action
     */
    private static final class ItemClickListener extends OnItemClickListener {
        @Override // com.chad.library.adapter.base.listener.OnItemClickListener
        public void onSimpleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            // The click handler deliberately has no effect.
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    /**
     * Handles API callback for saving shortcuts settings
     */
    private static final class SaveSettingsCallback extends ApiCallback {
        /**
         * Held so the result can dismiss the dialog it was created with and close the activity
         * that started the save.
         */
        public final Dialog dialog;
        public final PopularShortcutsActivityKt activity;

        public SaveSettingsCallback(Dialog dialog, PopularShortcutsActivityKt activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onResult(ErrorResponse err, BaseResponse result) {
            Object jsonObject;

            // On error the dialog is dismissed and the message shown, and the screen stays open
            // with the current order so the save can be retried.
            if (err != null) {
                Logger.debug("err " + err);
                app.helpers.AppUtils.dismissDialog(dialog);
                AppUtilsKt.showBottomMessage(activity, err.getMessage());
                return;
            }

            if (result != null) {
                jsonObject = result.getData();
            } else {
                jsonObject = null;
            }

            Logger.debug("set match settings " + jsonObject);
            // On success the response data is only logged. RESULT_OK is set before finish so the
            // caller receives it.
            activity.setResult(-1);
            app.helpers.AppUtils.dismissDialog(dialog);
            activity.finish();
        }
    }
}
