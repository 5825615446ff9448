package com.pelriRo.model;

/**
 * A download kept on this device.
 */
public class DownloadInfo {
    public enum Status { DOWNLOADING, PAUSED, DONE, MOVED, MISSING, DELETED, EXPIRED }

    public final Movie movie;
    /**
     * Not final: MovieRepository.get derives MISSING or EXPIRED on read, and the download button
     * toggles pause.
     */
    public Status status;
    /** When the download was bought, in milliseconds. */
    public final long time;

    public DownloadInfo(Movie movie, Status status, long time) {
        this.movie = movie;
        this.status = status;
        this.time = time;
    }
}
