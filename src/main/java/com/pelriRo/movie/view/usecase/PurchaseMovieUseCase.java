package com.pelriRo.movie.view.usecase;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.MovieRepository;
import com.pelriRo.movie.data.repository.remote.PurchaseApi;

import java.io.IOException;

/**
 * Buys a movie on the server and starts its download on this device.
 */
public final class PurchaseMovieUseCase {
    private final MovieRepository repository;

    public PurchaseMovieUseCase(MovieRepository repository) {
        this.repository = repository;
    }

    public DownloadInfo execute(PurchaseApi api, Movie movie) throws IOException {
        // Buys first: if the server refuses, the IOException skips start, so no local record or
        // file changes.
        api.purchase(movie.id);
        return repository.start(movie);
    }
}
