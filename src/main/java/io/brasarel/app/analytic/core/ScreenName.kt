package io.brasarel.app.analytic.core

/** The name under which a screen is tracked when it is shown. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenName(val name: String)
