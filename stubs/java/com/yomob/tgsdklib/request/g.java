// Stand-in for the Yomob ad SDK's tracking event types (com.yomob.tgsdklib.request.g), which no registry
// serves.
package com.yomob.tgsdklib.request;

public enum g {
    CANCEL,
    COMPLETE,
    FAIL,
    LOADBEGIN,
    LOADFAIL,
    LOADSUCCESS,
    MIDPOINT,
    START,
    WEBCLICK,
    WEBCLOSE,
    WEBLOADBEGIN,
    WEBLOADFAIL,
    WEBLOADSUCCESS,
    WEBSTART
}
