/*
 * Shows a list of movies in the same movie_list_row layout as the main list, but without
 * favourites. Each holder hides the heart image and pins the text block to the right edge. Binding
 * fills the name, grouped view count and Picasso thumbnail. Tapping a row passes its movie to the
 * onSimilrMovieListener. The constructor copies the given list, so later changes to the caller's
 * list do not reach this adapter.
 */
package com.sysazo.video.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.video.R;
import com.sysazo.video.TubePlayerActivity;
import com.sysazo.video.db.DatabaseHandler;
import com.sysazo.video.interfaces.onSimilrMovieListener;
import com.sysazo.video.models.Movie;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SimilrMovieAdapter extends RecyclerView.Adapter<SimilrMovieAdapter.MyViewHolder> {

    /**
     * Filled once by the constructor's addAll and never replaced; a null movieList there throws.
     */
    List<Movie> moviesList = new ArrayList<>();
    private TubePlayerActivity tubePlayerActivity;
    private Context mContext;
    private onSimilrMovieListener similrMovieListener;
    private DatabaseHandler db;

    public SimilrMovieAdapter(TubePlayerActivity tubePlayerActivity, List<Movie> movieList, onSimilrMovieListener similrMovieListener) {
        moviesList.addAll(movieList);
        this.tubePlayerActivity = tubePlayerActivity;
        this.similrMovieListener = similrMovieListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes the adapter's own copy, so it stays in step with getItemCount.
        final Movie movie = moviesList.get(position);
        holder.title.setText(movie.getName());
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String yourFormattedString = formatter.format(movie.getView_count());
        holder.tv_view.setText("" + yourFormattedString);
        // Listener is reset on every bind since holders are recycled; it captures this position's
        // movie.
        holder.main_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                similrMovieListener.OnClickWithMovie(movie);
            }
        });

        String videoId = movie.getThumb_id();
        String img_url = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg"; // this is link which will give u thumnail image of that video
        // Picasso gets its context from the row's view.
        Picasso.with(holder.itemView.getContext()).load(img_url).placeholder(R.drawable.no_image).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tv_view;
        public ImageView thumbnail, fav;
        public RelativeLayout main_relative;
        public LinearLayout lOut;

        public MyViewHolder(View view) {
            super(view);
            lOut = (LinearLayout) view.findViewById(R.id.ll_view);
            title = (TextView) view.findViewById(R.id.title);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            fav = (ImageView) view.findViewById(R.id.img_fav);
            // INVISIBLE keeps the image's space in the layout, unlike GONE, so row geometry stays
            // as the layout defines it.
            fav.setVisibility(View.INVISIBLE);
            main_relative = (RelativeLayout) view.findViewById(R.id.main_relative);
            // The cast assumes ll_view sits directly in a RelativeLayout. Setting the params back
            // makes the added right-align rule take effect.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lOut.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lOut.setLayoutParams(params);

        }
    }
}
