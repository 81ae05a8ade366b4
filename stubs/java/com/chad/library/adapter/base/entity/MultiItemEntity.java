/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * a small working replacement over RecyclerView.Adapter with only the members the project calls. */
package com.chad.library.adapter.base.entity;

/** A list item that says which row layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
