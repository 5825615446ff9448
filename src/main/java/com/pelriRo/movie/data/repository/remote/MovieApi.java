package com.pelriRo.movie.data.repository.remote;

import com.pelriRo.model.Movie;

import java.io.IOException;
import java.util.List;

/** The movie server's catalogue. */
public interface MovieApi {
    /**
     * Full details of one movie; the detail screen replaces its list item with them.
     */
    Movie getMovieDetail(int id) throws IOException;

    /** A page, from 0, of the movies that share a category with the given one. */
    List<Movie> getSimilarMovies(int id, int page, int size) throws IOException;
}
