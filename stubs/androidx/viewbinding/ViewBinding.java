// Stand-in for androidx.databinding:viewbinding (the ViewBinding interface), which the registry here
// does not serve: the one member the hand-written bindings in app/ui/binding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
