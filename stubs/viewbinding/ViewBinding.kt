/*
 * Stand-in for androidx.databinding:viewbinding (the view-binding base interface of the Android build tools, which
 * Maven Central does not serve): the type that the app's binding classes implement.
 */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
