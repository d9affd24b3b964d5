package net.dalvovel.duobao.bean;

import android.icu.text.Transliterator;

import java.io.Serializable;

/**
 * A country and its dialling code; namePinYin is the name in lower-case pinyin without spaces, by
 * which the country list is sorted and indexed.
 */
public class Country implements Serializable {
    private static Transliterator toPinYin;

    private final String name;
    private final int code;
    private final String namePinYin;

    public Country(String name, int code) {
        this.name = name;
        this.code = code;
        this.namePinYin = pinYin(name);
    }

    /**
     * Synchronized because the one shared Transliterator is built lazily and used from any thread;
     * e.g. 中国 gives "zhongguo" once tones are stripped and the space removed.
     */
    private static synchronized String pinYin(String text) {
        if (toPinYin == null) toPinYin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        return toPinYin.transliterate(text).replace(" ", "");
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getNamePinYin() {
        return namePinYin;
    }
}
