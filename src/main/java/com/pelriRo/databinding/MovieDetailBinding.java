/*
 * Holds the twenty-four views of the movie detail layout, found once by id, for the detail
 * controller to fill. These include the poster area, the text rows, the favorite and download
 * buttons, the actor and similar-movie lists, the download bar and three progress bars. inflate
 * builds the layout with no parent, and bind wraps a root that was already inflated.
 */
package com.pelriRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelriRo.R;

/**
 * Only the root is private; every child view is a public final field, set once in the constructor.
 */
public final class MovieDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ScrollView scrollView;
    public final FrameLayout posterLayout;
    public final ImageView posterImage;
    public final Button actionLayout;
    public final TextView nameText;
    public final TextView idText;
    public final TextView pointText;
    public final TextView playCountText;
    public final TextView favoriteCountText;
    public final TextView channelText;
    public final TextView createDateText;
    public final TextView categoryText;
    public final Button favoriteButton;
    public final Button downloadButton;
    /**
     * A RecyclerView for the actor cells; it shows nothing until the code that uses this binding
     * gives it an adapter.
     */
    public final RecyclerView actorList;
    public final TextView similarTitleText;
    public final RecyclerView similarList;
    public final Button similarMoreButton;
    public final ProgressBar downloadProgress;
    public final LinearLayout downloadBar;
    public final TextView downloadNameText;
    public final TextView downloadStatusText;
    public final ProgressBar loadingView;
    public final ProgressBar progressView;

    /**
     * Each lookup runs once, here; an id absent from the layout leaves its field null instead of
     * failing.
     */
    private MovieDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        scrollView = rootView.findViewById(R.id.scrollView);
        posterLayout = rootView.findViewById(R.id.posterLayout);
        posterImage = rootView.findViewById(R.id.posterImage);
        actionLayout = rootView.findViewById(R.id.actionLayout);
        nameText = rootView.findViewById(R.id.nameText);
        idText = rootView.findViewById(R.id.idText);
        pointText = rootView.findViewById(R.id.pointText);
        playCountText = rootView.findViewById(R.id.playCountText);
        favoriteCountText = rootView.findViewById(R.id.favoriteCountText);
        channelText = rootView.findViewById(R.id.channelText);
        createDateText = rootView.findViewById(R.id.createDateText);
        categoryText = rootView.findViewById(R.id.categoryText);
        favoriteButton = rootView.findViewById(R.id.favoriteButton);
        downloadButton = rootView.findViewById(R.id.downloadButton);
        actorList = rootView.findViewById(R.id.actorList);
        similarTitleText = rootView.findViewById(R.id.similarTitleText);
        similarList = rootView.findViewById(R.id.similarList);
        similarMoreButton = rootView.findViewById(R.id.similarMoreButton);
        downloadProgress = rootView.findViewById(R.id.downloadProgress);
        downloadBar = rootView.findViewById(R.id.downloadBar);
        downloadNameText = rootView.findViewById(R.id.downloadNameText);
        downloadStatusText = rootView.findViewById(R.id.downloadStatusText);
        loadingView = rootView.findViewById(R.id.loadingView);
        progressView = rootView.findViewById(R.id.progressView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with no parent, so the returned root is attached nowhere and the caller
     * must place it.
     */
    public static MovieDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.movie_detail, null, false));
    }

    /**
     * The root must be a LinearLayout or the cast throws.
     */
    public static MovieDetailBinding bind(View rootView) {
        return new MovieDetailBinding((LinearLayout) rootView);
    }
}
