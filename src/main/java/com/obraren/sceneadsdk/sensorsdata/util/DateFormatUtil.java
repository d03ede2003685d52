package com.obraren.sceneadsdk.sensorsdata.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class DateFormatUtil {
    public static final String DATE_PATTERN = StringDecoder.decode("");
    public static final String DEFAULT_PATTERN = StringDecoder.decode("");

    private static Map<String, ThreadLocal<SimpleDateFormat>> formatters
            = new HashMap<>();

    public static String format(long date, String pattern) {
        SimpleDateFormat formatter = getFormatter(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale
                .getDefault
                        ());
        if (formatter == null) {
            return "";
        }
        try {
            return formatter.format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }


    private static synchronized SimpleDateFormat getFormatter(final String format,
                                                              final Locale locale) {
        ThreadLocal<SimpleDateFormat> formatters = DateFormatUtil.formatters.get(format);
        if (formatters == null) {
            formatters = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat formatter = null;
                    try {
                        formatter = locale == null ? new SimpleDateFormat(format, Locale.getDefault())
                                : new SimpleDateFormat(format, locale);
                    } catch (Exception e) {

                    }
                    return formatter;
                }
            };

            // 只缓存能成功创建格式化器的格式
            if (formatters.get() != null) {
                DateFormatUtil.formatters.put(format, formatters);
            }
        }
        return formatters.get();
    }
}
