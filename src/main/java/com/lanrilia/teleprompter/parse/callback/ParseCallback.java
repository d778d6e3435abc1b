/*
 * Receives either the final video URL or the ParseError that stopped parsing.
 */
package com.lanrilia.teleprompter.parse.callback;

import com.lanrilia.teleprompter.parse.error.ParseError;

public interface ParseCallback {
    void success(String url);

    void error(ParseError error);
}
