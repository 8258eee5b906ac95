/*
 * Sends screen views to Analytics for activities and fragments whose classes carry @ScreenName. As
 * an activity lifecycle callback it tracks annotated activities on every resume. When any
 * FragmentActivity is created, it registers a fragment callback on that activity's manager, so
 * annotated fragments are tracked on resume too.
 */
package io.brasarel.app.analytic

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.kit.base.android.BaseActivityLifecycleCallbacks
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.screens.ScreenView

class ScreenTracker: BaseActivityLifecycleCallbacks() {

    companion object {
        const val TAG = "ScreenTracker"

        /**
         * This returns null when the class lacks the annotation, which lets callers chain with ?.
         * and skip unannotated screens.
         */
        fun <A:Annotation> Class<*>.annotation(annotationClass: Class<A>): A? =  if (isAnnotationPresent(annotationClass)) getAnnotation(annotationClass) else null
    }

    override fun onActivityResumed(activity: Activity) {
        activity.javaClass.annotation(ScreenName::class.java)?.also {
            Analytics.trackScreen(ScreenView(activity, it.name, null))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is FragmentActivity) return
        // Passing true registers recursively, so child fragments nested in other fragments are
        // tracked as well. Each created activity gets its own tracker instance.
        activity.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                FragmentScreenTracker(), true)
    }

    inner class FragmentScreenTracker: FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            f.javaClass.annotation(ScreenName::class.java)?.also {
                // The event uses the host activity, so a resume of an annotated fragment inside an
                // annotated activity produces two separate screen events.
                Analytics.trackScreen(ScreenView(f.requireActivity(), it.name, null))
            }
        }
    }
}
