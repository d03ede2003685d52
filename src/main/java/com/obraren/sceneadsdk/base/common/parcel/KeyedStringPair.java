package com.obraren.sceneadsdk.base.common.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 带有Key的字符串对
 */
public class KeyedStringPair extends ParcelableStringPair {
    private final String key;

    public KeyedStringPair(String key) {
        this.key = key;
    }
    
    public KeyedStringPair(String key, ParcelableStringPair data) {
        this.key = key;
        copyFrom(data);
    }
    
    protected KeyedStringPair(Parcel in) {
        super(in);
        this.key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
    }

    public static final Parcelable.Creator<KeyedStringPair> CREATOR = new Parcelable.Creator<KeyedStringPair>() {
        @Override
        public KeyedStringPair createFromParcel(Parcel source) {
            return new KeyedStringPair(source);
        }

        @Override
        public KeyedStringPair[] newArray(int size) {
            return new KeyedStringPair[size];
        }
    };

    public String getKey() {
        return key;
    }
    
    public String getKeyAlias() {
        return key;
    }
    
    public void copyFrom(ParcelableStringPair another) {
        if (another != null) {
            setFirst(another.getFirst());
            setSecond(another.getSecond());
        }
    }
    
    @NonNull
    @Override
    public String toString() {
        String parent = super.toString();
        return StringDecoder.decode("") + key +
            StringDecoder.decode("") + parent;
    }
}
