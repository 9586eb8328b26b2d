/*
 * Stand-in for the support library's LinearLayoutManager: RecyclerView's stand-in lays its rows
 * out in a vertical list once it has one.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Empty here, unlike the real one, which lays out the rows itself.
     */
    public LinearLayoutManager(Context context) {
    }
}
