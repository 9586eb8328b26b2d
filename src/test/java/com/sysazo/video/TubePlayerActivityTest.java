/*
 * Checks TubePlayerActivity as MainActivity launches it: the played title and URL, a similar list
 * that leaves out the playing movie, switching in place on a tap, and a MoviesAdapter placed into
 * the player's list.
 */
package com.sysazo.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sysazo.video.adapters.MoviesAdapter;
import com.sysazo.video.db.DatabaseHandler;
import com.sysazo.video.models.Movie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.sysazo.video.TestSupport.row;
import static com.sysazo.video.TestSupport.rows;
import static com.sysazo.video.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TubePlayerActivityTest {

    private TubePlayerActivity player;

    /** Opens the player the way the main screen does, by tapping its first movie. */
    @Before
    public void setUp() {
        TestSupport.installPicasso();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping row 0 and reusing the intent that MainActivity started gives the player the same
        // "movie" and "movies" extras as in the app, with Never Gonna Give You Up playing.
        row(main, 0).performClick();
        player = Robolectric.buildActivity(TubePlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void assertPlaying(String name, String link, String... similar) {
        assertEquals(name, ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(link, shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(similar.length, rows(player).getChildCount());
        for (int position = 0; position < similar.length; position++) {
            assertEquals(similar[position], text(row(player, position), R.id.title));
            // Similar rows are expected to hide their heart while keeping its layout space, which
            // is INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, row(player, position).findViewById(R.id.img_fav).getVisibility());
        }
    }

    @Test
    public void playsTheMovieAndListsTheOthers() {
        assertPlaying("Never Gonna Give You Up", "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                "Gangnam Style", "Despacito", "Uptown Funk");

        // Row 1 of the similar list is Despacito. The new similar list is rebuilt from the full
        // "movies" extra, so Never Gonna Give You Up returns at position 0.
        row(player, 1).performClick();
        assertPlaying("Despacito", "https://www.youtube.com/watch?v=kJQP7kiw5Fk",
                "Never Gonna Give You Up", "Gangnam Style", "Uptown Funk");
    }

    @Test
    public void moviesAdapterBuiltForThePlayerListsAndBindsItsMovies() {
        List<Movie> movies = Arrays.asList(new Movie("a1", "First", "http://a/1", 1500000),
                new Movie("b2", "Second", "http://b/2", 2500000));
        ((RecyclerView) player.findViewById(R.id.recycler_view))
                .setAdapter(new MoviesAdapter(player, movies));
        assertEquals(2, rows(player).getChildCount());
        assertEquals("Second", text(row(player, 1), R.id.title));
        // 2500000 is expected with grouping commas.
        assertEquals("2,500,000", text(row(player, 1), R.id.tv_view));

        row(player, 1).findViewById(R.id.img_fav).performClick();
        assertTrue(new DatabaseHandler(player).existMovie(movies.get(1)));
        row(player, 0).performClick();
        // None of the four bundled movies shares the thumb id a1, so all of them are listed as
        // similar.
        assertPlaying("First", "http://a/1", "Never Gonna Give You Up", "Gangnam Style", "Despacito", "Uptown Funk");
    }
}
