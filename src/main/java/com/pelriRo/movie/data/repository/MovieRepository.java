package com.pelriRo.movie.data.repository;

import android.content.SharedPreferences;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.DownloadInfo.Status;
import com.pelriRo.model.Movie;

import java.io.File;

/**
 * The downloads kept on this device: each movie's status, and its file.
 */
public final class MovieRepository {
    /** How long a bought movie plays: 30 days. */
    static final long PERIOD = 30L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs;
    private final File dir;

    public MovieRepository(SharedPreferences prefs, File dir) {
        this.prefs = prefs;
        this.dir = dir;
    }

    /**
     * The movie's download, or null when it was never downloaded. A done download whose file is
     * gone is MISSING; a priced one past its period is EXPIRED.
     */
    public DownloadInfo get(Movie movie) {
        // Keys are "status" and "time" followed by the movie id, in the prefs file given here.
        String status = prefs.getString("status" + movie.id, null);
        if (status == null) {
            return null;
        }
        // valueOf throws on a name that is not a Status; a missing time reads as 0.
        DownloadInfo info = new DownloadInfo(movie, Status.valueOf(status), prefs.getLong("time" + movie.id, 0));
        // A missing file wins over expiry; free movies (point 0) never expire.
        if (info.status == Status.DONE && !file(movie).exists()) {
            info.status = Status.MISSING;
        } else if (info.status == Status.DONE && movie.point > 0 && System.currentTimeMillis() > info.time + PERIOD) {
            info.status = Status.EXPIRED;
        }
        return info;
    }

    public void save(DownloadInfo info) {
        prefs.edit().putString("status" + info.movie.id, info.status.name())
                .putLong("time" + info.movie.id, info.time).apply();
    }

    /** Starts a new download of the bought movie. */
    public DownloadInfo start(Movie movie) {
        // Deletes any earlier file first, so appending chunks starts from byte 0.
        remove(movie);
        dir.mkdirs();
        DownloadInfo info = new DownloadInfo(movie, Status.DOWNLOADING, System.currentTimeMillis());
        save(info);
        return info;
    }

    public void remove(Movie movie) {
        file(movie).delete();
        // Keeps the key as DELETED rather than removing it, so get then returns DELETED, not null;
        // time stays.
        prefs.edit().putString("status" + movie.id, Status.DELETED.name()).apply();
    }

    public File file(Movie movie) {
        return new File(dir, movie.id + ".mp4");
    }

    /** How much of the movie's file is here, in percent. */
    public int progress(Movie movie) {
        // Multiplies before dividing, so 512 of 1024 bytes gives 50; a size of 0 gives 0 instead
        // of dividing by zero.
        return movie.fileSize > 0 ? (int) (file(movie).length() * 100 / movie.fileSize) : 0;
    }
}
