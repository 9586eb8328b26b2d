/*
 * Records which image URLs Picasso asks for without touching the network, and reads text and icon
 * resource ids from the rows the screens show. installPicasso must run before a screen binds its
 * rows.
 */
package com.sysazo.video;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Gives Picasso, once per JVM, a Downloader that records the URIs it is asked for and never
 * reaches the network; and reads rows in a RecyclerView.
 */
public class TestSupport implements Downloader {

    /**
     * Copy-on-write, because loads append from Picasso's threads while the test thread reads.
     */
    private static final List<String> requested = new CopyOnWriteArrayList<>();
    private static boolean installed;

    public static void installPicasso() {
        // Picasso rejects a second singleton, and this flag, like that singleton, outlives each
        // test in the JVM, so only the first call installs.
        if (!installed) {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new TestSupport()).build());
            installed = true;
        }
    }

    /** Waits up to five seconds for Picasso's threads to ask for the url. */
    public static boolean awaitRequest(String url) throws InterruptedException {
        // The final contains check still counts a request that arrives during the last of the 100
        // sleeps.
        for (int i = 0; i < 100 && !requested.contains(url); i++) {
            Thread.sleep(50);
        }
        return requested.contains(url);
    }

    public static View row(Activity activity, int position) {
        return rows(activity).getChildAt(position);
    }

    public static ViewGroup rows(Activity activity) {
        // Child 0 is the LinearLayout in which the stub RecyclerView stacks its rows.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static int drawableId(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        requested.add(uri.toString());
        // Throwing after recording makes every load fail.
        throw new IOException("no network in tests");
    }

    @Override
    public void shutdown() {
    }
}
