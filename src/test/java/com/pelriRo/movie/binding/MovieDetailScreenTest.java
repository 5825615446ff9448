package com.pelriRo.movie.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelriRo.R;
import com.pelriRo.Tasks;
import com.pelriRo.model.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailScreenTest {

    static MovieDetailController open(int id) {
        Movie item = new Movie();
        item.id = id;
        item.name = "Listed " + id;
        item.point = 7;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailController.class)
                .putExtra(MovieDetailController.EXTRA_MOVIE, item);
        return Robolectric.buildActivity(MovieDetailController.class, intent).setup().get();
    }

    static String text(MovieDetailController activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showShowsTheListItemThenTheServersDetails() throws Exception {
        MovieDetailController activity = open(1);
        for (Object field : new Object[] {activity.playMovieUseCase, activity.movieRepository, activity.movieApi,
                activity.favoriteApi, activity.purchaseApi, activity.downloadApi, activity.favoriteMovieUseCase,
                activity.downloadMovieUseCase, activity.purchaseMovieUseCase, activity.settingsStore,
                activity.loadSimilarMoviesUseCase, activity.eventTracker}) {
            assertNotNull(field);
        }
        // The list item's price shows at once; the details leave it hidden.
        assertEquals("7 points", text(activity, R.id.pointText));

        Tasks.settle();
        assertEquals("The Long Road", text(activity, R.id.nameText));
        assertEquals("Channel: Cinema", text(activity, R.id.channelText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channelText).getVisibility());
        assertEquals("Categories: Drama, Action", text(activity, R.id.categoryText));
        assertEquals("Download", text(activity, R.id.downloadButton));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloadButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.actorList)).getAdapter().getItemCount());
        assertTrue(((ImageView) activity.findViewById(R.id.posterImage)).getDrawable() instanceof BitmapDrawable);
    }
}
