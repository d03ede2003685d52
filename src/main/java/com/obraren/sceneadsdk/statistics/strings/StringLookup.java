package com.obraren.sceneadsdk.statistics.strings;

import app.security.strings.StringDecoder;
import java.util.HashMap;

/**
 * Maps encoded keys to replacement values; keys missing from the table get a suffix appended.
 */
public class StringLookup {
    private static HashMap<String, String> table;

    protected static String lookup(String key) {
        if (table == null)
            initTable();

        if (table.containsKey(key)) {
            String value = table.get(key);

            // this marker value stands for an empty result
            if (StringDecoder.decode("").equals(value)) {
                return "";
            }

            return value;
        } else {
            return key + StringDecoder.decode("");
        }
    }

    private static void initTable() {
        table = new HashMap<String, String>();

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));


        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));


        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));

        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

}
