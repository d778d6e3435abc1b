/*
 * Picks a Parser for a URL by finding the first configured platform whose domain text appears
 * anywhere in it.
 */
package com.lanrilia.teleprompter.parse;

public class ParserFactory {

    /**
     * Scans platforms in array order, so when two domains match, the earlier one wins; no match
     * throws a plain Exception with no message.
     */
    public Parser getParser(String url) throws Exception {
        for (Platform platform : ParsePlatformConfig.platforms) {
            if (isPlatform(url, platform)) {
                return platform.getParser();
            }
        }
        throw new Exception();
    }

    private boolean isPlatform(String url, Platform platform) {
        return url.contains(platform.getDomain());
    }

    public boolean isSupportPlatform(String url) {
        for (Platform platform : ParsePlatformConfig.platforms) {
            if (isPlatform(url, platform)) {
                return true;
            }
        }
        return false;
    }
}
