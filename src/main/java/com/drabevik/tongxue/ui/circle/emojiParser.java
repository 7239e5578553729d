/*
 * Converts between display text and a tagged transport form, one code point at a time. The hex in
 * each tag is written in lower case and read back case-insensitively.
 */
package com.drabevik.tongxue.ui.circle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji (characters outside the basic plane, and U+2600..U+27BF) travel to the server as "[e]hex[/e]" and are turned back on display.
 */
public class emojiParser {

    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{1,6})\\[/e\\]");

    public static String emojiText(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        // Steps by code point so a surrogate pair becomes one tag; e.g. U+1F600 gives
        // "[e]1f600[/e]" and U+2764 gives "[e]2764[/e]".
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)) sb.append("[e]").append(Integer.toHexString(cp)).append("[/e]");
            else sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String demojizedText(String text) {
        if (text == null) return null;
        Matcher m = CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            // Hex that is not a valid code point, e.g. "[e]ffffff[/e]", stays as written through
            // "$0". quoteReplacement keeps characters such as '$' literal, and the regex's
            // six-digit cap keeps parseInt from overflowing.
            m.appendReplacement(sb, Character.isValidCodePoint(cp) ? Matcher.quoteReplacement(new String(Character.toChars(cp))) : "$0");
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
