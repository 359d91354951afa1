package com.welbevia.mechanic;

/**
 * Fixed endpoints; aiUrl alone is mutable at runtime.
 */
public class UrlList {
    public static final String BASE_URL = "https://mechanic-app.example/api/mechanic/android/v1/api.php";
    public static final String MQTT_SERVER_URL = "tcp://203.0.113.45:41883";
    public static String aiUrl="https://app.mechanic-app.example/api/llm/v1/";
}
