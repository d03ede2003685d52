package com.obraren.sceneadsdk.deviceActivate;

/**
 * 自然量预判的输入
 */
public class PrejudgeNatureBean {
}
