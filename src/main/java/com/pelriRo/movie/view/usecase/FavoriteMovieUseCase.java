package com.pelriRo.movie.view.usecase;

import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.remote.FavoriteApi;

import java.io.IOException;

/**
 * Flags or unflags a movie as a favourite on the server, and updates the movie.
 */
public final class FavoriteMovieUseCase {

    public Movie execute(FavoriteApi api, Movie movie, boolean favorite) throws IOException {
        // Both fields change only after the server answers; an IOException leaves the movie as it
        // was.
        movie.favoriteCount = api.setFavorite(movie.id, favorite);
        movie.favorite = favorite;
        return movie;
    }
}
