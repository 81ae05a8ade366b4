// Stand-in for Nachos (com.hootsuite.android:nachos): tells which typed characters are dropped.
package com.hootsuite.nachos.validator;

public interface IllegalCharacterIdentifier {
    boolean isCharacterIllegal(Character c);
}
