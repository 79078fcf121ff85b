// Stand-in for the Pangle SDK's HTTP/2 settings type (com.bytedance.sdk.a.b.a.e.b), which no registry
// serves; the code names only the type.
package com.bytedance.sdk.a.b.a.e;

public class b {
}
