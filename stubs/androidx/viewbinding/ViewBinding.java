/*
 * Stand-in for androidx's ViewBinding interface, which ships with the Android Gradle plugin and no
 * Maven Central package: the view binding classes implement it.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
