package com.sysazo.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sysazo.video.adapters.MoviesAdapter;
import com.sysazo.video.db.DatabaseHandler;
import com.sysazo.video.interfaces.OnMovieClickListener;
import com.sysazo.video.models.Movie;

import java.util.ArrayList;

/**
 * Launcher screen: lists the movies bundled in R.array.movies, or the saved favourites while the
 * menu's Favourites item is checked, and opens the player for a tapped one.
 */
public class MainActivity extends Activity implements OnMovieClickListener {

    private RecyclerView recyclerView;
    private ArrayList<Movie> movies;
    private boolean showFavourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // recyclerView and its layout manager must be set before this, since onRefresh gives
        // recyclerView its adapter.
        onRefresh();
    }

    @Override
    public void OnClickWithMovie(Movie movie) {
        Intent intent = new Intent(this, TubePlayerActivity.class);
        intent.putExtra("movie", movie);
        // Passes the whole list on screen, so with favourites shown the player offers only other
        // favourites.
        intent.putExtra("movies", movies);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourites) {
            showFavourites = !showFavourites;
            // The checked mark follows the flag, which starts false, so the first tap shows
            // favourites.
            item.setChecked(showFavourites);
            onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads whichever list is shown, so a favourite removed while the favourites show drops out.
     */
    @Override
    public void onRefresh() {
        if (showFavourites) {
            // Read again from the database on every refresh, so a heart change since the last one
            // shows.
            movies = new ArrayList<>(new DatabaseHandler(this).getAllMovie());
        } else {
            // Each item is "thumb id|name|link|view count".
            movies = new ArrayList<>();
            for (String item : getResources().getStringArray(R.array.movies)) {
                // split takes a regex, hence the escaped pipe. An item with fewer than four fields
                // or a non-numeric count throws here.
                String[] fields = item.split("\\|");
                movies.add(new Movie(fields[0], fields[1], fields[2], Long.parseLong(fields[3])));
            }
        }
        recyclerView.setAdapter(new MoviesAdapter(this, movies, this));
    }
}
