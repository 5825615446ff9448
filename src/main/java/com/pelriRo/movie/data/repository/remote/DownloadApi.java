package com.pelriRo.movie.data.repository.remote;

import java.io.IOException;

/** The movie server's files. */
public interface DownloadApi {
    /** Up to length bytes of the movie's file from offset. */
    byte[] download(int id, long offset, int length) throws IOException;
}
