/*
 * Holds a shared page size and a minimal list-screen contract.
 */
package com.pelriRo.movie.view;

import android.os.Build;

import androidx.core.util.Consumer;

import com.pelriRo.model.Movie;
import com.pelriRo.presenter.base.BaseView;

import java.util.List;

public interface ListConfig {
    /**
     * Interface fields are implicitly static final, so this value is fixed once when the class
     * loads: 20 on devices below Lollipop and 40 otherwise.
     */
    int pageSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            ? 20
            : 40;

    interface ListView extends BaseView {
        void setLoadingVisible(boolean visible);

        void setScrollAction(Runnable action);

        void appendMovies(List<Movie> movies, boolean isMore);

        void setRetryAction(Runnable action);

        void showTitle(Consumer<CharSequence> title);

        void showMovies(Consumer<Movie> movies);
    }
}
