package io.brasarel.app.common

/** The orientation (`ActivityInfo.SCREEN_ORIENTATION_...`) a screen is shown in. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenOrientation(val orientation: Int)
