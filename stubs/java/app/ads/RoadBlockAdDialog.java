/* Stand-in for the road-block (full-screen) ad: ad services are not rebuilt. It is a plain dialog
 * that says where it was placed, shown only where the app's own ad gate allows it; like the ad, it
 * counts itself in today's and this session's road-block counts, which the gate reads. */
package app.ads;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norvirex.gpl.R;

import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;

public class RoadBlockAdDialog extends DialogFragment {
    /** Reset at each app start (NorviRex.onCreate). */
    public static final String SESSION_KEY = "pref_road_block_ad_count_for_current_session";

    public static RoadBlockAdDialog newInstance(String placementSource) {
        RoadBlockAdDialog dialog = new RoadBlockAdDialog();
        Bundle args = new Bundle();
        args.putString("placement_source", placementSource);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        PreferenceHelper prefs = PreferenceHelper.getInstance(requireContext(), AppConstants.APP_PREF);
        String todayKey = getString(R.string.interstitial_ads_shown_today, "ROAD_BLOCK", AppUtils.formatCurrentDate("dd_MM_yyyy"));
        prefs.putValue(todayKey, prefs.getInteger(todayKey, 0) + 1);
        prefs.putValue(SESSION_KEY, prefs.getInteger(SESSION_KEY, 0) + 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Ad")
                .setMessage("Ad placement: " + requireArguments().getString("placement_source"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
