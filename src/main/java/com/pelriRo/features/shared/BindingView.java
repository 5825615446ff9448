package com.pelriRo.features.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.pelriRo.App;

/**
 * Base of the views that drive a bound layout.
 */
public abstract class BindingView {
    protected final Context context;
    protected final ImageLoader imageLoader;

    protected BindingView(ViewBinding binding) {
        // Context comes from the bound root, so resources follow that view's theme.
        context = binding.getRoot().getContext();
        // The loader is the application's single shared instance.
        imageLoader = App.from(context).imageLoader;
    }

    /**
     * With args, the string resource is formatted as by String.format.
     */
    protected String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    protected int getColor(int id) {
        return context.getColor(id);
    }

    protected Drawable getDrawable(int id) {
        return context.getDrawable(id);
    }

    /**
     * Drops what the view holds when its screen goes away.
     */
    public void onUnbind(Bundle savedInstanceState) {
    }
}
