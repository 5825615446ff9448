/*
 * Base of list cells built on a view binding; each cell gets the context and the app's shared
 * image loader and fills its views in bind.
 */
package com.pelriRo.features.shared.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelriRo.App;
import com.pelriRo.features.shared.ImageLoader;

/**
 * A list cell over a bound layout.
 */
public abstract class BindingViewHolder<T> extends RecyclerView.ViewHolder {
    protected final Context context;
    protected final ImageLoader imageLoader;

    protected BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        context = itemView.getContext();
        // Requires the cell's application to be App; otherwise the cast in App.from throws.
        imageLoader = App.from(context).imageLoader;
    }

    protected abstract void bind(T item);

    /**
     * Formats the string resource with the given arguments.
     */
    protected String getString(int id, Object... args) {
        return context.getString(id, args);
    }
}
