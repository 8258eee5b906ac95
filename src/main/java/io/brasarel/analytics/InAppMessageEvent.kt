/*
 * Describes a user's response to an in-app message as an analytics event named "iam", and flattens
 * its fields into a Bundle through toBundle.
 */
package io.brasarel.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import io.kit.base.extentions.trimTo

class InAppMessageEvent(
    private val id: Long,
    private val title: String,
    private val message: String,
    private val primary: ActionType,
    private val primaryExtra: String?,
    private val secondary: ActionType,
    private val secondaryExtra: String?,
    private val action: UserAction,
) : UserEvent("iam") {

    /**
     * The id is sent as a string, and text fields pass through trimTo(99). A null extra becomes
     * "[empty]".
     */
    override fun toBundle(): Bundle = bundleOf(
        "iam_id" to id.toString(),
        "iam_title" to title.trimTo(99),
        "iam_message" to message.trimTo(99),
        "iam_primary_action" to primary.param,
        "iam_primary_extra" to (primaryExtra?.trimTo(99) ?: "[empty]"),
        "iam_secondary_action" to secondary.param,
        "iam_secondary_extra" to (secondaryExtra?.trimTo(99) ?: "[empty]"),
        "iam_action" to action.param,
    )

    /**
     * param holds the logged value, which can differ from the constant's name: Close logs
     * "cancel".
     */
    enum class ActionType(val param: String) {

        Close("cancel"),
        Link("link"),
        Other("other"),
    }

    enum class UserAction(val param: String) {

        Primary("primary"),
        Secondary("secondary"),
    }
}
