// Stand-in for the XiaoMan SDK's page-to-host message (ad service not rebuilt): which request asks for which kind of ad.
package com.bx.xmsdk.bean;

public class JsBridgeBean {
    public String requestId;
    public String adType;
}
