/*
 * Pairs a code with its display text. Both are fixed in the constructor, and only the text can be
 * read back.
 */
package com.zendetor.job.bean;

public class CodeValueBean {
    private final String code;
    private final String value;

    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
