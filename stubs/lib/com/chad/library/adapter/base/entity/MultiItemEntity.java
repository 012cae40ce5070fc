// Small replacement for BaseRecyclerViewAdapterHelper 2.9's MultiItemEntity, written from the app's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
