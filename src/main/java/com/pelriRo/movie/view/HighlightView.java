/*
 * Screen contract for a highlights page, extending BaseView. Each method hands the view one kind
 * of Highlight content, such as a web item, an advertisement, a recommendation, a movie group or
 * three rankings, or a Consumer for external sources, movie groups or movies.
 */
package com.pelriRo.movie.view;

import androidx.core.util.Consumer;

import com.pelriRo.model.ExternalSource;
import com.pelriRo.model.Highlight;
import com.pelriRo.model.Movie;
import com.pelriRo.presenter.base.BaseView;

public interface HighlightView extends BaseView {
    void showWeb(Highlight.Web web);

    void showAdvertise(Highlight.Advertise advertise);

    void showExternalSources(Consumer<ExternalSource> items);

    void showMovieGroups(Consumer<Highlight.MovieGroup> groups);

    void showMovieGroup(Highlight.MovieGroup group);

    void showMovies(Consumer<Movie> movies);

    void showMoreExternalSources(Consumer<ExternalSource> more);

    void showRecommend(Highlight.Recommend recommend);

    void showRankings(Highlight.Ranking ticRankItem, Highlight.Ranking trendRankItem, Highlight.Ranking tvSearchRankItem);
}
