/*
 * Holds one video entry's thumbnail id, name, link and view count, fixed at construction, plus a
 * favourite flag that alone can change later; Serializable lets Java object streams write it.
 */
package com.sysazo.video.models;

import java.io.Serializable;

public class Movie implements Serializable {
    private String thumb_id;
    private String name;
    private String link;
    private long view_count;
    /**
     * The constructor never sets this, so it starts false until setFav is called.
     */
    private boolean isFav;

    public Movie(String thumb_id, String name, String link, long view_count) {
        this.thumb_id = thumb_id;
        this.name = name;
        this.link = link;
        this.view_count = view_count;
    }

    public String getThumb_id() {
        return thumb_id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public long getView_count() {
        return view_count;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

}
