/*
 * Models the entries of a settings list as a closed set: four data-free singletons, plus email and
 * link entries that carry their own text and target.
 */
package io.brasarel.app.v2.entities.settings

sealed class Preference {
    object NotificationPreference : Preference()
    object AppInfoPreference : Preference()
    object InvitePreference : Preference()
    object DeactivateAccountPreference : Preference()
    data class EmailPreference(
        val title : String,
        val email : String,
        val subject : String,
        val body : String
    ) : Preference()
    data class LinkPreference(
        val title : String,
        val link : String
    ) : Preference()
}
