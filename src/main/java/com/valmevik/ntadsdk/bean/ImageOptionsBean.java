package com.valmevik.ntadsdk.bean;

/**
 * 宿主传给图片加载的显示选项（原样传递）
 */
public class ImageOptionsBean {
}
