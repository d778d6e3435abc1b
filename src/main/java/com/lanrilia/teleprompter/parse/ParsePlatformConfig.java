/*
 * Lists the platforms, in matching order, that ParserFactory checks URLs against.
 */
package com.lanrilia.teleprompter.parse;

class ParsePlatformConfig {

    /**
     * 支持解析的平台
     */
    public static final Platform[] platforms = {
            Platform.DOUYIN,
            Platform.KUAISHOU,
            Platform.XIGUA
    };

}
