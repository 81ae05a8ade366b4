package chips;

/** Hears the chips of a ChipsLayout: a tap on the chip at a position, a removed chip, all cleared. */
public interface ChipListener {
    void onChipClicked(int position);

    void onChipsCleared();

    void onChipRemoved(int position);
}
