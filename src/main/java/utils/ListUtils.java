package utils;

import com.norvirex.norvirex.model.FilterModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Keeps one entry per id, the one added last, so a list filled again by a repeated load holds
     * the fresh entries once each, in the order they were first seen.
     */
    public static void refresh(ArrayList<FilterModel> list) {
        Map<String, FilterModel> byId = new LinkedHashMap<>();
        for (FilterModel model : list) {
            byId.put(model.getId(), model);
        }
        list.clear();
        list.addAll(byId.values());
    }
}
