/*
 * Fills two lists from the offline store's dismiss types in one loop, the shown names and a result
 * Intent per type carrying its id, and passes both to showPicker with a title and a no-out-types
 * message.
 */
package com.norvirex.norvirex.scorecardedit;

import android.content.Intent;
import android.os.Bundle;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.DismissType;

import java.util.ArrayList;
import java.util.List;

/** Picks a dismissal type of the local dismiss-type table; its id goes back as "extra_dismiss_type_id". */
public class SelectOutTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled together, so index i of names and of results always belongs to the same dismiss
        // type.
        List<String> names = new ArrayList<>();
        List<Intent> results = new ArrayList<>();
        for (DismissType type : NorviRex.offlineStore.getDismissTypes()) {
            names.add(type.getType());
            results.add(new Intent().putExtra("extra_dismiss_type_id", type.getDismissTypeId()));
        }
        showPicker(R.string.title_select_out_type, R.string.no_out_types, names, results);
    }
}
