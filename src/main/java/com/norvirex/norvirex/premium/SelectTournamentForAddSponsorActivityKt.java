/*
 * Shows a paged list of tournaments fetched from the API, lets the user pick one, and opens the
 * add-sponsor screen for it. When that screen returns OK, it opens the tournament matches screen
 * on its sponsor tab and closes this one. onCreate registers the result launcher, prepares the
 * views and requests the first page. The request callback creates the adapter on the first success
 * and later appends or replaces rows, while onLoadMoreRequested pages through using the page info
 * of the stored response. The isLoading and isDataLoaded flags are shared between the two, so only
 * one request runs at a time.
 */
package com.norvirex.norvirex.premium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.AddTournamentSponsorActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.google.gson.Gson;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivitySelectTournamentForAddSponsorBinding;
import app.helpers.AppUtils;

import logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Select tournament for add tournament sponsor — uses [SelectTournamentForAddSponsorAdapter] and opens [AddTournamentSponsorActivityKt]. */
public final class SelectTournamentForAddSponsorActivityKt extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Latest successful response; its page info drives onLoadMoreRequested and the last-page check
     * in the callback.
     */
    public BaseResponse response;
    /**
     * True from the start of a request until its callback handles an error or finishes parsing;
     * blocks overlapping load-more requests.
     */
    public boolean isLoading;
    /**
     * False while a request is pending; also decides whether the full-screen progress bar is shown
     * when a request starts.
     */
    public boolean isDataLoaded;
    public SelectTournamentForAddSponsorAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created, so refreshes clear and refill this
     * same list.
     */
    public final ArrayList<TournamentModel> tournaments = new ArrayList<>();
    public ActivitySelectTournamentForAddSponsorBinding binding;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectTournamentForAddSponsorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.select_tournament_for_sponsor));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Registered in onCreate because result launchers must be registered before the activity
        // starts. Any result code other than RESULT_OK leaves this list open.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = new Intent(SelectTournamentForAddSponsorActivityKt.this, TournamentMatchesActivity.class);
                // Sends a null id when no adapter exists yet or no row is selected.
                intent.putExtra("tournamentId", adapter != null && adapter.getSelectedTournament() != null ? adapter.getSelectedTournament().getTournamentId() : null);
                intent.putExtra("extra_selected_tab_name", "sponsered");
                startActivity(intent);
                AppUtils.setTransitionAnimation(SelectTournamentForAddSponsorActivityKt.this, true);
                finish();
            }
        });
        // Views and listeners are set up before the first load; with null page and datetime and no
        // adapter yet, the callback takes its adapter-creation branch.
        setupViews();
        setupListeners();
        loadTournaments(null, null, false);
    }

    public final void setupViews() {
        binding.recyclerView.setPadding(AppUtils.dpToPx(this, 2), 0, AppUtils.dpToPx(this, 2), 0);
        // The selection bar stays hidden until a row is tapped.
        binding.selectionBar.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.addSponsorButton.setVisibility(View.VISIBLE);
        binding.addSponsorButton.setText(getString(R.string.add_sponsor));
        binding.cancelButton.setText(getString(R.string.btn_cancel));
        binding.bottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    public final void setupListeners() {
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Ignores taps when the list is empty or the position is negative.
                if (adapter == null || adapter.getData().size() <= 0 || i < 0) return;
                if (SelectTournamentForAddSponsorActivityKt.this.adapter != null) {
                    SelectTournamentForAddSponsorActivityKt.this.adapter.setSelectedPosition(i);
                }
                binding.selectionBar.setVisibility(View.VISIBLE);
            }
        });
        binding.addSponsorButton.setOnClickListener(v -> openAddSponsor());
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
    }

    public final void openAddSponsor() {
        Intent intent = new Intent(this, AddTournamentSponsorActivityKt.class);
        // The add-sponsor screen takes the id under a different extra key than the matches screen
        // does; the value is null if nothing is selected.
        intent.putExtra("tournament_id", adapter != null && adapter.getSelectedTournament() != null ? adapter.getSelectedTournament().getTournamentId() : null);
        resultLauncher.launch(intent);
        AppUtils.setTransitionAnimation(this, true);
        // Runs after the launch, so an analytics failure is only printed and the navigation still
        // happens.
        try {
            AnalyticsTracker.getInstance(this).logEvent("add_sponsor_click");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass null for pageNo and datetime to get the first page; later pages pass the values from
     * the previous response. With isRefresh true, an existing list is replaced; with false, the
     * new rows are appended.
     */
    public final void loadTournaments(Long pageNo, Long datetime, boolean isRefresh) {
        // Shows the progress bar only if no earlier request has finished, so paging does not cover
        // the list.
        if (!isDataLoaded) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        isDataLoaded = false;
        isLoading = true;
        ApiCallback request = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse err, BaseResponse baseResponse) {
                // Hidden on both success and error.
                binding.progressBar.setVisibility(View.GONE);
                if (err != null) {
                    isDataLoaded = true;
                    isLoading = false;
                    if (adapter != null) adapter.loadMoreFail();
                    Logger.log("getTournamentListForAddSponsor err " + err);
                    // The error view replaces the list only when nothing has loaded yet; otherwise
                    // the rows stay and the adapter marks the load-more as failed.
                    if (tournaments.isEmpty()) showError(true, err.getMessage());
                    return;
                }
                // Stored before parsing so the last-page check below reads this page's info.
                response = baseResponse;
                Logger.log("getTournamentListForAddSponsor JSON " + baseResponse);
                try {
                    JSONArray data = baseResponse != null ? baseResponse.getJsonArray() : null;
                    ArrayList<TournamentModel> tempList = new ArrayList<>();
                    if (data != null && data.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            // A JSONException on any element jumps to the catch below, so no row
                            // from this page is added.
                            tempList.add(new TournamentModel(object));
                        }
                    }
                    // On the first success, creates the layout manager and the adapter over the
                    // tournaments list and registers this activity as its load-more listener.
                    if (adapter == null) {
                        tournaments.clear();
                        tournaments.addAll(tempList);
                        LinearLayoutManager manager = new LinearLayoutManager(SelectTournamentForAddSponsorActivityKt.this, RecyclerView.VERTICAL, false);
                        binding.recyclerView.setLayoutManager(manager);
                        adapter = new SelectTournamentForAddSponsorAdapter(R.layout.raw_tournamet_selection_for_add_sponsor, tournaments);
                        adapter.setEnableLoadMore(true);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.setOnLoadMoreListener(SelectTournamentForAddSponsorActivityKt.this, binding.recyclerView);
                    } else {
                        if (isRefresh) {
                            // Clears both the adapter's data and the backing list before setting
                            // the new page.
                            if (adapter != null) adapter.getData().clear();
                            tournaments.clear();
                            tournaments.addAll(tempList);
                            if (adapter != null) adapter.setNewData(tempList);
                            if (adapter != null) adapter.setEnableLoadMore(true);
                        } else {
                            // Appends the page and ends the load-more state so the adapter can ask
                            // for the next page.
                            if (adapter != null) adapter.addData(tempList);
                            if (adapter != null) adapter.loadMoreComplete();
                        }
                        // A nextPage of 0 marks the last page, so loadMoreEnd(true) stops further
                        // load-more calls.
                        if (response != null && response.hasPage() && response.getPage().getNextPage() == 0 && adapter != null) {
                            adapter.loadMoreEnd(true);
                        }
                    }
                    isDataLoaded = true;
                    isLoading = false;
                    // An empty list after a successful load shows the error view with a message
                    // instead of an empty list.
                    if (tournaments.size() == 0) {
                        showError(true, getString(R.string.error_book_ground));
                    } else {
                        showError(false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ApiClient.enqueue("getTournamentListForAddSponsor", NorviRex.apiService.getTournamentListForAddSponsor(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), pageNo, datetime), request);
    }

    /**
     * Switches between the error view and the content view; when isError is false, the message is
     * ignored.
     */
    public final void showError(boolean isError, String message) {
        try {
            if (isError) {
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.contentView.setVisibility(View.GONE);
                binding.errorView.errorImage.setImageResource(R.drawable.cric_pay_blank_stat);
                binding.errorView.errorMessage.setText(message);
                // Action and retry are hidden, so the error view offers no way to reload.
                binding.errorView.errorAction.setVisibility(View.GONE);
                binding.errorView.errorRetry.setVisibility(View.GONE);
                return;
            }
            binding.errorView.getRoot().setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.log("onLoadMoreRequested");
        // Loads the next page only when no request is running, the last one finished, and the
        // stored response reports a next page. Example: page info with nextPage 3 requests page 3
        // with that response's datetime.
        if (!isLoading && isDataLoaded && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            loadTournaments(response.getPage().getNextPage(), response.getPage().getDatetime(), false);
        } else if (isDataLoaded && adapter != null) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes with the app's exit animation instead of the default back handling.
        AppUtils.finishWithAnimation(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the tagged requests when the screen is destroyed, so they are not left pending
        // after it.
        ApiClient.cancelRequest("getTournamentListForAddSponsor");
        ApiClient.cancelRequest("checkForCreateExpenseEnableOrNot");
        super.onDestroy();
    }

}
