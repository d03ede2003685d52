package com.obraren.sceneadsdk.adworker;

import java.lang.reflect.Field;

/**
 * 反射读取广告 SDK 对象的私有字段
 */
public class ReflectUtils {

    /**
     * 读取 target 上由 declaring 类声明的字段 name 的值
     *
     * @throws NoSuchFieldException   没有该字段
     * @throws IllegalAccessException 无法访问
     */
    public static Object getFieldValue(Object target, Class<?> declaring, String name)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField searches only the given class, not its superclasses, which is why the
        // declaring class is passed explicitly.
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works only for static fields; instance fields throw NullPointerException.
        return field.get(target);
    }
}
