package io.brasarel.app;

/**
 * The build's feature switches, in the form the Android Gradle plugin generates. Each is on, so that every job of
 * the app can be reached, but two: the demo sign-in at the very first start is off, so the sign-in choices show
 * first, and the second stories tab is off, as the main screen's bottom bar holds no item for it.
 */
public final class BuildConfig {
    public static final boolean AUTH_FREE_ENABLED = true;
    public static final boolean AUTH_FREE_AT_START = false;
    public static final boolean OIDC_LOGIN_WITH_CREDENTIALS = true;
    public static final boolean CHAT_ENABLED = true;
    public static final boolean CHAT_VISIBLE_FOR_DEMO = true;
    public static final boolean CHAT_ALLOW_CREATE_CHAT = true;
    public static final boolean NEW_DESIGN = true;
    public static final boolean POSTED_IN_HEADERS = true;
    public static final boolean TAB_PINNED_ENABLED = true;
    public static final boolean TAB_STORIES_ENABLED = true;
    public static final boolean TAB_STORIES2_ENABLED = false;
}
