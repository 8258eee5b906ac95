package io.brasarel.app.v2.presentation.ui.main.me.profile

import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.presentation.ui.main.me.profile.utils.missingFields
import io.brasarel.sdk.domain.entity.User.Links
import io.brasarel.sdk.domain.entity.User.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the profile counts as incomplete, and what the hint lists (nine fields are editable in this build). */
@RunWith(RobolectricTestRunner::class)
class ProfileUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Five of the nine editable fields filled; the YouTube link is filled too, but it is not editable. */
    private val user = User(
        1, "Ada", avatar = "http://img/ada.png", phone = "555", bio = "Reads", position = "Editor",
        location = Location(city = "Lisbon"), links = Links(facebook = "ada", youtube = "ada"),
    )

    @Test
    fun moreThanHalfTheEditableFieldsWithAPhotoIsComplete() {
        assertEquals(false to "Instagram | Twitter | LinkedIn | Department", user.missingFields(context))
    }

    @Test
    fun aMissingPhotoMakesItIncomplete() {
        assertEquals(true to "Photo | Instagram | Twitter | LinkedIn | Department", user.copy(avatar = "").missingFields(context))
    }

    @Test
    fun halfOrLessOfTheEditableFieldsIsIncomplete() {
        val (incomplete, missing) = user.copy(bio = " ").missingFields(context)
        assertEquals(true, incomplete)
        assertEquals("Instagram | Twitter | LinkedIn | Bio | Department", missing)
    }
}
