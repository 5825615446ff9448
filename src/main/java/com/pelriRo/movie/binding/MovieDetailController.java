/*
 * Drives the movie detail screen. It shows the intent's movie at once, replaces it with the
 * server's detail, and runs favourite, purchase, chunked download, play and similar-movie paging
 * from the view's callbacks. Each server or disk call goes through TaskRunner, so the work runs on
 * one background thread and its result or error message comes back on the main thread. Download
 * state is read again from MovieRepository at each step rather than cached, so the buttons follow
 * the stored status.
 */
package com.pelriRo.movie.binding;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StatFs;
import android.view.View;

import com.pelriRo.App;
import com.pelriRo.R;
import com.pelriRo.databinding.MovieDetailBinding;
import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.DownloadInfo.Status;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.MovieRepository;
import com.pelriRo.movie.data.repository.remote.DownloadApi;
import com.pelriRo.movie.data.repository.remote.FavoriteApi;
import com.pelriRo.movie.data.repository.remote.MovieApi;
import com.pelriRo.movie.data.repository.remote.PurchaseApi;
import com.pelriRo.movie.settings.store.SettingsStore;
import com.pelriRo.movie.view.usecase.DownloadMovieUseCase;
import com.pelriRo.movie.view.usecase.FavoriteMovieUseCase;
import com.pelriRo.movie.view.usecase.LoadSimilarMoviesUseCase;
import com.pelriRo.movie.view.usecase.PlayMovieUseCase;
import com.pelriRo.movie.view.usecase.PurchaseMovieUseCase;
import com.pelriRo.tracking.EventTracker;
import com.pelriRo.utils.TaskRunner;

/**
 * The movie detail screen, started with the movie in {@link #EXTRA_MOVIE}; the {@link Binder}
 * fills its fields before it shows anything.
 */
public class MovieDetailController extends Activity {
    /**
     * Intent extra key; its value must be a serializable Movie, which onCreate reads back.
     */
    public static final String EXTRA_MOVIE = "movie";

    /**
     * Package-private so the application's Binder can assign them in bind(this); until then they
     * are null.
     */
    PlayMovieUseCase playMovieUseCase;
    MovieRepository movieRepository;
    MovieApi movieApi;
    FavoriteApi favoriteApi;
    PurchaseApi purchaseApi;
    DownloadApi downloadApi;
    FavoriteMovieUseCase favoriteMovieUseCase;
    DownloadMovieUseCase downloadMovieUseCase;
    PurchaseMovieUseCase purchaseMovieUseCase;
    SettingsStore settingsStore;
    LoadSimilarMoviesUseCase loadSimilarMoviesUseCase;
    EventTracker eventTracker;

    private MovieDetailBinding binding;
    private MovieDetailViewImpl view;
    private TaskRunner tasks;
    /**
     * Starts as the caller's list item, which may carry only part of the fields, and is replaced
     * by the full detail in showDetails.
     */
    private Movie movie;
    /** The next page of similar movies. */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Binder) getApplication()).bind(this);
        // The Binder call above has already filled the APIs and use cases, and every step below
        // uses them.
        tasks = App.from(this).tasks;
        binding = MovieDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        view = new MovieDetailViewImpl(binding);

        // The list item is shown immediately, so the screen has content while the detail loads.
        movie = (Movie) getIntent().getSerializableExtra(EXTRA_MOVIE);
        view.setFavoriteAction(this::toggleFavorite);
        view.setDownloadButtonAction(this::download);
        view.setDownloadAction(this::download);
        view.setConfirmAction(this::offerPurchase);
        view.setPurchaseAction(this::purchase);
        view.setCancelPurchaseAction(this::purchase);
        view.setRemoveAction(this::remove);
        // Removing first leaves the status DELETED, so download takes the default branch and runs
        // the space, Wi-Fi and purchase checks again.
        view.setRemoveAndDownloadAction(() -> {
            remove();
            download();
        });
        view.setDownloadStatementAction(() -> view.showMessage(getString(R.string.movie_download_statement)));
        view.setPlayAction(this::play);
        view.setPosterAction(this::play);
        view.setScrollAction(this::loadSimilar);
        view.setSimilarAction(this::loadSimilar);
        view.setBackAction(this::finish);
        // Only actors with a non-negative id are tracked; a tap on any other actor is ignored.
        view.showActors(actor -> {
            if (actor.id >= 0) {
                eventTracker.track("actor", actor.id);
            }
        });
        // A tapped similar movie opens a new detail screen on top of this one, with that movie as
        // its extra.
        view.showMovies(similar -> startActivity(new Intent(this, MovieDetailController.class)
                .putExtra(EXTRA_MOVIE, similar)));
        view.showMovie(movie);
        // Shows the stored download state before the server answers.
        showDownload(movieRepository.get(movie));
        view.setLoadingVisible(true);
        // On success showDetails replaces movie; on failure showError hides the loading indicator
        // and shows the message.
        tasks.run(() -> movieApi.getMovieDetail(movie.id), this::showDetails, this::showError);
    }

    private void showDetails(Movie detail) {
        movie = detail;
        view.setLoadingVisible(false);
        // showMovieDetails hides the download button again for a movie that can't be downloaded.
        binding.downloadButton.setVisibility(View.VISIBLE);
        view.showMovieDetails(detail);
        // The download is read again with the new movie object, because expiry depends on its
        // point and progress depends on its fileSize.
        showDownload(movieRepository.get(movie));
    }

    private void showDownload(DownloadInfo info) {
        // Percent of the file already on disk, 0 when fileSize is 0; e.g. 1024 of 3072 bytes gives
        // 33.
        int progress = movieRepository.progress(movie);
        view.showDownloadButton(info, progress);
        view.showDownloadProgress(info, progress);
    }

    private void showError(String message) {
        view.setLoadingVisible(false);
        view.setProgressVisible(false);
        view.showError(message);
    }

    private void toggleFavorite() {
        // Removing a favourite asks for confirmation first; adding one happens at once.
        if (movie.favorite) {
            view.showRemoveFavoriteDialog(movie.name, () -> setFavorite(false));
        } else {
            setFavorite(true);
        }
    }

    private void setFavorite(boolean favorite) {
        view.setProgressVisible(true);
        // The use case updates movie.favorite and favoriteCount in place, so the next tap sees the
        // new state.
        tasks.run(() -> favoriteMovieUseCase.execute(favoriteApi, movie, favorite), done -> {
            view.setProgressVisible(false);
            view.setFavoriteButton(favorite);
            if (favorite) {
                eventTracker.track("favorite", movie.id);
                view.showFavoriteAdded();
            } else {
                view.showFavoriteRemoved();
            }
        }, this::showError);
    }

    /** The download button: what it does depends on the movie's download. */
    private void download() {
        DownloadInfo info = movieRepository.get(movie);
        // No stored record is handled like a deleted download, so both reach the checks in the
        // default branch.
        switch (info == null ? Status.DELETED : info.status) {
            case DOWNLOADING:
            case PAUSED:
                // Toggles between paused and downloading and saves the result; fetch then
                // continues fetching chunks only if the new status is DOWNLOADING.
                info.status = info.status == Status.PAUSED ? Status.DOWNLOADING : Status.PAUSED;
                movieRepository.save(info);
                fetch();
                break;
            case DONE:
            case MOVED:
                view.showAlreadyDownloadedDialog(movie.point);
                break;
            case MISSING:
                view.showCorruptDownloadDialog();
                break;
            case EXPIRED:
                view.showExpiredDownloadDialog();
                break;
            default:
                NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                // Requires the file size plus 209715200 bytes (200 MiB) free in the files
                // directory; e.g. a 104857600-byte movie needs 314572800 bytes free.
                if (new StatFs(getFilesDir().getPath()).getAvailableBytes() < movie.fileSize + 209715200L) {
                    view.showDiskSpaceError(movie.fileSize);
                } else if (settingsStore.isWifiOnly()
                        && (network == null || network.getType() != ConnectivityManager.TYPE_WIFI)) {
                    // Reached when Wi-Fi-only is set, which SettingsStore treats as the default,
                    // and there is no active network or it is not Wi-Fi.
                    view.showWifiDownloadWarning();
                } else {
                    // A purchase is offered only after both the space check and the network check
                    // pass.
                    offerPurchase();
                }
        }
    }

    private void offerPurchase() {
        // A free movie gets its own dialog; both dialogs receive the price and the file size.
        if (movie.point == 0) {
            view.showSpecialPurchaseDialog(movie.point, movie.fileSize);
        } else {
            view.showPurchaseDownloadDialog(movie.point, movie.fileSize);
        }
    }

    private void purchase() {
        view.setProgressVisible(true);
        // The use case buys on the server and then starts a fresh DOWNLOADING record, so fetch
        // below fetches the first chunk.
        tasks.run(() -> purchaseMovieUseCase.execute(purchaseApi, movie), info -> {
            view.setProgressVisible(false);
            eventTracker.track("purchase", movie.id);
            fetch();
        }, error -> {
            view.setProgressVisible(false);
            // Purchase errors get their own dialog and do not go through showError.
            view.showPurchaseFailure(error);
        });
    }

    /** Shows the download and fetches its next chunk while it is downloading. */
    private void fetch() {
        // Read again on each pass, so a pause saved by download() stops the loop before the next
        // chunk; each caller has saved a record first, so info is not null here.
        DownloadInfo info = movieRepository.get(movie);
        showDownload(info);
        if (info.status == Status.DOWNLOADING) {
            // Each chunk runs as a separate task that calls fetch again, so progress updates on
            // the main thread between chunks; e.g. a 3072-byte file takes three 1024-byte chunks.
            tasks.run(() -> downloadMovieUseCase.execute(downloadApi, info), next -> fetch(), this::showError);
        } else if (info.status == Status.DONE) {
            // Tracked when the loop finds the DONE status that the last chunk saved.
            eventTracker.track("download", movie.id);
        }
    }

    private void remove() {
        // Deletes the file and marks the status DELETED, then refreshes the buttons from that
        // state.
        movieRepository.remove(movie);
        showDownload(movieRepository.get(movie));
    }

    private void play() {
        // Null unless the stored status is DONE or MOVED, so a missing or expired download leads
        // to the purchase prompt instead of playing.
        Intent player = playMovieUseCase.execute(movie);
        if (player == null) {
            view.showPurchaseDialog(getString(R.string.movie_dialog_play_purchase));
        } else {
            eventTracker.track("play", movie.id);
            startActivity(player);
        }
    }

    private void loadSimilar() {
        view.setProgressVisible(true);
        // page is passed as it stands and advanced only on success, so a failed load asks for the
        // same page again.
        tasks.run(() -> loadSimilarMoviesUseCase.execute(movieApi, movie, page), movies -> {
            page++;
            view.setProgressVisible(false);
            view.showFavoriteMovies(movies);
        }, this::showError);
    }

    @Override
    protected void onDestroy() {
        view.onUnbind(null);
        super.onDestroy();
    }
}
