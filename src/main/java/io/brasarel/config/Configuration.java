package io.brasarel.config;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * The SDK's settings: the server it talks to, the web domain, link rewriting, the app version, the realtime keys,
 * the feature switches, and the signed-in user's id for the realtime channels.
 */
public class Configuration {

    /** Link rewriting: hosts that get extra query parameters, and URL prefixes that are replaced. */
    public interface Web {
        List<Pair<String, String>> getQUERY_DOMAINS();

        List<Pair<String, String>> getREPLACE_DOMAINS();
    }

    public static final Web NO_WEB = new Web() {
        @Override public List<Pair<String, String>> getQUERY_DOMAINS() { return Collections.emptyList(); }

        @Override public List<Pair<String, String>> getREPLACE_DOMAINS() { return Collections.emptyList(); }
    };

    public static class Feature {
        private final boolean enabled;

        public Feature(boolean enabled) { this.enabled = enabled; }

        public boolean isEnabled() { return enabled; }
    }

    public static class App {
        private final String version;

        public App(String version) { this.version = version; }

        public String getVersion() { return version; }
    }

    public static class User {
        private final String uuid;

        public User(String uuid) { this.uuid = uuid; }

        public String getUuid() { return uuid; }
    }

    private final String apiUrl;
    private final String domain;
    private final Web web;
    private final App app;
    private final String publishKey;
    private final String subscribeKey;
    private final String cipherKey;
    private final Feature abuseReports;
    private final Feature chat;
    private final boolean hasPinnedTag;
    private volatile User user = new User("");
    private volatile String authKey = "";

    public Configuration(String apiUrl, String domain, Web web, App app, String publishKey, String subscribeKey,
                         String cipherKey, Feature abuseReports, Feature chat, boolean hasPinnedTag) {
        this.apiUrl = apiUrl;
        this.domain = domain;
        this.web = web;
        this.app = app;
        this.publishKey = publishKey;
        this.subscribeKey = subscribeKey;
        this.cipherKey = cipherKey;
        this.abuseReports = abuseReports;
        this.chat = chat;
        this.hasPinnedTag = hasPinnedTag;
    }

    public String getApiUrl() { return apiUrl; }

    public String getDomain() { return domain; }

    public Web getWeb() { return web; }

    public App getApp() { return app; }

    public String getPublishKey() { return publishKey; }

    public String getSubscribeKey() { return subscribeKey; }

    public String getCipherKey() { return cipherKey; }

    public Feature getAbuseReports() { return abuseReports; }

    public Feature getChat() { return chat; }

    public boolean getHasPinnedTag() { return hasPinnedTag; }

    /** The signed-in user; an empty id while nobody is signed in. */
    public User getUser() { return user; }

    /** The signed-in user's session token, which the realtime service takes as its auth key. */
    public String getAuthKey() { return authKey; }

    public void setSession(User user, String authKey) {
        this.user = user;
        this.authKey = authKey;
    }
}
