package com.pelriRo.movie.data.repository.remote;

/**
 * The movie server's FavoriteApi.
 */
public interface FavoriteApi {
}
