package com.obraren.sceneadsdk.base.common.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * Parcelable的字符串键值对
 */
public class ParcelableStringPair implements Parcelable {
    /** 默认值 */
    public static final String DEFAULT_VALUE = StringDecoder.decode("");
    private String first;
    private String second;
    
    public String getFirst() {
        return first;
    }
    
    public String getSecond() {
        return second;
    }
    
    public void setFirst(String first) {
        this.first = first;
        if (TextUtils.isEmpty(first)) {
            this.first = DEFAULT_VALUE;
        }
    }
    
    public void setSecond(String second) {
        this.second = second;
        if (TextUtils.isEmpty(second)) {
            this.second = DEFAULT_VALUE;
        }
    }
    
    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("") + first +
            StringDecoder.decode("") + second;
    }
    
    public ParcelableStringPair() {
        first = DEFAULT_VALUE;
        second = DEFAULT_VALUE;
    }
    
    private void ensureDefaults() {
        if (TextUtils.isEmpty(first)) {
            first = DEFAULT_VALUE;
        }
        if (TextUtils.isEmpty(second)) {
            second = DEFAULT_VALUE;
        }
    }

    public ParcelableStringPair(String first, String second) {
        this.first = first;
        this.second = second;
        ensureDefaults();
    }
    
    public ParcelableStringPair(ParcelableStringPair another) {
        this.first = another.getFirst();
        this.second = another.getSecond();
        ensureDefaults();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }

    protected ParcelableStringPair(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
    }

    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new Parcelable.Creator<ParcelableStringPair>() {
        @Override
        public ParcelableStringPair createFromParcel(Parcel source) {
            return new ParcelableStringPair(source);
        }

        @Override
        public ParcelableStringPair[] newArray(int size) {
            return new ParcelableStringPair[size];
        }
    };
}
