package com.norvirex.norvirex.newsfeed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import sm.Intrinsics;

/**
 * Item click listener for the shortcuts list; clicks trigger no action
 */
public final class PopularShortcutsActivityKt$ItemClickListener extends OnItemClickListener {
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onSimpleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
