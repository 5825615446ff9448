package com.pelriRo.movie.view.usecase;

import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.remote.MovieApi;
import com.pelriRo.movie.view.ListConfig;

import java.io.IOException;
import java.util.List;

/**
 * Loads the movies similar to one, a page of {@link ListConfig#pageSize} at a time.
 */
public final class LoadSimilarMoviesUseCase {

    public List<Movie> execute(MovieApi api, Movie movie, int page) throws IOException {
        // page counts from 0; the caller advances it after each successful load.
        return api.getSimilarMovies(movie.id, page, ListConfig.pageSize);
    }
}
