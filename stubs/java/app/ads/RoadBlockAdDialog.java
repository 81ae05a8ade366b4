/* Stand-in for the road-block (full-screen) ad: ad services are not rebuilt. It is a plain dialog
 * that says where it was placed, shown only where the app's own ad gate allows it. */
package app.ads;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class RoadBlockAdDialog extends DialogFragment {
    public static RoadBlockAdDialog newInstance(String placementSource) {
        RoadBlockAdDialog dialog = new RoadBlockAdDialog();
        Bundle args = new Bundle();
        args.putString("placement_source", placementSource);
        dialog.setArguments(args);
        return dialog;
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
