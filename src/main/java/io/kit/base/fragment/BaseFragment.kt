/*
 * Base fragment that is also a CoroutineScope. Its coroutines run on Dispatchers.IO under a
 * SupervisorJob, so one failing child does not cancel the others. All children are cancelled when
 * the view is destroyed. Subclasses supply the layout inflated in onCreateView and build their
 * views in setupView once onViewCreated runs. setupViewModel receives the host activity from
 * onActivityCreated.
 */
package io.kit.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class BaseFragment : Fragment(), CoroutineScope {

    /**
     * Only this job's children are cancelled, never the job itself, so the scope can launch again
     * after the view is recreated.
     */
    protected val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        setupViewModel(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getResLayId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels only the children, leaving the job active for the fragment's next view.
        job.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, savedInstanceState)
    }

    @CallSuper
    @Deprecated(message = "")
    open fun setupViewModel(activity: FragmentActivity) {

    }

    abstract fun getResLayId(): Int
    abstract fun setupView(rootView: View, savedInstanceState: Bundle?)
}
