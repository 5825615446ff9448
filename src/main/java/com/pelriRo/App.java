/*
 * Builds the app's shared objects once in onCreate and hands them to screens on request. Login
 * fragments get their members through inject and movie detail controllers get theirs through bind.
 * Each screen gets the same task runner, image loader, settings store, movie server, repository,
 * login state holder and coordinator. The validators, analytics, tracker, event tracker and use
 * cases are new for each call. Because onCreate sets every field, inject, bind and
 * isBase64ImageEnabled work only after it has run.
 */
package com.pelriRo;

import android.app.Application;
import android.content.Context;

import com.pelriRo.features.authentication.domain.CodeValidator;
import com.pelriRo.features.authentication.domain.LoginCoordinator;
import com.pelriRo.features.authentication.domain.LoginStateHolder;
import com.pelriRo.features.authentication.domain.PhoneValidator;
import com.pelriRo.features.authentication.login.LoginFragment;
import com.pelriRo.features.authentication.login.LoginFragmentInjector;
import com.pelriRo.features.authentication.login.LoginFragmentMembersInjector;
import com.pelriRo.features.shared.ImageLoader;
import com.pelriRo.movie.binding.Binder;
import com.pelriRo.movie.binding.MovieDetailController;
import com.pelriRo.movie.binding.MovieFieldSetters;
import com.pelriRo.movie.data.repository.MovieRepository;
import com.pelriRo.movie.settings.store.SettingsStore;
import com.pelriRo.movie.view.usecase.DownloadMovieUseCase;
import com.pelriRo.movie.view.usecase.FavoriteMovieUseCase;
import com.pelriRo.movie.view.usecase.LoadSimilarMoviesUseCase;
import com.pelriRo.movie.view.usecase.PlayMovieUseCase;
import com.pelriRo.movie.view.usecase.PurchaseMovieUseCase;
import com.pelriRo.services.Analytics;
import com.pelriRo.services.Tracker;
import com.pelriRo.stubs.AuthServer;
import com.pelriRo.stubs.MovieServer;
import com.pelriRo.tracking.EventTracker;
import com.pelriRo.utils.TaskRunner;

import java.io.File;

/**
 * The application: builds the object graph once and fills the screens from it.
 */
public class App extends Application implements Binder, LoginFragmentInjector {
    /**
     * Doubles as the Executor for image loads and as the background runner for login calls, so
     * both share its threads.
     */
    public TaskRunner tasks;
    /**
     * Read by BindingView and BindingViewHolder through App.from, so every bound view and list
     * cell uses this one loader.
     */
    public ImageLoader imageLoader;
    private SettingsStore settingsStore;
    private MovieServer movieServer;
    private MovieRepository movieRepository;
    private LoginStateHolder loginStateHolder;
    private LoginCoordinator loginCoordinator;

    /**
     * Works from any Context, since getApplicationContext returns the process's Application; the
     * cast throws ClassCastException if that Application is not App.
     */
    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: the image loader and login coordinator built below receive this runner.
        tasks = new TaskRunner();
        imageLoader = new ImageLoader(tasks);
        // Settings, downloads and login state each use their own private preferences file, so
        // clearing one leaves the others intact.
        settingsStore = new SettingsStore(getSharedPreferences("settings", MODE_PRIVATE));
        movieServer = new MovieServer();
        // The repository keeps its records in the "downloads" preferences and its files under the
        // app's files directory in "movies".
        movieRepository = new MovieRepository(getSharedPreferences("downloads", MODE_PRIVATE),
                new File(getFilesDir(), "movies"));
        loginStateHolder = new LoginStateHolder(getSharedPreferences("login", MODE_PRIVATE));
        // AuthServer is passed where LoginCoordinator takes an AuthApi.
        loginCoordinator = new LoginCoordinator(new AuthServer(), tasks);
    }

    public boolean isBase64ImageEnabled() {
        return settingsStore.isBase64ImageEnabled();
    }

    /**
     * Every LoginFragment shares the one state holder and coordinator, so a remembered account or
     * phone is seen by each new fragment.
     */
    @Override
    public void inject(LoginFragment fragment) {
        LoginFragmentMembersInjector.injectStateHolder(fragment, loginStateHolder);
        LoginFragmentMembersInjector.injectCoordinator(fragment, loginCoordinator);
        LoginFragmentMembersInjector.injectCodeValidator(fragment, new CodeValidator());
        LoginFragmentMembersInjector.injectPhoneValidator(fragment, new PhoneValidator());
        LoginFragmentMembersInjector.injectAnalytics(fragment, new Analytics());
        LoginFragmentMembersInjector.injectTracker(fragment, new Tracker());
    }

    @Override
    public void bind(MovieDetailController controller) {
        MovieFieldSetters.injectPlayMovieUseCase(controller, new PlayMovieUseCase(movieRepository));
        MovieFieldSetters.injectMovieRepository(controller, movieRepository);
        // One MovieServer instance fills all four API roles, so the controller's movie, favorite,
        // purchase and download calls all reach the same object.
        MovieFieldSetters.injectMovieApi(controller, movieServer);
        MovieFieldSetters.injectFavoriteApi(controller, movieServer);
        MovieFieldSetters.injectPurchaseApi(controller, movieServer);
        MovieFieldSetters.injectDownloadApi(controller, movieServer);
        MovieFieldSetters.injectFavoriteMovieUseCase(controller, new FavoriteMovieUseCase());
        // The play, download and purchase use cases wrap the same repository the controller also
        // receives, so their changes are visible through it.
        MovieFieldSetters.injectDownloadMovieUseCase(controller, new DownloadMovieUseCase(movieRepository));
        MovieFieldSetters.injectPurchaseMovieUseCase(controller, new PurchaseMovieUseCase(movieRepository));
        MovieFieldSetters.injectSettingsStore(controller, settingsStore);
        MovieFieldSetters.injectLoadSimilarMoviesUseCase(controller, new LoadSimilarMoviesUseCase());
        MovieFieldSetters.injectEventTracker(controller, new EventTracker());
    }
}
