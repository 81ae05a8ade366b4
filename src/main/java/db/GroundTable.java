package db;

import android.net.Uri;

/** The offline grounds table; its rows come from the metadata and ground sync calls. */
public final class GroundTable {
    public static final String TABLE = "ground";
    public static final Uri URI = Uri.parse("content://com.norvirex.norvirex/" + TABLE);

    private GroundTable() {
    }
}
