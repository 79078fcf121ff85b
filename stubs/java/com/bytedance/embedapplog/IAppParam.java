// Stand-in for the RangersAppLog SDK's app param provider type (com.bytedance.embedapplog.IAppParam),
// which no registry serves: the type AppLog.getIAppParam() answers; the stand-in sets none.
package com.bytedance.embedapplog;

public interface IAppParam {
}
