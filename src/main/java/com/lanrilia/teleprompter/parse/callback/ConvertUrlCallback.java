/*
 * Rewrites a video src before videoBaseParse resolves its redirects.
 */
package com.lanrilia.teleprompter.parse.callback;

public interface ConvertUrlCallback {
    String convertUrl(String videoUrl);
}
