package com.obraren.sceneadsdk.base.common.parcel;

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
