package io.brasarel.app.core

import io.kit.base.LOG

/** Logs an exception that the app caught, under the name of where it was caught. */
object AppLogger {
    fun logException(where: Any, throwable: Throwable) {
        LOG.e(where as? String ?: where.javaClass.simpleName, throwable.message.orEmpty(), throwable)
    }
}
