package com.norvirex.norvirex.newsfeed;

import com.google.gson.reflect.TypeToken;
import com.norvirex.norvirex.model.PopularShortcutModel;

import java.util.ArrayList;

/** The Gson type of a list of shortcuts. */
public final class PopularShortcutTypeToken extends TypeToken<ArrayList<PopularShortcutModel>> {
}
