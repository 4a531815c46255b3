// Stand-in for the TT AppLog SDK's log sink (analytics service not rebuilt).
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
