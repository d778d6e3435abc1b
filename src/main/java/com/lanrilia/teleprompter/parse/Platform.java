package com.lanrilia.teleprompter.parse;

import com.lanrilia.teleprompter.parse.parser.DouYinParser;
import com.lanrilia.teleprompter.parse.parser.KuaiShouParser;
import com.lanrilia.teleprompter.parse.parser.XiGuaParser;

/**
 * A supported video site: the domain its share links contain and the parser for its pages.
 */
public enum Platform {
    DOUYIN("douyin.com", new DouYinParser()),
    KUAISHOU("kuaishou.com", new KuaiShouParser()),
    XIGUA("ixigua.com", new XiGuaParser());

    private final String domain;
    private final Parser parser;

    Platform(String domain, Parser parser) {
        this.domain = domain;
        this.parser = parser;
    }

    public String getDomain() {
        return domain;
    }

    public Parser getParser() {
        return parser;
    }
}
