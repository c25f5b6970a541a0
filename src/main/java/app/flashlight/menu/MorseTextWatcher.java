/*
 * Rebuilds the Morse pattern each time the input text changes. It normalizes the text, fills
 * morseMenu.pattern with one blink pattern per character from MainActivity.blinkPatterns, and
 * writes a dot and dash rendering to the display. largeText is a one-element array shared by
 * reference, so the size flag survives between calls and is visible to whoever passed it in.
 */
package app.flashlight.menu;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornetec.tools.flashlight.main.MainActivity;

import morse.MorseMenuController;

public final class MorseTextWatcher implements TextWatcher {
    public final MorseMenuController morseMenu;
    public final boolean[] largeText;

    public MorseTextWatcher(MorseMenuController morseMenu, boolean[] largeText) {
        this.morseMenu = morseMenu;
        this.largeText = largeText;
    }

    @Override
    public final void afterTextChanged(Editable s) { }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String sequence = s.toString();
        // The first change enlarges the display to 30. An empty text always ends at size 20 with
        // the flag cleared, even right after this block has set it.
        if (!largeText[0]) {
            largeText[0] = true;
            this.morseMenu.display.setTextSize(30.0f);
        }
        if (sequence.isEmpty()) {
            largeText[0] = false;
            this.morseMenu.display.setTextSize(20.0f);
        }
        // Dots and hyphens become bullet and minus signs. These are not a to z letters, so they
        // get empty patterns below.
        String newString = sequence.replace(".", "\u2022").replace("-", "\u2212");
        // Letters are lowercased and spaces stripped, so "Hi you" becomes "hiyou" and pattern gets
        // 5 slots, one per remaining character.
        String morseNormalized = newString.toLowerCase().replaceAll(" ", "");
        morseMenu.pattern = new int[morseNormalized.length()][];
        StringBuilder morse = new StringBuilder();
        for (int index = 0; index < morseNormalized.length(); index++) {
            int chr = morseNormalized.charAt(index);
            System.out.println("index " + index + "; char " + chr);
            boolean isLatin = (chr <= 'z') & (chr >= 'a');
            if (isLatin) {
                // 'a' (97) gives 1 and blinkPatterns[0], and 'z' gives 26 and blinkPatterns[25].
                // Characters outside a to z get an empty pattern: they show and play as nothing.
                int letter = chr - 96;
                morseMenu.pattern[index] = MainActivity.blinkPatterns[letter - 1];
                // Each duration in the letter's pattern becomes one symbol, and every duration
                // other than 150 is shown as a dash; a space then separates letters on the
                // display.
                for (int m : MainActivity.blinkPatterns[letter - 1]) {
                    // a 150 duration is shown as a dot
                    morse.append(m == 150 ? "\u00b7" : "-");
                }
                morse.append(" ");
            } else if (chr == ' ') {
                morseMenu.pattern[index] = MainActivity.blinkPatterns[36];
                morse.append(" ");
            } else {
                // The empty array keeps pattern's slots aligned with character indexes and adds
                // nothing when MorseButtonListener joins them.
                morseMenu.pattern[index] = new int[0];
            }
        }
        System.out.println(morseNormalized);
        System.out.println(morse.toString());
        morseMenu.display.setText(morse.toString());
    }
}
