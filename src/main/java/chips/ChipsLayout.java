/*
 * Rebuilds the chip group from a shortcut list: setChipList drops every chip, tells the listener
 * they were cleared, then adds one chip per shortcut in list order. A tapped chip reports its
 * index, which the listener maps onto the list last passed in; with no listener set, nothing is
 * reported.
 */
package chips;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norvirex.norvirex.model.PopularShortcutModel;

import java.util.List;

/** A wrapping row of chips, one per shortcut, labelled with its name; a tap reports its position. */
public class ChipsLayout extends ChipGroup {
    private ChipListener chipListener;

    public ChipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    public void setChipList(List<PopularShortcutModel> shortcuts) {
        removeAllViews();
        if (chipListener != null) chipListener.onChipsCleared();
        for (int i = 0; i < shortcuts.size(); i++) {
            Chip chip = new Chip(getContext());
            chip.setText(shortcuts.get(i).getName());
            // Copied on each pass, because the lambda can capture only an effectively final value.
            int position = i;
            chip.setOnClickListener(v -> {
                if (chipListener != null) chipListener.onChipClicked(position);
            });
            addView(chip);
        }
    }
}
