// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view), which the registry here does
// not serve. A camera is a device: this is only the plain container the zoom screen lays out; the
// screen puts its own camera preview surface into it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike CameraX's PreviewView, shows no camera preview.
 */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
