/*
 * Parses pages with the shared video flow, prefixing the src with "http:" so that a src beginning
 * with "//" becomes an absolute http URL.
 */
package com.lanrilia.teleprompter.parse.parser;

import com.lanrilia.teleprompter.parse.Parser;
import com.lanrilia.teleprompter.parse.callback.ParseCallback;

public class XiGuaParser implements Parser {

    @Override
    public boolean parseHtml(String htmlCode, ParseCallback callback) {
        return videoBaseParse(htmlCode, callback,
                source -> "http:" + source);
    }

}
