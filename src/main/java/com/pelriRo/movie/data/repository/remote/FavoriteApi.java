package com.pelriRo.movie.data.repository.remote;

import java.io.IOException;

/** The movie server's favourites. */
public interface FavoriteApi {
    /** Flags or unflags the movie as a favourite; returns its new favourite count. */
    long setFavorite(int id, boolean favorite) throws IOException;
}
