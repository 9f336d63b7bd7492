// Stand-in for androidx.viewbinding.ViewBinding (the artifact is not served here): the one-method
// interface that every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
