/*
 * Renders the movie detail screen from a MovieDetailBinding and turns controller requests into
 * dialogs, toasts, lists and button states. The constructor wires two grids: actors in three
 * columns through ActorAdapter, and similar or favourite movies in two columns through
 * MovieAdapter. Setter methods either store callbacks in Runnable fields or attach them directly
 * as click listeners. The dialog methods read those fields when they build each dialog, so a
 * setter must run before the dialog it feeds is shown. ScrollChangeListener fires a one-time
 * callback when the similar-movies title scrolls into view, and onUnbind detaches listeners and
 * releases the action-layout helper.
 */
package com.pelriRo.movie.binding;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.pelriRo.App;
import com.pelriRo.R;
import com.pelriRo.databinding.ItemActorBinding;
import com.pelriRo.databinding.ItemMovieBinding;
import com.pelriRo.databinding.MovieDetailBinding;
import com.pelriRo.features.shared.BindingView;
import com.pelriRo.features.shared.LayoutHelper;
import com.pelriRo.features.shared.adapter.BindingAdapter;
import com.pelriRo.features.shared.adapter.BindingViewHolder;
import com.pelriRo.features.shared.listeners.ClickListeners;
import com.pelriRo.features.shared.widget.AppDialog;
import com.pelriRo.features.shared.widget.NoScrollGridLayoutManager;
import com.pelriRo.model.Actor;
import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.view.MovieDetailView;
import com.pelriRo.utils.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * The context, imageLoader, getString, getColor and getDrawable members used below are not
 * declared here and come from the supertypes, for this class and for the static holder classes
 * alike.
 */
final class MovieDetailViewImpl extends BindingView implements MovieDetailView {
    /**
     * Binds one actor cell: the avatar loads from item.avatar, with the same woman photo used as
     * placeholder and as error image, and the name goes beneath it.
     */
    private static class ActorViewHolder extends BindingViewHolder<Actor> {
        private final ItemActorBinding binding;

        @Override
        protected void bind(Actor item) {
            imageLoader.load(item.avatar)
                    .placeholder(R.drawable.photo_woman)
                    .error(R.drawable.photo_woman)
                    .into(binding.avatarImage);

            // The name label takes the avatar's layout width, so a long name is cut off with an
            // ellipsis at the avatar's edge instead of widening the cell; the changed params take
            // effect through setLayoutParams further down.
            ViewGroup.LayoutParams params = binding.nameText.getLayoutParams();
            params.width = binding.avatarImage.getLayoutParams().width;

            binding.nameText.setText(item.name);
            binding.nameText.setEllipsize(TextUtils.TruncateAt.END);
            binding.nameText.setMaxLines(1);
            binding.nameText.setLayoutParams(params);
            binding.nameText.setGravity(Gravity.CENTER_HORIZONTAL);

            // Every actor cell hides the item layout's subtitle row, so only the avatar and name
            // show.
            binding.subtitleText.setVisibility(View.GONE);
        }

        private ActorViewHolder(ItemActorBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Because setItems is overridden here, every path that fills the actor grid goes through the
     * length cap, including the single anonymous placeholder.
     */
    private static class ActorAdapter extends BindingAdapter<Actor, ActorViewHolder> {
        @Override
        protected ActorViewHolder onCreateBindingHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ActorViewHolder(ItemActorBinding.inflate(inflater, parent, false));
        }

        @Override
        public void setItems(List<Actor> list) {
            // Lists of ten or more actors are cut down to the first nine.
            if (list.size() < 10) {
                super.setItems(list);
            } else {
                // The end index of subList is exclusive, so indices 0 to 8 are kept; a list of 12
                // actors shows 9, and a list of 9 passes through unchanged.
                super.setItems(list.subList(0, 9));
            }
        }
    }

    /**
     * Binds one movie card in the similar or favourite grid: poster, name and a creation-date
     * line.
     */
    private static class MovieViewHolder extends BindingViewHolder<Movie> {
        private final ItemMovieBinding binding;

        @Override
        protected void bind(Movie item) {
            // The inline base64 image is used only when the app-wide setting allows it and the
            // movie carries one. Otherwise the poster URL is loaded, falling back to image when
            // poster is empty; for example, an empty poster with a set image loads the image URL.
            if (App.from(context).isBase64ImageEnabled() && !StringUtil.isEmpty(item.imgbase64)) {
                imageLoader.loadBase64(item.imgbase64)
                        .placeholder(R.drawable.photo_poster_medium)
                        .error(R.drawable.photo_poster_medium)
                        .decodeInto(binding.posterImage);
            } else {
                imageLoader.load(StringUtil.isEmpty(item.poster) ? item.image : item.poster)
                        .placeholder(R.drawable.photo_poster_medium)
                        .error(R.drawable.photo_poster_medium)
                        .into(binding.posterImage);
            }

            binding.nameText.setText(item.name);
            // The date line is built by formatting createTime into the movie_create_date string
            // resource.
            binding.dateText.setText(getString(R.string.movie_create_date, item.createTime));
        }

        private MovieViewHolder(ItemMovieBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    private static class MovieAdapter extends BindingAdapter<Movie, MovieViewHolder> {
        @Override
        protected MovieViewHolder onCreateBindingHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new MovieViewHolder(ItemMovieBinding.inflate(inflater, parent, false));
        }
    }

    private final ActorAdapter actorAdapter;
    private final MovieAdapter movieAdapter;
    private final LayoutHelper helper;
    private final MovieDetailBinding binding;
    /**
     * Placeholder shown whenever a movie has no actors, built once per view with id -1 and the
     * anonymous-actor label. The field initializer runs after super(binding) returns, so the
     * inherited getString is usable here.
     */
    private final Actor anonymousActor = new Actor(-1, 0, getString(R.string.actor_anonymous), null);

    /**
     * Holds the listener from the latest setScrollAction call and is null until then; onUnbind
     * removes whichever listener it holds at that time.
     */
    private ScrollChangeListener scrollListener;
    /**
     * Each dialog callback starts as a no-op, so a dialog shown before its setter has run gets
     * buttons that do nothing. The builders receive the Runnable held at show time, so replacing a
     * field later does not change a dialog that is already open.
     */
    private Runnable confirmAction = () -> {
    };
    private Runnable cancelPurchaseAction = () -> {
    };
    private Runnable downloadAction = () -> {
    };
    private Runnable purchaseAction = () -> {
    };
    private Runnable removeAction = () -> {
    };
    private Runnable removeAndDownloadAction = () -> {
    };
    private Runnable downloadStatementAction = () -> {
    };

    MovieDetailViewImpl(MovieDetailBinding binding) {
        super(binding);

        this.binding = binding;
        // The helper wraps actionLayout: setPlayAction hands it the play callback, and onUnbind
        // releases it.
        helper = new LayoutHelper(binding.actionLayout);

        actorAdapter = new ActorAdapter();
        movieAdapter = new MovieAdapter();

        binding.actorList.setAdapter(actorAdapter);
        // Three actor columns combined with the nine-actor cap mean the actor grid spans at most
        // three rows.
        binding.actorList.setLayoutManager(new NoScrollGridLayoutManager(context, 3));

        binding.similarList.setAdapter(movieAdapter);
        binding.similarList.setLayoutManager(new NoScrollGridLayoutManager(context, 2));
    }

    @Override
    public void showDiskSpaceError(long fileSize) {
        // Both figures go through Formatter.formatFileSize for a locale-aware readable size: the
        // file's own size, and that size plus a fixed margin given as the total space needed.
        final String fSize = Formatter.formatFileSize(context, fileSize);
        final String totalSize = Formatter.formatFileSize(context, fileSize + 209715200L);
        new AppDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(getString(R.string.E_disk_space_not_enough, fSize, totalSize))
                .setCloseButton(R.string.dialog_button_close)
                .show();
    }

    @Override
    public void setPurchaseAction(Runnable action) {
        this.purchaseAction = action;
    }

    @Override
    public void showRemoveFavoriteDialog(String movieName, Runnable confirmAction) {
        new AppDialog.Builder(context)
                .setTitle(R.string.favorite_dialog_remove_title)
                .setMessage(getString(R.string.favorite_dialog_remove_message, movieName))
                .setPositiveButton(R.string.dialog_button_remove, confirmAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showFavoriteMovies(List<Movie> favorites) {
        movieAdapter.appendItems(favorites);
    }

    @Override
    public void showPurchaseFailure(String msg) {
        new AppDialog.Builder(context)
                .setTitle(R.string.purchase_dialog_failure_title)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_button_deposit, downloadAction)
                .show();
    }

    @Override
    public void setRemoveAndDownloadAction(Runnable removeAndDownloadAction) {
        this.removeAndDownloadAction = removeAndDownloadAction;
    }

    @Override
    public void setFavoriteButton(boolean isFavorite) {
        if (isFavorite) {
            binding.favoriteButton.setText(R.string.movie_button_favorite_cancel);
            binding.favoriteButton.setTextColor(getColor(R.color.white));
            binding.favoriteButton.setBackground(getDrawable(R.drawable.bg_solid_accent));
        } else {
            binding.favoriteButton.setText(R.string.movie_button_favorite);
            binding.favoriteButton.setTextColor(getColor(R.color.color_accent));
            binding.favoriteButton.setBackground(getDrawable(R.drawable.bg_border_accent));
        }
    }

    @Override
    public void showMovie(Movie movie) {
        imageLoader.load(movie.poster)
                .into(binding.posterImage);
        binding.idText.setText(getString(R.string.movie_id, movie.id));

        binding.pointText.setVisibility(View.VISIBLE);
        int point = movie.point;
        // A price of 0 picks the free label; any other value, for example 30, is formatted into
        // movie_point.
        String pointText = point == 0
                ? getString(R.string.movie_point_free)
                : getString(R.string.movie_point, point);
        binding.pointText.setText(pointText);

        binding.playCountText.setText(getString(R.string.movie_play_count, StringUtil.formatCount(movie.playCount)));
        binding.favoriteCountText.setVisibility(View.GONE);
        binding.nameText.setText(movie.name);
        binding.channelText.setVisibility(View.GONE);
        binding.createDateText.setVisibility(View.GONE);
        binding.categoryText.setVisibility(View.GONE);
        binding.similarTitleText.setText(R.string.movie_similar_movies_empty);
        binding.similarMoreButton.setVisibility(View.GONE);
        binding.favoriteButton.setVisibility(View.GONE);
        binding.downloadButton.setVisibility(View.GONE);
        actorAdapter.setItems(Collections.singletonList(anonymousActor));
    }

    @Override
    public void setPosterAction(Runnable action) {
        binding.posterLayout.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void showFavoriteRemoved() {
        Toast.makeText(context, R.string.favorite_remove_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWifiDownloadWarning() {
        new AppDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessageResource(R.string.E_no_wifi_download_warning)
                .setPositiveButton(R.string.dialog_button_yes, confirmAction)
                .setNegativeButton(R.string.dialog_button_no)
                .show();
    }

    @Override
    public void showFavoriteAdded() {
        Toast.makeText(context, R.string.movie_add_to_favorite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errMsg) {
        if (errMsg.equals("Unexpected status line: <!DOCTYPE html>")) {
            AppDialog.showError(context, errMsg);
        } else {
            AppDialog.showError(context, errMsg);
        }
    }

    @Override
    public void showActors(Consumer<Actor> actors) {
        actorAdapter.setOnItemClickListener(actors);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        binding.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackAction(Runnable action) {
        binding.downloadBar.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void showMovieDetails(Movie movie) {
        if (App.from(context).isBase64ImageEnabled() && !StringUtil.isEmpty(movie.imgbase64)) {
            imageLoader.loadBase64(movie.imgbase64)
                    .placeholder(R.drawable.photo_poster_large)
                    .error(R.drawable.photo_poster_large)
                    .decodeInto(binding.posterImage);
        } else {
            imageLoader.load(StringUtil.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_large)
                    .error(R.drawable.photo_poster_large)
                    .into(binding.posterImage);
        }

        binding.idText.setText(getString(R.string.movie_id, movie.id));

        binding.pointText.setVisibility(View.GONE);

        binding.playCountText.setText(getString(R.string.movie_play_count, StringUtil.formatCount(movie.playCount)));
        binding.favoriteCountText.setText(StringUtil.formatCount(movie.favoriteCount));
        binding.favoriteCountText.setVisibility(View.VISIBLE);
        binding.nameText.setText(movie.name);
        binding.channelText.setText(getString(R.string.movie_channel, movie.channel.value));
        binding.channelText.setVisibility(View.VISIBLE);

        binding.createDateText.setText(getString(R.string.movie_create_date, movie.createTime));
        binding.createDateText.setVisibility(View.VISIBLE);
        binding.categoryText.setVisibility(View.VISIBLE);
        // Categories are joined in list order with a comma and a space, so values Drama and Comedy
        // give "Drama, Comedy". With no categories the label gets an empty string and the similar
        // section shows its empty title without the more button.
        if (!movie.categories.isEmpty()) {
            StringBuilder sbCategories = new StringBuilder(movie.categories.get(0).value);
            int categoryCount = movie.categories.size();

            for (int i = 1; i < categoryCount; i++) {
                sbCategories.append(", ").append(movie.categories.get(i).value);
            }

            binding.categoryText.setText(getString(R.string.movie_category, sbCategories.toString()));
            binding.similarTitleText.setText(R.string.movie_similar_movies);
            binding.similarMoreButton.setVisibility(View.VISIBLE);
        } else {
            binding.categoryText.setText(getString(R.string.movie_category, ""));
            binding.similarTitleText.setText(R.string.movie_similar_movies_empty);
            binding.similarMoreButton.setVisibility(View.GONE);
        }

        setFavoriteButton(movie.favorite);
        binding.favoriteButton.setVisibility(View.VISIBLE);

        // Hidden when there is no file (a size of 0 or less) or when download is negative. This
        // method never sets the button visible, so otherwise its visibility stays as the layout or
        // an earlier call left it.
        if (movie.fileSize <= 0 || movie.download < 0) {
            binding.downloadButton.setVisibility(View.GONE);
        }

        // An empty actor list shows the single anonymous placeholder; a non-empty one goes through
        // ActorAdapter's nine-item cap.
        if (movie.actors.isEmpty()) {
            actorAdapter.setItems(Collections.singletonList(anonymousActor));
        } else {
            actorAdapter.setItems(movie.actors);
        }
    }

    @Override
    public void showPurchaseDownloadDialog(int pointPrice, long fileSize) {
        final String fSize = Formatter.formatFileSize(context, fileSize);
        final String purchaseMsg = getString(R.string.movie_dialog_purchase_download_message, pointPrice, fSize);
        new AppDialog.Builder(context)
                .setMessage(purchaseMsg)
                .setPositiveButton(R.string.dialog_button_purchase, purchaseAction)
                .setNeutralButton(R.string.dialog_button_download_statement, downloadStatementAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showCorruptDownloadDialog() {
        new AppDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessageResource(R.string.E_download_corrupt)
                .setPositiveButton(R.string.dialog_button_remove_and_download, removeAndDownloadAction)
                .setNeutralButton(R.string.dialog_button_remove, removeAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showAlreadyDownloadedDialog(int pointPrice) {
        final String msg = getString(R.string.movie_dialog_already_download_message, pointPrice);
        new AppDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_button_purchase, purchaseAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void onUnbind(Bundle savedInstanceState) {
        helper.release();

        binding.scrollView.getViewTreeObserver()
                .removeOnScrollChangedListener(scrollListener);
        binding.posterLayout.setOnClickListener(null);
        binding.favoriteButton.setOnClickListener(null);
        binding.downloadButton.setOnClickListener(null);
        binding.downloadBar.setOnClickListener(null);
        actorAdapter.setOnItemClickListener(null);
        movieAdapter.setOnItemClickListener(null);
    }

    @Override
    public void setPlayAction(Runnable action) {
        helper.setAction(action);
    }

    @Override
    public void setSimilarAction(Runnable action) {
        binding.similarMoreButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setScrollAction(Runnable onScrollChanged) {
        scrollListener = new ScrollChangeListener(onScrollChanged);
        binding.scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void setDownloadStatementAction(Runnable action) {
        this.downloadStatementAction = action;
    }

    @Override
    public void showMovies(Consumer<Movie> movies) {
        movieAdapter.setOnItemClickListener(movies);
    }

    @Override
    public void showSpecialPurchaseDialog(int pointPrice, long fileSize) {
        final String fSize = Formatter.formatFileSize(context, fileSize);
        final String purchaseMsg = getString(R.string.movie_dialog_purchase_download_message_sp, fSize);
        new AppDialog.Builder(context)
                .setMessage(purchaseMsg)
                .setPositiveButton(R.string.dialog_button_download, purchaseAction)
                .setNeutralButton(R.string.dialog_button_download_statement, downloadStatementAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showExpiredDownloadDialog() {
        new AppDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessageResource(R.string.E_download_expired)
                .setPositiveButton(R.string.dialog_button_purchase, purchaseAction)
                .setCloseButton(R.string.dialog_button_close)
                .setExtraButton(R.string.movie_dialog_download_remove, removeAction)
                .show();
    }

    @Override
    public void showMessage(String message) {
        new AppDialog.Builder(context)
                .setMessage(message)
                .setCloseButton(R.string.dialog_button_close)
                .show();
    }

    @Override
    public void showDownloadProgress(DownloadInfo downloadInfo, int progress) {
        if (downloadInfo == null) {
            binding.downloadProgress.setVisibility(View.GONE);
            binding.downloadBar.setVisibility(View.GONE);
            return;
        }

        binding.downloadProgress.setVisibility(View.VISIBLE);
        binding.downloadProgress.setProgress(progress);
        binding.downloadBar.setVisibility(View.VISIBLE);
        binding.downloadNameText.setText(downloadInfo.movie.name);
        switch (downloadInfo.status) {
            case DOWNLOADING:
                binding.downloadStatusText.setText(R.string.movie_downloadbar_downloading);
                break;

            case PAUSED:
                binding.downloadStatusText.setText(R.string.movie_downloadbar_pause);
                break;

            case DONE:
                binding.downloadStatusText.setText(R.string.movie_downloadbar_done);
                break;
        }
    }

    @Override
    public void setDownloadAction(Runnable downloadAction) {
        this.downloadAction = downloadAction;
    }

    @Override
    public void setDownloadButtonAction(Runnable action) {
        binding.downloadButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void showDownloadButton(DownloadInfo downloadInfo, int progress) {
        Button btn = binding.downloadButton;
        if (downloadInfo == null
                || downloadInfo.status == DownloadInfo.Status.DELETED
                || downloadInfo.status == DownloadInfo.Status.EXPIRED) {
            btn.setText(R.string.movie_button_download);
            btn.setTextColor(getColor(R.color.light_orange));
            btn.setBackground(getDrawable(R.drawable.bg_border_light_orange));
        } else {
            btn.setTextColor(getColor(R.color.white));
            btn.setBackground(getDrawable(R.drawable.bg_solid_light_orange));

            switch (downloadInfo.status) {
                case DOWNLOADING:
                    btn.setText(getString(R.string.movie_button_downloading, progress));
                    break;

                case PAUSED:
                    btn.setText(R.string.movie_button_download_pause);
                    break;

                case DONE:
                case MOVED:
                    btn.setText(R.string.movie_button_download_done);
                    break;

                case MISSING:
                    btn.setText(R.string.movie_button_download_missing);
                    break;
            }
        }
    }

    @Override
    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    @Override
    public void showPurchaseDialog(String msg) {
        new AppDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_button_purchase, cancelPurchaseAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void setFavoriteAction(Runnable addAction) {
        binding.favoriteButton.setOnClickListener(ClickListeners.of(v -> addAction.run()));
    }

    @Override
    public void setCancelPurchaseAction(Runnable action) {
        this.cancelPurchaseAction = action;
    }

    @Override
    public void setRemoveAction(Runnable action) {
        removeAction = action;
    }

    private class ScrollChangeListener implements
            ViewTreeObserver.OnScrollChangedListener {
        private final Runnable action;

        @Override
        public void onScrollChanged() {
            Rect scrollBounds = new Rect();
            binding.scrollView.getHitRect(scrollBounds);
            // getLocalVisibleRect overwrites scrollBounds with the title's visible part and
            // returns true if any of it is on screen, so the action fires as soon as the title
            // appears.
            if (binding.similarTitleText.getLocalVisibleRect(scrollBounds)) {
                // Removing itself before running the action means the action runs once per
                // registration, even though scroll events keep arriving.
                binding.scrollView.getViewTreeObserver()
                        .removeOnScrollChangedListener(this);
                action.run();
            }
        }

        private ScrollChangeListener(Runnable action) {
            this.action = action;
        }
    }
}
