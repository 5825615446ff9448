/*
 * Wraps an inflated item_movie cell and keeps its poster, name and date views so a list cell can
 * fill them without repeated lookups.
 */
package com.pelriRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelriRo.R;

public final class ItemMovieBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView posterImage;
    public final TextView nameText;
    public final TextView dateText;

    private ItemMovieBinding(LinearLayout rootView) {
        this.rootView = rootView;
        posterImage = rootView.findViewById(R.id.posterImage);
        nameText = rootView.findViewById(R.id.nameText);
        dateText = rootView.findViewById(R.id.dateText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMovieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, because inflating with attach set would
        // return the parent rather than the cell root passed to bind.
        View root = inflater.inflate(R.layout.item_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws; a child id absent from the layout leaves
     * its field null.
     */
    public static ItemMovieBinding bind(View rootView) {
        return new ItemMovieBinding((LinearLayout) rootView);
    }
}
