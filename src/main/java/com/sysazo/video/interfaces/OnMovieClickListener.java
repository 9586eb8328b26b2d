/*
 * Callbacks for taps on a movie row and for refresh requests.
 */
package com.sysazo.video.interfaces;

import com.sysazo.video.models.Movie;

public interface OnMovieClickListener {
    void OnClickWithMovie(Movie movie);

    void onRefresh();
}
