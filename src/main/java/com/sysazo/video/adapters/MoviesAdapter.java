/*
 * Binds a list of movies to rows of the movie_list_row layout, each showing the name, a grouped
 * view count and a thumbnail that Picasso loads from the movie's thumb id. Tapping a row hands its
 * movie to the OnMovieClickListener. The heart image toggles the movie in the DatabaseHandler
 * table: it adds the movie when absent and otherwise deletes it and calls onRefresh. Every toggle
 * then calls notifyDataSetChanged, so all visible rows rebind and look up their heart icon in the
 * database again.
 */
package com.sysazo.video.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.video.R;
import com.sysazo.video.TubePlayerActivity;
import com.sysazo.video.db.DatabaseHandler;
import com.sysazo.video.interfaces.OnMovieClickListener;
import com.sysazo.video.models.Movie;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list. The first constructor keeps the caller's list by
     * reference and the second gives it a copy; item count and binding both read from it.
     */
    List<Movie> moviesList = new ArrayList<>();
    /**
     * getItemViewType only ever returns CONTENT_TYPE, so every row is inflated from the same
     * layout and viewType is ignored.
     */
    int CONTENT_TYPE = 0;
    int AD_TYPE = 1;
    private TubePlayerActivity tubePlayerActivity;
    private Context mContext;
    private OnMovieClickListener mOnMovieClickListener;
    /**
     * One handler per adapter, built from the constructor's context and shared by binding and both
     * click handlers.
     */
    private DatabaseHandler db;

    /**
     * Because the list is kept by reference, changes the caller makes to it appear here after a
     * notify call.
     */
    public MoviesAdapter(Context context, List<Movie> moviesList, OnMovieClickListener onMovieClickListener) {
        this.mContext = context;
        this.moviesList = moviesList;
        this.mOnMovieClickListener = onMovieClickListener;
        this.db = new DatabaseHandler(mContext);
    }

    /**
     * Lists a copy of movieList and binds it as the first constructor does, with the activity as
     * context and listener.
     */
    public MoviesAdapter(TubePlayerActivity tubePlayerActivity, List<Movie> movieList) {
        this(tubePlayerActivity, new ArrayList<>(movieList), tubePlayerActivity);
        // Assigned after delegating because this(...) must be the first statement of the
        // constructor.
        this.tubePlayerActivity = tubePlayerActivity;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row 0 takes the first branch and every other row the second; both bind the same fields
        // in the same order.
        if (position == 0) {
            final Movie movie = moviesList.get(position);
            holder.title.setText(movie.getName());
            // Groups digits in threes using the default locale's separator; for example, 1234567
            // becomes "1,234,567".
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String yourFormattedString = formatter.format(movie.getView_count());
            holder.tv_view.setText("" + yourFormattedString);
            // Listeners are set again on every bind because holders are recycled. Each anonymous
            // listener captures the movie for this position.
            holder.main_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnMovieClickListener.OnClickWithMovie(movie);
                }
            });

            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored state decides the action. A stored movie is deleted and the host
                    // is told via onRefresh, so a list built from the table can reload.
                    if (!db.existMovie(movie)) {
                        db.addMovie(movie);
                    } else {
                        db.deleteMovie(movie);
                        mOnMovieClickListener.onRefresh();
                    }
                    // Rebinds every row so each heart icon is read again from the database, not
                    // only the icon of the tapped row.
                    notifyDataSetChanged();
                }
            });

            String videoId = movie.getThumb_id();
            String img_url = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg"; // this is link which will give u thumnail image of that video
            // The no_image placeholder shows until the download finishes or if it fails.
            Picasso.with(mContext).load(img_url).placeholder(R.drawable.no_image).into(holder.thumbnail);
            // The icon is set on every bind because a recycled holder may still show the previous
            // movie's heart.
            if (db.existMovie(movie)) {
                holder.fav.setImageResource(R.drawable.icn_heart_s);
            } else {
                holder.fav.setImageResource(R.drawable.ic_abc);
            }
        } else {
            // Same steps as the position 0 branch; a change to one branch has to be repeated in
            // the other.
            final Movie movie = moviesList.get(position);
            holder.title.setText(movie.getName());
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String yourFormattedString = formatter.format(movie.getView_count());
            holder.tv_view.setText("" + yourFormattedString);
            holder.main_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnMovieClickListener.OnClickWithMovie(movie);
                }
            });

            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!db.existMovie(movie)) {
                        db.addMovie(movie);
                    } else {
                        db.deleteMovie(movie);
                        mOnMovieClickListener.onRefresh();
                    }
                    notifyDataSetChanged();
                }
            });

            String videoId = movie.getThumb_id();
            String img_url = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg"; // this is link which will give u thumnail image of that video
            Picasso.with(mContext).load(img_url).placeholder(R.drawable.no_image).into(holder.thumbnail);
            if (db.existMovie(movie)) {
                holder.fav.setImageResource(R.drawable.icn_heart_s);
            } else {
                holder.fav.setImageResource(R.drawable.ic_abc);
            }
        }
        }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list passed to a constructor would throw here.
        return moviesList.size();
    }

    /**
     * Looks up the row's views by id once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tv_view;
        public ImageView thumbnail;
        public RelativeLayout main_relative;
        public ImageView fav;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            main_relative = (RelativeLayout) view.findViewById(R.id.main_relative);
            fav = (ImageView) view.findViewById(R.id.img_fav);
        }
    }
}
