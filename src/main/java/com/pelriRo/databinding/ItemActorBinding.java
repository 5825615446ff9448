/*
 * Wraps an inflated item_actor cell and keeps its avatar, name and subtitle views so a list cell
 * can fill them without repeated lookups.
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

public final class ItemActorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;

    private ItemActorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        avatarImage = rootView.findViewById(R.id.avatarImage);
        nameText = rootView.findViewById(R.id.nameText);
        subtitleText = rootView.findViewById(R.id.subtitleText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemActorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, because inflating with attach
        // set would return the parent instead of the cell root that bind needs.
        View root = inflater.inflate(R.layout.item_actor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cell's root must be a LinearLayout or the cast throws; a missing child id leaves its
     * field null.
     */
    public static ItemActorBinding bind(View rootView) {
        return new ItemActorBinding((LinearLayout) rootView);
    }
}
