package com.pelriRo.movie.binding;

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

/**
 * Static setters that fill the controller's dependency fields one by one. Each setter only assigns
 * its field and checks nothing.
 */
public final class MovieFieldSetters {

    /**
     * Each setter overwrites any value already in the field, so a second call replaces the earlier
     * instance.
     */
    public static void injectPlayMovieUseCase(final MovieDetailController binding, final PlayMovieUseCase item) {
        binding.playMovieUseCase = item;
    }

    public static void injectMovieRepository(final MovieDetailController binding, final MovieRepository item) {
        binding.movieRepository = item;
    }

    public static void injectMovieApi(final MovieDetailController binding, final MovieApi item) {
        binding.movieApi = item;
    }

    public static void injectFavoriteApi(final MovieDetailController binding, final FavoriteApi item) {
        binding.favoriteApi = item;
    }

    public static void injectPurchaseApi(final MovieDetailController binding, final PurchaseApi item) {
        binding.purchaseApi = item;
    }

    public static void injectDownloadApi(final MovieDetailController binding, final DownloadApi item) {
        binding.downloadApi = item;
    }

    public static void injectFavoriteMovieUseCase(final MovieDetailController binding, final FavoriteMovieUseCase item) {
        binding.favoriteMovieUseCase = item;
    }

    public static void injectDownloadMovieUseCase(final MovieDetailController binding, final DownloadMovieUseCase item) {
        binding.downloadMovieUseCase = item;
    }

    public static void injectPurchaseMovieUseCase(final MovieDetailController binding, final PurchaseMovieUseCase item) {
        binding.purchaseMovieUseCase = item;
    }

    public static void injectSettingsStore(final MovieDetailController binding, final SettingsStore item) {
        binding.settingsStore = item;
    }

    public static void injectLoadSimilarMoviesUseCase(final MovieDetailController binding, final LoadSimilarMoviesUseCase item) {
        binding.loadSimilarMoviesUseCase = item;
    }

    /**
     * The controller's fields must be visible from this package for these assignments to compile.
     */
    public static void injectEventTracker(final MovieDetailController binding, final EventTracker item) {
        binding.eventTracker = item;
    }
}
