package com.pelriRo.features.shared.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that does not scroll on its own, for lists inside a scrolling page.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Refusing vertical scrolling leaves vertical drags to the enclosing scrolling page.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
