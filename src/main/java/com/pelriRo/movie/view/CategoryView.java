/*
 * Screen contract for a category listing, extending BaseView. The presenter registers Runnables
 * for error, empty, scroll, refresh, load-more, retry and more events, and passes Consumers for
 * categories, subtitle, title and movies. Data arrives through showCategoryList and appendMovies,
 * whose isMore flag comes with each appended batch.
 */
package com.pelriRo.movie.view;

import androidx.core.util.Consumer;

import com.pelriRo.model.Category;
import com.pelriRo.model.Movie;
import com.pelriRo.presenter.base.BaseView;

import java.util.List;

public interface CategoryView extends BaseView {
    void setErrorAction(Runnable action);

    void setEmptyAction(Runnable action);

    void setScrollAction(Runnable action);

    void setRefreshAction(Runnable action);

    void setRefreshing(boolean value);

    void showCategories(Consumer<Category> categories);

    void showCategoryList(List<Category> categories);

    void showSubtitle(Consumer<String> subtitle);

    void showTitle(Consumer<CharSequence> title);

    void setLoadMoreAction(Runnable action);

    void setEmptyVisible(boolean visible);

    void setLoadingVisible(boolean visible);

    void setRetryAction(Runnable action);

    void setMoreAction(Runnable action);

    void showEmpty();

    void showMovies(Consumer<Movie> movies);

    void appendMovies(List<Movie> movies, boolean isMore);
}
