package com.lanrilia.teleprompter.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtil {

    private static final Pattern URL = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+");

    /**
     * The first http(s) link in a share text, or "" when there is none.
     */
    public static String getUrl(String text) {
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Follows HTTP redirects (also between http and https) and returns the final URL, or "" when
     * a request fails.
     */
    public static String getRedirectUrl(String url) {
        try {
            for (int i = 0; i < 10; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code < 300 || code >= 400 || location == null) {
                    return url;
                }
                url = new URL(new URL(url), location).toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
