package com.tallavik.android.core;

/** A profile language and the code COP uses for it. */
public enum Language {
    Undefined(""),
    German("de"),
    English("en"),
    Spanish("es"),
    French("fr"),
    FrenchCanadian("fr-CA"),
    Japanese("ja"),
    Korean("kr"),
    Portuguese("pt-BR"),
    Russian("ru"),
    ChineseSimplified("zh-CN"),
    ChineseTraditional("zh-TW");

    private final String m_copValue;

    Language(String copValue) {
        m_copValue = copValue;
    }

    public String GetCopValue() {
        return m_copValue;
    }
}
