package io.brasarel.app.v2.presentation.ui.profile

import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeProfileViewBinding
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.presentation.ui.main.me.profile.utils.missingFields
import io.kit.base.glide.loadCircleAvatar

/**
 * The user's header: photo, name, position, department and place, bio, the edit button, and the "complete your
 * profile" hint, which lists what is missing while the profile counts as incomplete.
 */
class ProfileViewContainer(private val binding: IncludeProfileViewBinding) {

    var showProfileEditButton: Boolean
        get() = binding.profileEditButton.isVisible
        set(value) {
            binding.profileEditButton.isVisible = value
        }

    fun onProfileEditClick(action: () -> Unit) {
        binding.profileEditButton.setOnClickListener { action() }
    }

    /** Shows [user]; the hint shows only on the signed-in user's own profile ([own]). */
    fun bind(user: User, own: Boolean) = with(binding) {
        profileAvatar.loadCircleAvatar(user.name, user.avatar, true)
        profileName.text = user.name
        val place = listOf(user.location.text, user.location.city, user.location.state, user.location.country)
            .filterNot { it.isNullOrBlank() }.joinToString(", ")
        profileDetails.text = listOf(user.position, user.department, place).filterNot { it.isNullOrBlank() }.joinToString(" · ")
        profileDetails.isVisible = profileDetails.text.isNotEmpty()
        profileBio.text = user.bio
        profileBio.isVisible = !user.bio.isNullOrBlank()
        val (incomplete, missing) = user.missingFields(root.context)
        completeHint.root.text = root.context.getString(R.string.profile_complete_hint, missing)
        completeHint.root.isVisible = own && incomplete
    }
}
