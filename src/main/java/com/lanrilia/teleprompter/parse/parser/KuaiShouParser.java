/*
 * Parses pages with the shared video flow and no rewrite, so the video tag's src goes straight to
 * redirect resolution.
 */
package com.lanrilia.teleprompter.parse.parser;

import com.lanrilia.teleprompter.parse.Parser;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;

public class KuaiShouParser implements Parser {

    @Override
    public boolean parseHtml(String htmlCode, ParseCallback callback) {
        return videoBaseParse(htmlCode, callback,  null);
    }

}
