package com.pelriRo.movie.data.repository;

import android.content.SharedPreferences;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.Movie;

import java.io.File;

/**
 * The downloads kept on this device: each movie's status, and its file.
 */
public final class MovieRepository {
    private final SharedPreferences prefs;
    private final File dir;

    public MovieRepository(SharedPreferences prefs, File dir) {
        this.prefs = prefs;
        this.dir = dir;
    }

    /**
     * The movie's download, or null when it was never downloaded.
     */
    public DownloadInfo get(Movie movie) {
        String status = prefs.getString("status" + movie.id, null);
        return status == null ? null
                : new DownloadInfo(movie, DownloadInfo.Status.valueOf(status), prefs.getLong("time" + movie.id, 0));
    }

    public File file(Movie movie) {
        return new File(dir, movie.id + ".mp4");
    }

    /**
     * How much of the movie's file is here, in percent.
     */
    public int progress(Movie movie) {
        return movie.fileSize > 0 ? (int) (file(movie).length() * 100 / movie.fileSize) : 0;
    }
}
