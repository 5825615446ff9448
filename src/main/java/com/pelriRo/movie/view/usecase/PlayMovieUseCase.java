package com.pelriRo.movie.view.usecase;

import android.content.Intent;
import android.net.Uri;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.MovieRepository;

/** Plays a downloaded movie in the player. */
public final class PlayMovieUseCase {
    private final MovieRepository repository;

    public PlayMovieUseCase(MovieRepository repository) {
        this.repository = repository;
    }

    /** The intent that opens the movie's file in the player, or null when it is not downloaded. */
    public Intent execute(Movie movie) {
        DownloadInfo info = repository.get(movie);
        // && binds tighter than ||: null, or any status other than DONE and MOVED, yields null.
        if (info == null || info.status != DownloadInfo.Status.DONE && info.status != DownloadInfo.Status.MOVED) {
            return null;
        }
        // Opens the local file with any app that handles video, leaving the choice to the system.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(repository.file(movie)), "video/*");
    }
}
