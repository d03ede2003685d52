package com.obraren.sceneadsdk.adcore.utils.common;

public class JumpUtils {
}
