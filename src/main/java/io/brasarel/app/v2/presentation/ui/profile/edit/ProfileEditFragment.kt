/*
 * A dialog form for the signed-in user's profile. The filtered `fields` list drives everything:
 * `onCreateDialog` builds one disabled input per field in the same order, then loads the profile,
 * fills the inputs and enables them. `save` zips fields with inputs again, folds only the changed
 * values into one `ProfileUpdate` and sends it. The two lists must stay index-aligned, and `save`
 * does nothing until `profile` is loaded.
 */
package io.brasarel.app.v2.presentation.ui.profile.edit

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import io.brasarel.app.R
import io.brasarel.app.configs.Config
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.users.UsersApi.ProfileUpdate
import io.brasarel.sdk.data.repo.UserRepository
import io.brasarel.sdk.domain.entity.User
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import org.koin.android.ext.android.inject

/**
 * Edits the signed-in user's profile: the name, and each profile field that [Config.Profile] marks editable. Saving
 * sends them to the server; the dialog stays open when the server refuses them.
 */
class ProfileEditFragment : DialogFragment() {

    /**
     * Resolved through Koin on first use.
     */
    private val users: UserRepository by inject()

    /** A field of the form: its label, whether users may edit it, its value in a profile, and its place in an update. */
    private class Field(
        @StringRes val label: Int,
        val editable: Boolean,
        val value: (User) -> String?,
        val update: ProfileUpdate.(User, String) -> ProfileUpdate,
    )

    /**
     * Filtered once, when the fragment is built. The name is always editable and comes first, so
     * the name's input is always `inputs.first()`, which `save` relies on.
     */
    private val fields = listOf(
        Field(R.string.profile_name, true, { it.name }, { _, v -> copy(name = v) }),
        Field(R.string.profile_position, Config.Profile.Position.editable, { it.position }, { _, v -> copy(position = v) }),
        Field(R.string.profile_department, Config.Profile.Department.editable, { it.department }, { _, v -> copy(department = v) }),
        Field(R.string.profile_bio, Config.Profile.Bio.editable, { it.bio }, { _, v -> copy(bio = v) }),
        Field(R.string.label_user_profile_phone, Config.Profile.Phone.editable, { it.phone }, { _, v -> copy(phone = v) }),
        Field(R.string.profile_location, Config.Profile.Location.editable, { it.location.text },
            { u, v -> copy(location = u.location.copy(text = v)) }),
        link(R.string.label_user_profile_facebook, Config.Profile.Facebook.editable, { facebook }, { copy(facebook = it) }),
        link(R.string.label_user_profile_instagram, Config.Profile.Instagram.editable, { instagram }, { copy(instagram = it) }),
        link(R.string.label_user_profile_youtube, Config.Profile.Youtube.editable, { youtube }, { copy(youtube = it) }),
        link(R.string.label_user_profile_tiktok, Config.Profile.Tiktok.editable, { tiktok }, { copy(tiktok = it) }),
        link(R.string.label_user_profile_twitter, Config.Profile.Twitter.editable, { twitter }, { copy(twitter = it) }),
        link(R.string.label_user_profile_snapchat, Config.Profile.Snapchat.editable, { snapchat }, { copy(snapchat = it) }),
        link(R.string.label_user_profile_linkedin, Config.Profile.LinkedIn.editable, { linkedin }, { copy(linkedin = it) }),
    ).filter { it.editable }

    /** A link field; the links of one update build on each other. */
    private fun link(@StringRes label: Int, editable: Boolean, get: User.Links.() -> String?, set: User.Links.(String) -> User.Links) =
        Field(label, editable, { it.links.get() }, { u, v -> copy(links = (links ?: u.links).set(v)) })

    /** The profile as the server has it, once loaded. */
    private var profile: User? = null

    /**
     * Parallel to `fields`: input i edits field i. It is set only in `onCreateDialog`.
     */
    private lateinit var inputs: List<EditText>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inputs are stacked vertically and wrapped in a `ScrollView`, so a long list of
        // fields can scroll.
        val form = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        inputs = fields.map { field ->
            EditText(requireContext()).apply { hint = getString(field.label); isEnabled = false }.also(form::addView)
        }
        // The positive button gets a null listener here; its real handler is attached once the
        // dialog shows.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_edit)
            .setView(ScrollView(requireContext()).apply { addView(form) })
            .setPositiveButton(R.string.profile_save, null)
            .setNegativeButton(R.string.action_cancel, null)
            .create()
        // `getButton` yields the button only after the dialog is shown, which is why the handler
        // is attached in the show callback.
        dialog.setOnShowListener {
            // Set here, not on the builder, so that a tap does not close the dialog before the server took the change.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { save() }
        }
        // The inputs stay disabled until filled, so typing cannot be overwritten by the loaded
        // values. Without a signed-in user, the dialog simply dismisses.
        lifecycleScope.launch {
            val me = Brasarel.getMe() ?: return@launch dismiss()
            // If fetching the user from the server fails, the locally known user is used instead.
            val user = runCatching { users.user(me.id) }.getOrElse { me }
            profile = user
            // Relies on `fields` and `inputs` sharing one order.
            fields.zip(inputs).forEach { (field, input) -> input.setText(field.value(user)); input.isEnabled = true }
        }
        return dialog
    }

    private fun save() {
        // A tap before the profile has loaded does nothing.
        val user = profile ?: return
        // Starts from an empty update and adds only changed fields; both sides are trimmed or
        // defaulted, so a null value against an empty input counts as unchanged. Example: name
        // "Ana" left as " Ana " and bio changed from null to "Hi" gives an update with only `bio =
        // "Hi"`.
        val update = fields.zip(inputs).fold(ProfileUpdate()) { update, (field, input) ->
            val text = input.text.toString().trim()
            if (text == field.value(user).orEmpty()) update else field.update(update, user, text)
        }
        lifecycleScope.launch {
            try {
                // The dialog is dismissed only after the server accepts the update, so any failure
                // leaves the form open for another try.
                users.updateProfile(update)
                dismiss()
            } catch (e: FieldValidationException) {
                // Every `FieldValidationException` is shown on the first input, which is always
                // the name.
                inputs.first().error = getString(R.string.profile_name_required)
            } catch (e: Exception) {
                // Cancellation is rethrown so that stopping the coroutine is not reported as an
                // error toast.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), R.string.error_unknown_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Shown under a fixed tag.
         */
        fun show(fm: FragmentManager) {
            ProfileEditFragment().show(fm, "ProfileEditFragment")
        }
    }
}
