/*
 * Stand-in for the movie server, in process: serves the catalogue in catalogue.json (on the class
 * path) through the four interfaces that the app talks to the server by.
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

public final class MovieServer implements MovieApi, FavoriteApi, PurchaseApi, DownloadApi {
    private final JSONArray catalogue;

    public MovieServer() {
        try (InputStream in = MovieServer.class.getResourceAsStream("/catalogue.json")) {
            catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Movie getMovieDetail(int id) throws IOException {
        try {
            for (int i = 0; i < catalogue.length(); i++) {
                if (catalogue.getJSONObject(i).getInt("id") == id) {
                    return movie(catalogue.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new IOException(e.getMessage());
        }
        throw new IOException("No movie " + id);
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
        movie.favoriteCount = o.getLong("favoriteCount");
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
