package androidx.camera.view.preview.transform;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

public final class GravityTransform {

    private GravityTransform() {
    }

    /**
     * Returns the position that centers the view inside the parent.
     *
     * @param parent the parent of the preview.
     * @param view   the view to preview.
     * @return Point in pixels.
     * @see #end(View, View)
     */
    public static Point center(@NonNull View parent, @NonNull View view) {
        // Integer division drops a leftover pixel, e.g. parent 101 and view 50 gives 25; a view
        // larger than its parent gives a negative offset.
        int x = (parent.getWidth() - view.getWidth()) / 2;
        int y = (parent.getHeight() - view.getHeight()) / 2;

        return new Point(x, y);
    }

    /**
     * Returns the position that aligns the view to the right and bottom of the parent.
     *
     * @param parent the parent of the preview.
     * @param view   the view to preview.
     * @return Point in pixels.
     * @see #start()
     */
    public static Point end(@NonNull View parent, @NonNull View view) {
        // Offsets are negative when the view is larger than the parent, which puts its top left
        // outside the parent.
        int x = parent.getWidth() - view.getWidth();
        int y = parent.getHeight() - view.getHeight();

        return new Point(x, y);
    }


    /**
     * Returns the top left position.
     *
     * @return Point in pixels.
     * @see #end(View, View)
     */
    public static Point start() {
        int x = 0;
        int y = 0;

        return new Point(x, y);
    }
}
