/*
 * Data-binding mapper for this module. It owns no layouts and lists three dependency mappers (the
 * base adapters, diamondcore and wifimeshlib), which the data-binding runtime consults for any
 * binding this mapper does not create.
 */
package com.alrelio.diamond;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so every lookup returns SparseIntArray's default of 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.alrelio.diamondcore.DataBinderMapperImpl());
        result.add(new com.alrelio.wifimeshlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * This module lists no layouts (layoutIds is empty), so no root-view tag is its own: 0 lets the
     * dependency mappers answer.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No BR table names this module's variable ids: null lets the dependency mappers answer.
     */
    @Override
    public final String convertBrIdToString(int brId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With layoutIds empty, get returns 0 and the method returns null; the throw is reached
        // only for a layout id mapped to a positive value whose root view has no tag.
        if (layoutIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length check comes first so views[0] is never read from an empty array; otherwise
        // the rule matches the single-view form, applied to the first view.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
