/*
 * Parses pages with the shared video flow, replacing every "playwm" in the video src with "play"
 * before redirects are resolved.
 */
package com.lanrilia.teleprompter.parse.parser;

import com.lanrilia.teleprompter.parse.Parser;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;

public class DouYinParser implements Parser {

    @Override
    public boolean parseHtml(String htmlCode, ParseCallback callback) {
        return videoBaseParse(htmlCode, callback, source -> source.replace("playwm", "play"));
    }

}
