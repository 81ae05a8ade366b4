// Stand-in for Nachos (com.hootsuite.android:nachos): turns pending text into a chip on focus loss.
package com.hootsuite.nachos.validator;

public class ChipifyingNachoValidator implements NachoValidator {
    @Override
    public CharSequence fixText(CharSequence text, char terminator) {
        String s = text.toString();
        return s.trim().isEmpty() || s.charAt(s.length() - 1) == terminator ? s : s + terminator;
    }
}
