package com.sysazo.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sysazo.video.adapters.MoviesAdapter;
import com.sysazo.video.interfaces.OnMovieClickListener;
import com.sysazo.video.models.Movie;

import java.util.ArrayList;

/**
 * Launcher screen: lists the movies bundled in R.array.movies and opens the player for a tapped
 * one.
 */
public class MainActivity extends Activity implements OnMovieClickListener {

    private RecyclerView recyclerView;
    private ArrayList<Movie> movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        onRefresh();
    }

    @Override
    public void OnClickWithMovie(Movie movie) {
        Intent intent = new Intent(this, TubePlayerActivity.class);
        intent.putExtra("movie", movie);
        intent.putExtra("movies", movies);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Each item is "thumb id|name|link|view count".
        movies = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.movies)) {
            String[] fields = item.split("\\|");
            movies.add(new Movie(fields[0], fields[1], fields[2], Long.parseLong(fields[3])));
        }
        recyclerView.setAdapter(new MoviesAdapter(this, movies, this));
    }
}
