/*
 * Launches MainActivity under Robolectric with native graphics and waits for the top list to fill
 * and for images to settle. It then lays the window out at 1080x1920, prints the visible view tree
 * and saves it as a PNG.
 */
package com.belsatix.tophot.status;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wastatus.share.friend.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does (README: start command), prints the main screen's view tree
 * and writes target/main-screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView top = activity.findViewById(R.id.listTop);
        // Waits until the adapter has items and at least one row view is attached.
        Host.waitFor(() -> top.getAdapter().getItemCount() > 0 && top.getChildCount() > 0);
        // imagesDue is captured once, so the condition turns true only two seconds after the list
        // appeared.
        long imagesDue = System.currentTimeMillis() + 2000;
        Host.waitFor(() -> System.currentTimeMillis() > imagesDue);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out with exact sizes fixes the root at 1080x1920, so the printed
        // tree and the bitmap share that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static void print(View view, String indent) {
        // Invisible views and their whole subtrees are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids have resource entry names; others, such as View.NO_ID, print no id.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String size = view instanceof RecyclerView ? " items=" + ((RecyclerView) view).getAdapter().getItemCount() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + size);
        // RecyclerView children are not walked; its item count is printed instead.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
