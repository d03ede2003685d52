package com.obraren.sceneadsdk.adcore.web;

/**
 * 样式1的网页页面：WebLaunchHandler为它关闭标题栏等选项，其余同CommonWebViewActivity
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
