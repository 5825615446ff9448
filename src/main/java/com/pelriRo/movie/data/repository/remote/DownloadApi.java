package com.pelriRo.movie.data.repository.remote;

/**
 * The movie server's DownloadApi.
 */
public interface DownloadApi {
}
