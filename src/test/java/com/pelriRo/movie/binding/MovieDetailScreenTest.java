/*
 * End-to-end Robolectric tests of the movie detail screen. Each test opens the activity with a
 * minimal Movie extra, lets background tasks finish, then taps views and dialog buttons and checks
 * texts, toasts, logs and the download preferences. They expect the server the app uses under test
 * to know movies 1 and 2 and to answer movie 99 with an error.
 */
package com.pelriRo.movie.binding;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The file MovieRepository keeps status<id> and time<id> in, so a test can set or read a
     * download state directly.
     */
    private final SharedPreferences downloads = app.getSharedPreferences("downloads", 0);
    private MovieDetailController activity;

    private void open(int id) throws InterruptedException {
        Movie item = new Movie();
        item.id = id;
        // The list item is priced at 7; the server's detail can differ, as the 30-point purchase
        // dialog later shows.
        item.point = 7;
        activity = Robolectric.buildActivity(MovieDetailController.class, new Intent(app, MovieDetailController.class)
                .putExtra(MovieDetailController.EXTRA_MOVIE, item)).setup().get();
        Tasks.settle();
    }

    /**
     * Sets the Wi-Fi-only flag and fakes the free space of the files directory; free is given in
     * bytes and turned into ShadowStatFs.BLOCK_SIZE blocks.
     */
    private void space(boolean wifiOnly, long free) {
        app.getSharedPreferences("settings", 0).edit().putBoolean("wifi_only", wifiOnly).commit();
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 100000, (int) (free / ShadowStatFs.BLOCK_SIZE));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        // Every click settles, so a tap's background work and its callbacks have run before the
        // next check.
        Tasks.settle();
    }

    private void click(int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** The latest dialog's message, after a tap on the given button (none for 0). */
    private String dialog(int button) throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (button != 0) {
            click(dialog.getButton(button));
        }
        // The message is read from the dialog taken before the tap, so this still works after the
        // button dismissed it.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showShowsTheListItemThenTheServersDetails() throws Exception {
        open(1);
        // The list item's price shows at once.
        assertEquals("7 points", text(R.id.pointText));
        // These fields come from the server's detail, which open() has waited for.
        assertEquals("The Long Road", text(R.id.nameText));
        assertEquals("Categories: Drama, Action", text(R.id.categoryText));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.actorList)).getAdapter().getItemCount());
        assertTrue(((ImageView) activity.findViewById(R.id.posterImage)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void favouriteAddsAndRemovesAfterAsking() throws Exception {
        open(1);
        // The movie is not a favourite yet, so the first tap adds it without a dialog.
        click(R.id.favoriteButton);
        assertEquals("Remove from favourites", text(R.id.favoriteButton));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        click(R.id.favoriteButton);
        // The second tap asks first; the positive button confirms the removal.
        assertEquals("Remove The Long Road from your favourites?", dialog(BUTTON_POSITIVE));
        assertEquals("Add to favourites", text(R.id.favoriteButton));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadBuysFetchesPausesAndResumesAndPlayOpensTheDownloadedMovie() throws Exception {
        // Wi-Fi-only is off and 300 MiB (300L << 20 bytes) is free, so neither the space check nor
        // the network check blocks the download.
        space(false, 300L << 20);
        open(2);
        // Nothing is downloaded yet, so PlayMovieUseCase returns null and the purchase prompt
        // appears.
        click(R.id.actionLayout);
        assertEquals(app.getString(R.string.movie_dialog_play_purchase), dialog(0));
        click(R.id.downloadButton);
        // The neutral button of the purchase dialog shows the download statement instead of
        // buying.
        dialog(BUTTON_NEUTRAL);
        assertEquals(app.getString(R.string.movie_download_statement), dialog(0));
        click(R.id.downloadButton);
        // The positive button buys; during settle, fetch then adds chunk after chunk until the
        // file is whole.
        dialog(BUTTON_POSITIVE);
        assertEquals("Downloaded", text(R.id.downloadButton));
        // 3072 bytes is three 1024-byte chunks.
        assertEquals(3072, new File(app.getFilesDir(), "movies/2.mp4").length());
        // Entry 0 is the purchase event; entry 1 is the download event, logged when DONE is
        // reached.
        assertEquals("download 2", ShadowLog.getLogsForTag("EventTracker").get(1).msg);

        // Forces the stored status back to DOWNLOADING, so pausing and resuming can be tested
        // without another purchase.
        downloads.edit().putString("status2", "DOWNLOADING").commit();
        // DOWNLOADING toggles to PAUSED, and fetch stops without a new chunk.
        click(R.id.downloadButton);
        assertEquals("Paused", text(R.id.downloadButton));
        // Toggling back to DOWNLOADING runs one more chunk call, which finds the file at full size
        // and marks it DONE again.
        click(R.id.downloadButton);
        assertEquals("Downloaded", text(R.id.downloadButton));
        // With DONE stored, the download button shows the already-downloaded dialog rather than
        // offering a purchase.
        click(R.id.downloadButton);
        assertTrue(dialog(0).startsWith("Downloaded."));
        // DONE is stored and the file is present, so the poster starts the player intent.
        click(R.id.posterLayout);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
    }

    @Test
    public void downloadStatusRulesAndPurchaseRefusal() throws Exception {
        // 200 MiB free is less than the file size plus the 200 MiB reserve, so the disk-space
        // dialog shows.
        space(false, 200L << 20);
        open(1);
        click(R.id.downloadButton);
        assertTrue(dialog(0).startsWith("The movie takes"));

        // Space is now enough, but Wi-Fi-only is on and the active network under test is not
        // Wi-Fi, so the warning comes first.
        space(true, 300L << 20);
        click(R.id.downloadButton);
        // Confirming the warning moves on to the purchase dialog, and confirming that lets the
        // server refuse for lack of points.
        assertEquals(app.getString(R.string.E_no_wifi_download_warning), dialog(BUTTON_POSITIVE));
        assertTrue(dialog(BUTTON_POSITIVE).startsWith("Buy for 30 points"));
        assertEquals("Not enough points: the movie costs 30, you have 0.", dialog(0));

        // DONE with no file on disk reads back as MISSING, which leads to the corrupt-download
        // dialog.
        downloads.edit().putString("status1", "DONE").putLong("time1", System.currentTimeMillis()).commit();
        click(R.id.downloadButton);
        // After the neutral button, the record is marked DELETED, the value MovieRepository.remove
        // writes.
        assertEquals(app.getString(R.string.E_download_corrupt), dialog(BUTTON_NEUTRAL));
        assertEquals("DELETED", downloads.getString("status1", null));

        File file = new File(app.getFilesDir(), "movies/1.mp4");
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        // A time of 0 puts the purchase more than 30 days back, and the movie is priced, so a DONE
        // status with the file present reads as EXPIRED.
        downloads.edit().putString("status1", "DONE").putLong("time1", 0).commit();
        click(R.id.downloadButton);
        assertEquals(app.getString(R.string.E_download_expired), dialog(0));
    }

    @Test
    public void similarMoviesPageInAndOpenTheirScreenAndActorTapsAreTracked() throws Exception {
        open(1);
        // Scrolled far enough, the next frame tells the scroll listeners; Robolectric draws no frame.
        View scroll = activity.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 10000);
        // dispatchOnScrollChanged is not public, so reflection calls it in place of the frame.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
        Tasks.settle();
        RecyclerView similar = activity.findViewById(R.id.similarList);
        assertEquals(2, similar.getAdapter().getItemCount());
        click(R.id.similarMoreButton);
        assertEquals(2, similar.getAdapter().getItemCount());
        // Tapping a similar movie starts another detail screen, whose extra is the movie with id
        // 2.
        click(similar.getChildAt(0));
        assertEquals(2, ((Movie) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(MovieDetailController.EXTRA_MOVIE)).id);

        // The controller tracks only non-negative actor ids, so only movie 2's first actor, id 11,
        // adds an EventTracker entry.
        click(((RecyclerView) activity.findViewById(R.id.actorList)).getChildAt(0));
        open(2);
        click(((RecyclerView) activity.findViewById(R.id.actorList)).getChildAt(0));
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").size());
        assertEquals("actor 11", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
    }

    @Test
    public void serverErrorShowsAndDownloadBarCloses() throws Exception {
        // The detail request for movie 99 fails, and showError puts the server's message in a
        // dialog.
        open(99);
        assertEquals("No movie 99", dialog(0));
        click(R.id.downloadBar);
        assertTrue(activity.isFinishing());
    }
}
