package io.kit.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A fragment that shows the layout [layResId] names, then sets up its views ([initView]) and its data ([initData]). */
abstract class BaseAppFragment : Fragment() {

    abstract val layResId: Int

    abstract fun initView()

    abstract fun initData(activity: FragmentActivity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData(requireActivity())
    }
}
