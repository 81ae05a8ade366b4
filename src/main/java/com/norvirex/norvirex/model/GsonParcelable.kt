package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Base of the scoring models passed between screens: the object travels as its Gson JSON, and
 * each model's CREATOR (made by [creator]) reads it back.
 */
abstract class GsonParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmStatic
        fun <T> creator(cls: Class<T>): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), cls)

            @Suppress("UNCHECKED_CAST")
            override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(cls, size) as Array<T?>
        }
    }
}
