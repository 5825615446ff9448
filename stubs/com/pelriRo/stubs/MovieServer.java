/*
 * Stand-in for the movie server, in process: serves catalogue.json and keeps the favourites. As
 * billing it answers unpaid: a priced movie is refused. A movie's file is made-up bytes.
 */
package com.pelriRo.stubs;

import com.pelriRo.model.Actor;
import com.pelriRo.model.Category;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.data.repository.remote.DownloadApi;
import com.pelriRo.movie.data.repository.remote.FavoriteApi;
import com.pelriRo.movie.data.repository.remote.MovieApi;
import com.pelriRo.movie.data.repository.remote.PurchaseApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MovieServer implements MovieApi, FavoriteApi, PurchaseApi, DownloadApi {
    private final Set<Integer> favorites = new HashSet<>();

    @Override
    public synchronized Movie getMovieDetail(int id) throws IOException {
        for (Movie movie : movies()) {
            if (movie.id == id) {
                return movie;
            }
        }
        throw new IOException("No movie " + id);
    }

    @Override
    public synchronized List<Movie> getSimilarMovies(int id, int page, int size) throws IOException {
        Set<String> categories = new HashSet<>();
        getMovieDetail(id).categories.forEach(c -> categories.add(c.value));
        List<Movie> similar = movies();
        similar.removeIf(movie -> movie.id == id || movie.categories.stream().noneMatch(c -> categories.contains(c.value)));
        return similar.subList(Math.min(page * size, similar.size()), Math.min((page + 1) * size, similar.size()));
    }

    @Override
    public synchronized long setFavorite(int id, boolean favorite) throws IOException {
        if (favorite) {
            favorites.add(id);
        } else {
            favorites.remove(id);
        }
        return getMovieDetail(id).favoriteCount;
    }

    @Override
    public synchronized void purchase(int id) throws IOException {
        int price = getMovieDetail(id).point;
        if (price > 0) {
            throw new IOException("Not enough points: the movie costs " + price + ", you have 0.");
        }
    }

    @Override
    public synchronized byte[] download(int id, long offset, int length) throws IOException {
        byte[] chunk = new byte[(int) Math.min(length, getMovieDetail(id).fileSize - offset)];
        for (int i = 0; i < chunk.length; i++) {
            chunk[i] = (byte) ((offset + i) % 251);
        }
        return chunk;
    }

    /** Read afresh each time, so that what the app does to a movie stays its own. */
    private List<Movie> movies() throws IOException {
        List<Movie> movies = new ArrayList<>();
        try (InputStream in = MovieServer.class.getResourceAsStream("/catalogue.json")) {
            JSONArray catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < catalogue.length(); i++) {
                movies.add(movie(catalogue.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IOException(e.getMessage());
        }
        return movies;
    }

    private Movie movie(JSONObject o) throws JSONException {
        Movie movie = new Movie();
        movie.id = o.getInt("id");
        movie.name = o.getString("name");
        movie.poster = o.optString("poster");
        movie.image = o.optString("image");
        movie.imgbase64 = o.optString("imgbase64");
        movie.point = o.getInt("point");
        movie.playCount = o.getLong("playCount");
        movie.favorite = favorites.contains(movie.id);
        movie.favoriteCount = o.getLong("favoriteCount") + (movie.favorite ? 1 : 0);
        movie.channel = new Category(o.getString("channel"));
        movie.createTime = o.getString("createTime");
        movie.categories = new ArrayList<>();
        JSONArray categories = o.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            movie.categories.add(new Category(categories.getString(i)));
        }
        movie.actors = new ArrayList<>();
        JSONArray actors = o.getJSONArray("actors");
        for (int i = 0; i < actors.length(); i++) {
            JSONObject a = actors.getJSONObject(i);
            movie.actors.add(new Actor(a.getInt("id"), a.getInt("gender"), a.getString("name"), a.optString("avatar")));
        }
        movie.fileSize = o.getLong("fileSize");
        movie.download = o.getInt("download");
        return movie;
    }
}
