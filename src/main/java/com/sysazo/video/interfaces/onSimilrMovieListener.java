/*
 * Callbacks for a tapped movie row and for refresh requests.
 */
package com.sysazo.video.interfaces;

import com.sysazo.video.models.Movie;

public interface onSimilrMovieListener {
    void OnClickWithMovie(Movie movie);

    void onRefresh();
}
