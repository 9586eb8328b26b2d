/*
 * Drives MainActivity under Robolectric: its list, a tap into the player, the heart button and the
 * Favourites toggle. Rows follow R.array.movies, which the tests show as 0 Never Gonna Give You
 * Up, 1 Gangnam Style, 2 Despacito, 3 Uptown Funk. Each test starts from a new activity that is
 * built after Picasso is pointed at TestSupport's recording downloader.
 */
package com.sysazo.video;

import android.content.Intent;
import android.view.View;

import com.sysazo.video.db.DatabaseHandler;
import com.sysazo.video.models.Movie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.sysazo.video.TestSupport.drawableId;
import static com.sysazo.video.TestSupport.row;
import static com.sysazo.video.TestSupport.rows;
import static com.sysazo.video.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, because building it binds the rows and their
        // thumbnail loads must reach the recording downloader.
        TestSupport.installPicasso();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listsTheBundledMovies() throws Exception {
        assertEquals(activity.getResources().getStringArray(R.array.movies).length, rows(activity).getChildCount());
        // Row 0 and the rest are bound by separate branches of MoviesAdapter.
        String[][] expected = {{"Never Gonna Give You Up", "1,234,567", "dQw4w9WgXcQ"}, {"Gangnam Style", "5,234,567", "9bZkp7q19f0"}};
        for (int position = 0; position < expected.length; position++) {
            View row = row(activity, position);
            assertEquals(expected[position][0], text(row, R.id.title));
            assertEquals(expected[position][1], text(row, R.id.tv_view));
            assertEquals(R.drawable.no_image, drawableId(row, R.id.thumbnail));
            assertEquals(R.drawable.ic_abc, drawableId(row, R.id.img_fav));
            // Picasso asks for images on its own threads, so the thumbnail URL is polled for
            // rather than checked at once.
            assertTrue(TestSupport.awaitRequest("http://img.youtube.com/vi/" + expected[position][2] + "/mqdefault.jpg"));
        }
    }

    @Test
    public void tappingARowOpensThePlayerWithThatMovie() {
        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9bZkp7q19f0", ((Movie) intent.getSerializableExtra("movie")).getThumb_id());
    }

    @Test
    public void theHeartSavesThenRemovesAFavourite() {
        // Shares only the thumb id with row 2, Despacito, so the test expects existMovie to match
        // on the thumb id alone.
        Movie movie = new Movie("kJQP7kiw5Fk", "Despacito", "", 0);
        DatabaseHandler db = new DatabaseHandler(activity);
        row(activity, 2).findViewById(R.id.img_fav).performClick();
        assertTrue(db.existMovie(movie));
        assertEquals(R.drawable.icn_heart_s, drawableId(row(activity, 2), R.id.img_fav));

        row(activity, 2).findViewById(R.id.img_fav).performClick();
        assertFalse(db.existMovie(movie));
        assertEquals(R.drawable.ic_abc, drawableId(row(activity, 2), R.id.img_fav));
    }

    @Test
    public void theMenuShowsFavouritesAndRemovingOneDropsItsRow() {
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        // Each Robolectric test starts with an empty database, so no favourites show yet.
        assertEquals(0, rows(activity).getChildCount());
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        // Saves rows 0 and 3, which are Never Gonna Give You Up and Uptown Funk.
        row(activity, 0).findViewById(R.id.img_fav).performClick();
        row(activity, 3).findViewById(R.id.img_fav).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        assertEquals(2, rows(activity).getChildCount());
        assertEquals(R.drawable.icn_heart_s, drawableId(row(activity, 1), R.id.img_fav));
        // Removing row 0 in the favourites view deletes it from the database and drops its row.
        // Uptown Funk being the one left shows that favourites are listed in the order they were
        // saved.
        row(activity, 0).findViewById(R.id.img_fav).performClick();
        assertEquals(1, rows(activity).getChildCount());
        assertEquals("Uptown Funk", text(row(activity, 0), R.id.title));
        List<Movie> left = new DatabaseHandler(activity).getAllMovie();
        assertEquals(1, left.size());
        assertEquals("OPf0YbXqDm0", left.get(0).getThumb_id());

        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        // Toggling back shows all four bundled movies, whatever the favourites hold.
        assertEquals(4, rows(activity).getChildCount());
    }
}
