/*
 * Extracts the longest runs of letters and digits, in any script, using precompiled patterns.
 */
package text;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Tokenizer {
    static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");
    static final Pattern WORD_WITH_APOSTROPHES = Pattern.compile("[\\p{L}\\p{N}']+");

    /**
     * Splits on whitespace and punctuation. With keepApostrophes, apostrophes stay inside tokens,
     * so "'s" is a token of its own.
     */
    public static String[] tokenize(String text, boolean keepApostrophes) {
        // E.g. "it's ok" gives it, s, ok without apostrophes and it's, ok with them; empty text
        // gives an empty array.
        Matcher m = (keepApostrophes ? WORD_WITH_APOSTROPHES : WORD).matcher(text);
        ArrayList<String> words = new ArrayList<>();
        while (m.find()) {
            words.add(m.group());
        }
        return words.toArray(new String[0]);
    }
}
