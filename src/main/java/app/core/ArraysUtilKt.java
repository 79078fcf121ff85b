/*
 * Converts an object array to a List via ArrayUtils.toList, throwing when the array or the
 * resulting list is null.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class ArraysUtilKt extends CommonBase {
    public static final <T> List<T> asList(T[] $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$asList");
        List<T> list = ArrayUtils.toList($receiver);
        Intrinsics.checkExpressionValueIsNotNull(list, "ArraysUtilJVM.asList(this)");
        return list;
    }
}
