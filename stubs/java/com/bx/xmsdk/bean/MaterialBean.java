// Stand-in for the XiaoMan SDK's ad material (ad service not rebuilt): the image and its ids.
package com.bx.xmsdk.bean;

public class MaterialBean {
    public String materialPath;
    public String placeMaterialId;
    public String materialId;
}
