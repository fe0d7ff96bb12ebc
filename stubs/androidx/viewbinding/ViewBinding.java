// Stand-in for androidx.viewbinding (its AAR is not served here): the interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
