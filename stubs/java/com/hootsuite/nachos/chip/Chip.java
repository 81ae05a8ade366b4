// Stand-in for Nachos (com.hootsuite.android:nachos), which no registry here serves: a chip's text.
package com.hootsuite.nachos.chip;

public interface Chip {
    CharSequence getText();
}
