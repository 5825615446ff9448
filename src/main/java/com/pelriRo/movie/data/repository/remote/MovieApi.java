package com.pelriRo.movie.data.repository.remote;

import com.pelriRo.model.Movie;

import java.io.IOException;

/**
 * The movie server's catalogue.
 */
public interface MovieApi {
    Movie getMovieDetail(int id) throws IOException;
}
