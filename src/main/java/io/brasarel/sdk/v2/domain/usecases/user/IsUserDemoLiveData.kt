package io.brasarel.sdk.v2.domain.usecases.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import io.brasarel.sdk.data.session.SessionStore

import kotlinx.coroutines.flow.map

/** Whether the signed-in user is a demo user, as it changes. */
class IsUserDemoLiveData(private val session: SessionStore) {
    operator fun invoke(): LiveData<Boolean> = session.userState.map { it?.user?.demo == true }.asLiveData()
}
