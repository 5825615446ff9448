package com.pelriRo.movie.data.repository.remote;

/**
 * The movie server's PurchaseApi.
 */
public interface PurchaseApi {
}
