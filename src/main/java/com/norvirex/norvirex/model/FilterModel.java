/*
 * Represents one selectable option of a filter list that can be parcelled between screens. The
 * constructors set id, name and check, while parentId is set only through its setter or read back
 * from a parcel. writeToParcel and the Parcel constructor share one field order: id, name, check
 * as a byte, then parentId.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One option of a filter list: its id, its name and whether it is chosen. */
public class FilterModel implements Parcelable {
    private String id;
    private String name;
    private boolean check;

    public FilterModel() {
    }

    /**
     * Here id stays null and parentId stays 0.
     */
    public FilterModel(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    /**
     * Delegates to the two-argument constructor first, then sets the id.
     */
    public FilterModel(String id, String name, boolean check) {
        this(name, check);
        this.id = id;
    }

    protected FilterModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The flag travels as a single byte: true is written as 1, and any non-zero byte reads
        // back as true.
        check = in.readByte() != 0;
        // Read last because writeToParcel writes it last, after the boolean byte.
        parentId = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeInt(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };

    /**
     * An ordinary instance field despite sitting below CREATOR. It is 0 until setParentId is
     * called or a parcel supplies a value.
     */
    private int parentId;

    /** The id of the option this one belongs to, as the state of a city. */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
