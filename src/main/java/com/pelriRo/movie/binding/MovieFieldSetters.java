/*
 * Fills a MovieDetailController's dependency fields from outside that class, with one static
 * method per field. Each method writes its argument straight into the matching field of the given
 * instance with no checks, so a null argument stores null and a null instance throws
 * NullPointerException. The methods are independent and may run in any order, but each must run
 * before the controller reads that field, and a second call to the same method leaves the last
 * value in place. The target fields must stay visible to this package for these assignments to
 * compile.
 */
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
 * Has no fields; its static methods are its whole surface.
 */
public final class MovieFieldSetters {

    public static void injectPlayMovieUseCase(final MovieDetailController instance, final PlayMovieUseCase item) {
        instance.playMovieUseCase = item;
    }

    public static void injectMovieRepository(final MovieDetailController instance, final MovieRepository item) {
        instance.movieRepository = item;
    }

    public static void injectMovieApi(final MovieDetailController instance, final MovieApi item) {
        instance.movieApi = item;
    }

    public static void injectFavoriteApi(final MovieDetailController instance, final FavoriteApi item) {
        instance.favoriteApi = item;
    }

    public static void injectPurchaseApi(final MovieDetailController instance, final PurchaseApi item) {
        instance.purchaseApi = item;
    }

    public static void injectDownloadApi(final MovieDetailController instance, final DownloadApi item) {
        instance.downloadApi = item;
    }

    public static void injectFavoriteMovieUseCase(final MovieDetailController instance, final FavoriteMovieUseCase item) {
        instance.favoriteMovieUseCase = item;
    }

    public static void injectDownloadMovieUseCase(final MovieDetailController instance, final DownloadMovieUseCase item) {
        instance.downloadMovieUseCase = item;
    }

    public static void injectPurchaseMovieUseCase(final MovieDetailController instance, final PurchaseMovieUseCase item) {
        instance.purchaseMovieUseCase = item;
    }

    public static void injectSettingsStore(final MovieDetailController instance, final SettingsStore item) {
        instance.settingsStore = item;
    }

    public static void injectLoadSimilarMoviesUseCase(final MovieDetailController instance, final LoadSimilarMoviesUseCase item) {
        instance.loadSimilarMoviesUseCase = item;
    }

    public static void injectEventTracker(final MovieDetailController instance, final EventTracker item) {
        instance.eventTracker = item;
    }
}
