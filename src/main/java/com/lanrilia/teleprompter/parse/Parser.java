/*
 * Defines how a platform parser turns a loaded page's HTML into a playable video URL and reports
 * the outcome through a ParseCallback. The shared videoBaseParse reads the src of the page's video
 * tag, lets an optional ConvertUrlCallback rewrite it, then resolves redirects with UrlUtil. Each
 * failure path reports one ParseError and stops.
 */
package com.lanrilia.teleprompter.parse;

import android.text.TextUtils;

import com.lanrilia.teleprompter.parse.callback.ConvertUrlCallback;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;
import com.lanrilia.teleprompter.parse.error.ParseError;
import com.lanrilia.teleprompter.utils.UrlUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public interface Parser {

    public boolean parseHtml(String html, ParseCallback parseCallback);

    /**
     * Both callbacks may be null; the boolean result then tells the outcome on its own, and it is
     * true only when a URL was delivered.
     */
    public default boolean videoBaseParse(String html, ParseCallback parseCallback, ConvertUrlCallback convertUrlCallback) {
        Document doc = Jsoup.parse(html);
        if (doc == null) {
            if (parseCallback != null) {
                parseCallback.error(ParseError.HTML_CONTENT_NULL);
            }
            return false;
        }

        final Elements video_tags = doc.getElementsByTag("video");
        if (video_tags == null) {
            if (parseCallback != null) {
                parseCallback.error(ParseError.VIDEO_TAG_NULL);
            }
            return false;
        }

        // Elements.attr gives the src of the first matched video tag that has one, or an empty
        // string when the page has no video yet, which is reported as OVER_TIME.
        String realUrl = video_tags.attr("src");
        if (TextUtils.isEmpty(realUrl)) {
            if (parseCallback != null) {
                parseCallback.error(ParseError.OVER_TIME);
            }
            return false;
        }

        // The rewrite runs before redirect resolution, so redirects are followed from the
        // rewritten URL.
        if (convertUrlCallback != null) {
            realUrl = convertUrlCallback.convertUrl(realUrl);
        }

        realUrl = UrlUtil.getRedirectUrl(realUrl);
        if (TextUtils.isEmpty(realUrl)) {
            if (parseCallback != null) {
                parseCallback.error(ParseError.REDIRECT_URL_NULL);
            }
            return false;
        }

        if (parseCallback != null) {
            parseCallback.success(realUrl);
        }
        return true;
    }

}
