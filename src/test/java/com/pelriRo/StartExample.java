/*
 * Robolectric examples that start the login and movie detail screens with native graphics, draw
 * each window's decor view into a bitmap and write it as PNG. The detail example passes a minimal
 * Movie extra and waits for background work before drawing, so the server's detail is on screen.
 */
package com.pelriRo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelriRo.features.authentication.login.LoginActivity;
import com.pelriRo.model.Movie;
import com.pelriRo.movie.binding.MovieDetailController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts each screen as Android would and saves what it shows as target/login.png and
 * target/movie_detail.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void login() throws Exception {
        save(Robolectric.setupActivity(LoginActivity.class), "login.png");
    }

    @Test
    public void movieDetail() throws Exception {
        // Only id and name are set; the rest of the screen comes from getMovieDetail, which runs
        // during setup.
        Movie item = new Movie();
        item.id = 1;
        item.name = "The Long Road";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailController.class)
                .putExtra(MovieDetailController.EXTRA_MOVIE, item);
        Activity activity = Robolectric.buildActivity(MovieDetailController.class, intent).setup().get();
        // Without this, the detail request's result is not yet posted to the main looper and the
        // image shows only the list item.
        Tasks.settle();
        save(activity, "movie_detail.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the laid-out size from setup; a width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (OutputStream out = new FileOutputStream("target/" + name)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
