package com.sysazo.video;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sysazo.video.adapters.SimilrMovieAdapter;
import com.sysazo.video.interfaces.OnMovieClickListener;
import com.sysazo.video.interfaces.onSimilrMovieListener;
import com.sysazo.video.models.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * Player screen: plays the "movie" extra's link and lists the other movies of the "movies" extra.
 */
public class TubePlayerActivity extends Activity implements onSimilrMovieListener, OnMovieClickListener {

    private List<Movie> movies;
    private TextView tv_name;
    private WebView webView;
    private RecyclerView recyclerView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tube_player);
        tv_name = (TextView) findViewById(R.id.tv_name);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the link and its redirects in this screen rather than a browser.
        webView.setWebViewClient(new WebViewClient());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must be read before the first OnClickWithMovie, whose loop walks this list.
        movies = (List<Movie>) getIntent().getSerializableExtra("movies");
        // The first movie goes through the same path as a tapped one.
        OnClickWithMovie((Movie) getIntent().getSerializableExtra("movie"));
    }

    /**
     * Plays the movie in place and lists every other movie, matched by thumb id, as similar.
     */
    @Override
    public void OnClickWithMovie(Movie movie) {
        tv_name.setText(movie.getName());
        webView.loadUrl(movie.getLink());
        List<Movie> similar = new ArrayList<>();
        // Rebuilt from the full extra list on every tap, so the order stays that of the main
        // screen.
        for (Movie other : movies) {
            // Compared by thumb id, not identity. A movie missing from the list leaves every movie
            // listed.
            if (!other.getThumb_id().equals(movie.getThumb_id())) {
                similar.add(other);
            }
        }
        recyclerView.setAdapter(new SimilrMovieAdapter(this, similar, this));
    }

    @Override
    public void onRefresh() {
        // This screen shows no favourites, so there is nothing to reload.
    }
}
