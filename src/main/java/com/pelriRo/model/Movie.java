package com.pelriRo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A movie as the movie server describes it; the list item carries only part of it.
 */
public class Movie implements Serializable {
    /**
     * id keys the download's preferences and its file name; the whole object is Serializable for
     * EXTRA_MOVIE.
     */
    public int id;
    public String name;
    public String poster;
    public String image;
    public String imgbase64;
    /** Price in points; 0 is free. */
    public int point;
    /**
     * FavoriteMovieUseCase rewrites favoriteCount and favorite in place after the server answers.
     */
    public long playCount;
    public long favoriteCount;
    public boolean favorite;
    public Category channel;
    public String createTime;
    public List<Category> categories;
    public List<Actor> actors;
    /** Size of the movie file in bytes. */
    public long fileSize;
    /** Negative when the movie may not be downloaded. */
    public int download;
}
