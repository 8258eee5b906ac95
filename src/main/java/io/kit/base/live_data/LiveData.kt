/*
 * Exposes the app's watchNotNull in this package and passes each call straight through.
 */
package io.kit.base.live_data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import io.brasarel.app.utils.android.watchNotNull as appWatchNotNull

fun <T> LiveData<T>.watchNotNull(owner: LifecycleOwner, block: (T) -> Unit) = appWatchNotNull(owner, block)
