package io.brasarel.app.common

/** How the window and the soft keyboard behave while a screen shows (`WindowManager.LayoutParams.SOFT_INPUT_...`). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SoftInputMode(val mode: Int)
