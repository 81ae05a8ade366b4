// Stand-in for Nachos (com.hootsuite.android:nachos): what happens to unfinished text when the field loses focus.
package com.hootsuite.nachos.validator;

public interface NachoValidator {
    /** Returns the text with every pending token ended, so that it counts as a chip. */
    CharSequence fixText(CharSequence text, char terminator);
}
