/*
 * Hosts the user posts screen: BaseFragment inflates FragmentUserPostsBinding, and
 * UserPostsViewModel is scoped to this fragment. onReady and handleEvent have empty bodies, and
 * events are Unit.
 */
package io.brasarel.app.v2.presentation.ui.posts

import android.os.Bundle

import androidx.fragment.app.viewModels

import io.brasarel.app.databinding.FragmentUserPostsBinding
import io.brasarel.base.arch.BaseFragment

class UserPostsFragment : BaseFragment<FragmentUserPostsBinding, UserPostsViewModel, Unit>(
    FragmentUserPostsBinding::inflate,
) {
    override val viewModel: UserPostsViewModel by viewModels()

    override fun onReady(savedInstanceState: Bundle?) {
    }

    override fun handleEvent(event: Unit) {
    }
}
