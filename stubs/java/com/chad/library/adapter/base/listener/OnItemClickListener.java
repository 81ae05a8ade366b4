/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * a small working replacement over RecyclerView.Adapter with only the members the project calls. */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener: a tap on a row of a BaseQuickAdapter comes to
 * onSimpleItemClick, and a tap on one of its views registered with addOnClickListener comes to
 * onItemChildClick instead.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private float downX;
    private float downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()
                && rv.getAdapter() instanceof BaseQuickAdapter) {
            View row = rv.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder holder = row == null ? null : rv.getChildViewHolder(row);
            if (holder instanceof BaseViewHolder && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
                View child = ((BaseViewHolder) holder).childClickViewAt((int) e.getRawX(), (int) e.getRawY());
                if (child != null) onItemChildClick(adapter, child, holder.getAdapterPosition());
                else onSimpleItemClick(adapter, row, holder.getAdapterPosition());
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
