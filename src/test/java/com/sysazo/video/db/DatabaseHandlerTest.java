/*
 * Checks the favourites store: saving replaces a row with the same thumb id, deleting removes only
 * its movie, rows persist beyond one handler, and existMovie leaves no open cursor.
 */
package com.sysazo.video.db;

import com.sysazo.video.models.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void addReplacesByThumbIdDeleteRemovesOneAndFavouritesOutliveTheHandler() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Movie gone = new Movie("xyz", "Gone", "http://gone", 5);
        db.addMovie(new Movie("abc", "Old", "http://old", 1));
        db.addMovie(gone);
        // Same thumb id as the first add, so the expected result is one abc row holding these
        // newer fields.
        db.addMovie(new Movie("abc", "New", "http://new", 9876543210L));
        db.deleteMovie(gone);
        assertFalse(db.existMovie(gone));

        // A second handler reads back what the first wrote. 9876543210 is above the int range, so
        // the count must survive as a long.
        List<Movie> all = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllMovie();
        assertEquals(1, all.size());
        assertEquals("abc", all.get(0).getThumb_id());
        assertEquals("New", all.get(0).getName());
        assertEquals("http://new", all.get(0).getLink());
        assertEquals(9876543210L, all.get(0).getView_count());
    }

    @Test
    public void existMovieClosesItsCursor() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Movie movie = new Movie("abc", "Saved", "http://saved", 1);
        db.addMovie(movie);
        // Clears errors recorded during setup, so any CursorWindow error found afterwards comes
        // from existMovie.
        ShadowCloseGuard.reset();
        assertTrue(db.existMovie(movie));
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(String.valueOf(open.getMessage()).contains("CursorWindow"));
        }
    }
}
