package com.pelriRo.movie.view.usecase;

import com.pelriRo.model.DownloadInfo;
import com.pelriRo.movie.data.repository.MovieRepository;
import com.pelriRo.movie.data.repository.remote.DownloadApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Downloads a movie's file from the server one chunk at a time. */
public final class DownloadMovieUseCase {
    /**
     * Bytes asked for per call; three calls give a 3072-byte file.
     */
    static final int CHUNK = 1024;

    private final MovieRepository repository;

    public DownloadMovieUseCase(MovieRepository repository) {
        this.repository = repository;
    }

    /** Appends the next chunk to the file, and marks the download DONE once the file is whole. */
    public DownloadInfo execute(DownloadApi api, DownloadInfo info) throws IOException {
        File file = repository.file(info.movie);
        // Append mode with the file's length as offset, so a resumed download continues where it
        // stopped.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(api.download(info.movie.id, file.length(), CHUNK));
        }
        // At or past fileSize counts as whole; a fileSize of 0 is done after the first chunk.
        // DOWNLOADING was saved earlier.
        if (file.length() >= info.movie.fileSize) {
            info.status = DownloadInfo.Status.DONE;
            repository.save(info);
        }
        return info;
    }
}
