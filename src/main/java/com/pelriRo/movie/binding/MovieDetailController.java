package com.pelriRo.movie.binding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelriRo.App;
import com.pelriRo.databinding.MovieDetailBinding;
import com.pelriRo.model.DownloadInfo;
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
    public static final String EXTRA_MOVIE = "movie";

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
    private Movie movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Binder) getApplication()).bind(this);
        tasks = App.from(this).tasks;
        binding = MovieDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        view = new MovieDetailViewImpl(binding);

        movie = (Movie) getIntent().getSerializableExtra(EXTRA_MOVIE);
        view.showMovie(movie);
        showDownload();
        view.setLoadingVisible(true);
        tasks.run(() -> movieApi.getMovieDetail(movie.id), this::showDetails, this::showError);
    }

    private void showDetails(Movie detail) {
        movie = detail;
        view.setLoadingVisible(false);
        // showMovieDetails hides the download button again for a movie that can't be downloaded.
        binding.downloadButton.setVisibility(View.VISIBLE);
        view.showMovieDetails(detail);
        showDownload();
    }

    private void showDownload() {
        DownloadInfo info = movieRepository.get(movie);
        int progress = movieRepository.progress(movie);
        view.showDownloadButton(info, progress);
        view.showDownloadProgress(info, progress);
    }

    private void showError(String message) {
        view.setLoadingVisible(false);
        view.K0(message);
    }
}
