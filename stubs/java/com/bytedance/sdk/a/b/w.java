// Stand-in for the Pangle SDK's HTTP protocol type (com.bytedance.sdk.a.b.w), which no registry serves;
// the code names only the type.
package com.bytedance.sdk.a.b;

public class w {
}
