package com.pelriRo.movie.view.usecase;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.movie.data.repository.MovieRepository;
import com.pelriRo.movie.data.repository.remote.DownloadApi;

import java.io.FileOutputStream;
import java.io.IOException;

/** Downloads a movie's file from the server one chunk at a time. */
public final class DownloadMovieUseCase {
    static final int CHUNK = 1024;

    private final MovieRepository repository;

    public DownloadMovieUseCase(MovieRepository repository) {
        this.repository = repository;
    }

    /** Appends the next chunk to the file, and marks the download DONE once the file is whole. */
    public DownloadInfo execute(DownloadApi api, DownloadInfo info) throws IOException {
        long length = repository.file(info.movie).length();
        try (FileOutputStream out = new FileOutputStream(repository.file(info.movie), true)) {
            out.write(api.download(info.movie.id, length, CHUNK));
        }
        if (repository.file(info.movie).length() >= info.movie.fileSize) {
            info.status = DownloadInfo.Status.DONE;
            repository.save(info);
        }
        return info;
    }
}
