package io.brasarel.sdk.data.usecases

import io.brasarel.sdk.domain.entity.Member
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMemberFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val outer: GetChatTypingUsersFlowImpl,
) : FlowCollector<List<Member>> {

    /**
     * The current member is read again on each emission, and an empty list is still passed
     * downstream when nobody else remains.
     */
    override suspend fun emit(value: List<Member>) {
        // Filter out the current member from the list of typing users
        // There is no need to display the current member as a typing user.
        val currentMemberId = outer.repo.me().id
        val members = value.filter { member -> member.id != currentMemberId }

        downstream.emit(members as T)
    }
}
