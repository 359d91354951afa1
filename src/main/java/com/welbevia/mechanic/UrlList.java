package com.welbevia.mechanic;

/**
 * Fixed endpoints; aiUrl alone is mutable at runtime.
 */
public class UrlList {
    public static final String BASE_URL = server("https://mechanic-app.example/api/mechanic/android/v1/api.php");
    public static final String MQTT_SERVER_URL = server("tcp://203.0.113.45:41883");
    public static String aiUrl=server("https://app.mechanic-app.example/api/llm/v1/");

    /**
     * The one setting for where the servers are: the system property "welbevia.server"
     * ("host" or "host:port"). Unset, every address stays as the code gives it. Set, an http(s)
     * address goes to http://host:port with the same path, and a tcp address or bare host keeps
     * its own port on that host.
     */
    public static String server(String address) {
        String setting = System.getProperty("welbevia.server");
        if (setting == null || setting.isEmpty()) return address;
        String host = setting.split(":")[0];
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^(\\w+)://([^/:]+)(:\\d+)?(.*)$").matcher(address);
        if (!m.matches()) return host;
        if (m.group(1).startsWith("http")) return "http://" + setting + m.group(4);
        return m.group(1) + "://" + host + (m.group(3) == null ? "" : m.group(3)) + m.group(4);
    }
}
