/*
 * Reflection helpers that find a method by name and by the runtime types of the arguments, then
 * call it as a static method. The search walks from the class up through its superclasses.
 * Parameter matching treats a wrapper and its primitive as the same type through
 * wrapperToPrimitive. TypedArg lets a caller state an argument's type when it cannot be read from
 * the value, such as a null. getArgTypes and unwrapArgs turn the same argument list into the types
 * used for lookup and the values passed to invoke.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectUtils {

    /**
     * Maps each wrapper and each primitive to the primitive, so two types compare equal when they
     * reduce to the same primitive.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<Class<?>, Class<?>>();

    static {
        wrapperToPrimitive.put(Boolean.class, boolean.class);
        wrapperToPrimitive.put(Byte.class, byte.class);
        wrapperToPrimitive.put(Character.class, char.class);
        wrapperToPrimitive.put(Short.class, short.class);
        wrapperToPrimitive.put(Integer.class, int.class);
        wrapperToPrimitive.put(Float.class, float.class);
        wrapperToPrimitive.put(Long.class, long.class);
        wrapperToPrimitive.put(Double.class, double.class);

        // primitive types map to themselves
        wrapperToPrimitive.put(boolean.class, boolean.class);
        wrapperToPrimitive.put(byte.class, byte.class);
        wrapperToPrimitive.put(char.class, char.class);
        wrapperToPrimitive.put(short.class, short.class);
        wrapperToPrimitive.put(int.class, int.class);
        wrapperToPrimitive.put(float.class, float.class);
        wrapperToPrimitive.put(long.class, long.class);
        wrapperToPrimitive.put(double.class, double.class);
    }

    /**
     * Checks declared methods of any visibility, then recurses into superclasses until
     * getSuperclass returns null; interfaces are not searched. The first match is made accessible
     * so private methods can be called.
     */
    public static Method findMethod(Class<?> cls, String name, Class... args) throws NoSuchMethodException {
        Method method = findMatchingMethod(cls.getDeclaredMethods(), name, args);
        if (method == null) {
            Class<?> supercls = cls.getSuperclass();
            if (supercls == null) {
                throw new NoSuchMethodException();
            } else {
                return findMethod(supercls, name, args);
            }
        } else {
            method.setAccessible(true);
            return method;
        }
    }

    /**
     * Returns the first method in array order whose name and parameters fit, so when several
     * overloads fit the winner depends on that order.
     */
    public static Method findMatchingMethod(Method[] methods, String name,
                                            Class<?>[] args) {
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method method : methods) {
            if (method.getName().equals(name)) {
                if (parameterTypesMatch(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    public static void invokeStatic(Class<?> cls, String method, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Method m = findMethod(cls, method, getArgTypes(args));
        // Passes a null receiver, so only a static method can be called this way, and the return
        // value is dropped.
        m.invoke(null, unwrapArgs(args));
    }

    /**
     * Any failure, from a missing class to an exception thrown by the target, is swallowed without
     * a trace.
     */
    public static void invokeStaticQuietly(String cls, String method, Object... args) {
        try {
            invokeStatic(Class.forName(cls), method, args);
        } catch (Exception ignore) {
        }
    }

    /**
     * Introspects the runtime object types of the provided value instances.
     */
    public static Class<?>[] getArgTypes(Object... args) {
        // A null or empty argument list gives null rather than an empty array, and
        // parameterTypesMatch treats that as zero arguments; a null argument gives a null type
        // entry.
        Class<?>[] ret = null;
        if (args != null && args.length > 0) {
            ret = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg != null && arg instanceof TypedArg) {
                    ret[i] = ((TypedArg<?>) arg).type;
                } else {
                    ret[i] = arg == null ? null : arg.getClass();
                }
            }
        }
        return ret;
    }

    /**
     * Example: for an int parameter and an Integer argument, int.isAssignableFrom(Integer) is
     * false, but both map to int, so it matches. For a long parameter and an Integer argument,
     * long and int differ, so it fails.
     */
    public static boolean parameterTypesMatch(Class<?>[] ptypes, Class<?>[] args) {
        if (ptypes == null) {
            return args == null || args.length == 0;
        }

        if (args == null) {
            return ptypes.length == 0;
        }

        if (ptypes.length != args.length) {
            return false;
        }

        for (int i = 0; i < ptypes.length; i++) {
            // True when the pair does not match directly: a null argument for a primitive
            // parameter, or an argument class that cannot be assigned to the parameter.
            if (args[i] == null ? ptypes[i].isPrimitive() : !ptypes[i].isAssignableFrom(args[i])) {
                if (wrapperToPrimitive.containsKey(ptypes[i])) {
                    // A null argument type looks up null and gets null, so a null value never
                    // matches a primitive parameter.
                    if (wrapperToPrimitive.get(ptypes[i]).equals(
                            wrapperToPrimitive.get(args[i]))) {
                        continue;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces each TypedArg with its value and keeps other values as they are; a null or empty
     * list gives null, which Method.invoke accepts for a method with no parameters.
     */
    public static Object[] unwrapArgs(Object... args) {
        Object[] ret = null;
        if (args != null && args.length > 0) {
            ret = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object val = args[i];
                if (val != null && val instanceof TypedArg) {
                    ret[i] = ((TypedArg<?>) val).value;
                } else {
                    ret[i] = val;
                }
            }
        }
        return ret;
    }

    /**
     * For example, type String.class with value null still selects a String overload, because
     * getArgTypes reads the type field instead of calling getClass on the value.
     */
    public static class TypedArg<T> {
        public Class<? extends T> type;
        public T value;
    }

}
