/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, served only outside the
 * registries this build reaches): the one member the app's binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
