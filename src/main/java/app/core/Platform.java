/*
 * Detects once, at class load, which runtime the code runs on and supplies its defaults: the
 * callback executor, the call-adapter and converter factories, and default-method handling.
 * findPlatform checks first for Android with a nonzero SDK level, then for Java 8 through
 * java.util.Optional, and otherwise falls back to the base class. The base version offers no
 * callback executor, one adapter and no converters. Android posts callbacks to the main thread and
 * adds the default adapter and Optional converter from API 24 (N), while Java8 always adds them.
 * Each count method reports the size of the list its matching create method returns.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  /**
   * Resolved once when the class loads; every getPlatform call returns this same instance.
   */
  public static final Platform PLATFORM = findPlatform();

  public static Platform getPlatform() {
    return PLATFORM;
  }

  public static Platform findPlatform() {
    try {
      // Class.forName guards against runtimes without Build; a zero SDK_INT is not taken as
      // Android and falls through to the Java check.
      Class.forName("android.os.Build");
      if (Build.VERSION.SDK_INT != 0) {
        return new Android();
      }
    } catch (ClassNotFoundException ignored) {
    }
    try {
      // Optional arrived in Java 8, so finding it marks a Java 8 or newer runtime.
      Class.forName("java.util.Optional");
      return new Java8();
    } catch (ClassNotFoundException ignored) {
    }
    return new Platform();
  }

  public boolean isDefaultMethod(Method method) {
    return false;
  }

  @Nullable
  public Object invokeDefaultMethod(
      Method method, Class<?> declaringClass, Object object, @Nullable Object... args)
      throws Throwable {
    throw new UnsupportedOperationException();
  }

  /**
   * A given executor is wrapped so callbacks run on it, and with none the direct factory is used;
   * either way the list has one entry, matching getCallAdapterFactoryCount.
   */
  public List<? extends CallAdapter.Factory> createCallAdapterFactories(@Nullable Executor executor) {
    if (executor != null) {
      return Collections.singletonList(new ExecutorCallAdapterFactory(executor));
    }
    return Collections.singletonList(DirectCallAdapterFactory.INSTANCE);
  }

  public int getCallAdapterFactoryCount() {
    return 1;
  }

  @Nullable
  public Executor createCallbackExecutor() {
    return null;
  }

  public List<? extends Converter.Factory> createConverterFactories() {
    return Collections.emptyList();
  }

  public int getConverterFactoryCount() {
    return 0;
  }

  public static class Android extends Platform {
    @Override
    public Executor createCallbackExecutor() {
      return new MainThreadExecutor();
    }

    @Override
    public int getCallAdapterFactoryCount() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 2 : 1;
    }

    @Override
    public int getConverterFactoryCount() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 1 : 0;
    }

    @IgnoreJRERequirement
    @Override public boolean isDefaultMethod(Method method) {
      // Method.isDefault is missing before API 24, so older devices report no default methods
      // instead of calling it.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return false;
      }
      return method.isDefault();
    }

    @Override
    public List<? extends CallAdapter.Factory> createCallAdapterFactories(@Nullable Executor executor) {
      // Callers must pass a non-null executor, such as the main-thread one from
      // createCallbackExecutor; null throws AssertionError.
      if (executor == null)
        throw new AssertionError();
      ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(executor);
      // On API 24 and up the list is the default factory followed by the executor factory, two
      // entries; below that only the executor factory is returned.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
              ? Arrays.asList(new CallAdapter.Factory[]{DefaultCallAdapterFactory.INSTANCE, executorFactory})
              : Collections.singletonList(executorFactory);
    }

    @Override
    public List<? extends Converter.Factory> createConverterFactories() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
              ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
              : Collections.emptyList();
    }

    public static class MainThreadExecutor implements Executor {
      /**
       * The handler is bound to the main looper, so every execute queues the runnable onto the
       * main thread instead of running it inline.
       */
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override public void execute(Runnable r) {
        handler.post(r);
      }
    }
  }

  @IgnoreJRERequirement
  public static class Java8 extends Platform {
    @Override public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }

    @Override
    public int getCallAdapterFactoryCount() {
      return 2;
    }

    @Override
    public int getConverterFactoryCount() {
      return 1;
    }

    @Override
    public List<? extends CallAdapter.Factory> createCallAdapterFactories(@Nullable Executor executor) {
      // Capacity 2 because exactly two adapters are added, the default factory and then the
      // executor or direct factory; the list is returned read-only.
      List<CallAdapter.Factory> adapters = new ArrayList<>(2);
      adapters.add(DefaultCallAdapterFactory.INSTANCE);
      if (executor != null) {
        adapters.add(new ExecutorCallAdapterFactory(executor));
      } else {
        adapters.add(DirectCallAdapterFactory.INSTANCE);
      }
      return Collections.unmodifiableList(adapters);
    }

    @Override
    public List<? extends Converter.Factory> createConverterFactories() {
      return Collections.singletonList(OptionalConverterFactory.INSTANCE);
    }

    @Nullable @Override public Object invokeDefaultMethod(Method method, Class<?> declaringClass,
        Object object, @Nullable Object... args) throws Throwable {
      // Reflectively opens the private Lookup(Class, int) constructor for the declaring class;
      // unreflectSpecial then binds the interface's default body to the object and invokes it with
      // args.
      Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class
          .getDeclaredConstructor(Class.class, int.class);
      constructor.setAccessible(true);
      // -1 requests a lookup with full access so the default method can be invoked specially
      return constructor.newInstance(declaringClass, -1)
          .unreflectSpecial(method, declaringClass)
          .bindTo(object)
          .invokeWithArguments(args);
    }
  }
}
