// Stand-in for the Pangle SDK's byte string type (com.bytedance.sdk.a.a.f), which no registry serves; the
// code names only the type.
package com.bytedance.sdk.a.a;

public class f {
}
