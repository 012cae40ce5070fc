/*
 * An ArrayList that also acts as an adapter MultiItemEntity, reporting its public itemType field
 * as the item's view type.
 */
package com.valtalia.sky.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CustomArrayList<E> extends ArrayList<E> implements MultiItemEntity {
    public int spanSize;
    public int itemType;
    public boolean isEmpty;

    @Override
    public int getItemType() {
        return itemType;
    }
}
