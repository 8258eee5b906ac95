package io.brasarel.sdk

/** The sign-in screens log through the SDK's name for the app's log. */
typealias LOG = io.kit.base.LOG
