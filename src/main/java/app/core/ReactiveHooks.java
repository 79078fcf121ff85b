/*
 * Holds global, replaceable hook functions for assembling sources, subscribing observers, creating
 * and choosing schedulers and wrapping scheduled tasks, plus the sink for errors that no
 * subscriber can receive. Each assembly, subscription and scheduler method reads its volatile
 * field once into a local. If the field is null, it returns the input unchanged or, for scheduler
 * init, calls the Callable directly. Otherwise it routes the input through applyFunction or
 * applyBiFunction, which throw the result of ExceptionHelper.wrapOrThrow for anything the hook
 * throws. onErrorUnhandled normalizes the error and offers it to errorHandler, otherwise printing
 * it and passing it to the current thread's uncaught-exception handler.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

/**
 * 响应式流生命周期钩子管理
 * <p>
 * 统一管理响应式类型的组装、调度、订阅、错误处理等生命周期钩子。
 * 钩子全部使用 volatile 修饰，保证多线程可见性。
 * </p>
 */
@SuppressWarnings("unchecked")
public final class ReactiveHooks {

    // ── 函数类钩子 ─────────────────────────────────────────────────────

    /** Flowable 组装钩子：在 Flowable 创建时插入自定义处理 */
    public static volatile OneArgFunction<? super FlowableBase, ? extends FlowableBase> flowAssemblyHook;

    /** 全局错误处理器：处理未被下游捕获的异常 */
    public static volatile ErrorConsumer<? super Throwable> errorHandler;

    // ── 调度器钩子 ─────────────────────────────────────────────────────

    /** 调度任务执行钩子：在 Runnable 被调度执行前进行干预 */
    public static volatile OneArgFunction<? super Runnable, ? extends Runnable> runHook;
    /** 调度器初始化钩子 */
    public static volatile OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> singleInitHook;
    /** 调度器初始化钩子 */
    public static volatile OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> computationInitHook;
    /** 调度器初始化钩子 */
    public static volatile OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> ioInitHook;
    /** 调度器初始化钩子 */
    public static volatile OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> newThreadInitHook;
    /** 调度器替换钩子 */
    public static volatile OneArgFunction<? super Scheduler, ? extends Scheduler> onSchedulerHook;
    /** 调度器启动钩子 */
    public static volatile OneArgFunction<? super Scheduler, ? extends Scheduler> onSchedulerStartHook;

    // ── 响应式流组装钩子 ───────────────────────────────────────────────

    /** Observable 组装钩子：在 Observable 创建时插入自定义处理 */
    public static volatile OneArgFunction<? super Observable, ? extends Observable> observableAssemblyHook;
    /** Maybe 组装钩子：在 Maybe 创建时插入自定义处理 */
    public static volatile OneArgFunction<? super MaybeSource, ? extends MaybeSource> flowableAssemblyHook;
    /** Single 组装钩子：在 Single 创建时插入自定义处理 */
    public static volatile OneArgFunction<? super SingleSource, ? extends SingleSource> singleAssemblyHook;
    /** Observable 订阅钩子：在 Observer 订阅 Observable 时插入自定义处理 */
    public static volatile ThrowingBiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHook;
    /** Completable 组装钩子：在 Completable 创建时插入自定义处理 */
    public static volatile OneArgFunction<? super CompletableSource, ? extends CompletableSource> completableAssemblyHook;

    // ── 错误判定 ──────────────────────────────────────────────────────

    /**
     * 判断异常是否属于编程错误（不包装为 UndeliverableException）
     */
    public static boolean isBugError(Throwable error) {
        // A true result keeps the exception unchanged in onErrorUnhandled, while any other type is
        // wrapped in UndeliverableException there. Because instanceof is used, subclasses of these
        // types also count.
        if (error instanceof OnErrorNotImplementedException) return true;
        if (error instanceof MissingBackpressureException) return true;
        if (error instanceof IllegalStateException) return true;
        if (error instanceof NullPointerException) return true;
        if (error instanceof IllegalArgumentException) return true;
        if (error instanceof CompositeException) return true;
        return false;
    }

    // ── 辅助调用方法 ──────────────────────────────────────────────────

    /**
     * 安全地调用 ThrowingBiFunction，自动包装 checked 异常
     */
    public static <T, U, R> R applyBiFunction(final ThrowingBiFunction<T, U, R> fn, final T t, final U u) {
        try {
            // Catching Throwable lets hook functions throw checked exceptions. Since this method
            // declares no throws clause, whatever wrapOrThrow returns must be unchecked, so
            // callers only ever see unchecked failures.
            return fn.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * 安全地调用 OneArgFunction，自动包装 checked 异常
     */
    public static <T, R> R applyFunction(final OneArgFunction<T, R> fn, final T t) {
        try {
            // This uses the same catch-and-wrap as applyBiFunction, for one-argument hooks.
            return fn.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * 通过钩子创建调度器
     */
    public static Scheduler applyCallableHook(OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> f, Callable<Scheduler> cs) {
        // The hook receives the Callable itself rather than a Scheduler, so the hook decides
        // whether and how to call it. Its result is checked with requireNonNull before being
        // returned.
        Scheduler s = applyFunction(f, cs);
        ObjectHelper.requireNonNull(s, "Scheduler Callable result can't be null");
        return s;
    }

    /**
     * 直接调用 Callable 创建调度器
     */
    public static Scheduler callUnhooked(Callable<Scheduler> r) {
        try {
            // Anything thrown by call() or by the null check below goes through wrapOrThrow, just
            // as on the hooked path.
            Scheduler s = r.call();
            ObjectHelper.requireNonNull(s, "Scheduler Callable result can't be null");
            return s;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    // ── 调度器初始化 ──────────────────────────────────────────────────

    public static Scheduler applyNewThreadInit(Callable<Scheduler> newThreadScheduler) {
        // The Callable is checked before the hook field is read, so a null argument is caught even
        // when no hook is installed.
        ObjectHelper.requireNonNull(newThreadScheduler, "Scheduler Callable can't be null");
        // Reading the volatile field once into a local means another thread swapping the hook
        // mid-call cannot make the null test and the call see two different values.
        OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> f = newThreadInitHook;
        if (f == null) {
            return callUnhooked(newThreadScheduler);
        }
        return applyCallableHook(f, newThreadScheduler);
    }

    public static Scheduler applySingleInit(Callable<Scheduler> singleScheduler) {
        ObjectHelper.requireNonNull(singleScheduler, "Scheduler Callable can't be null");
        OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> f = singleInitHook;
        // This follows the same pattern as applyNewThreadInit, keyed on singleInitHook.
        if (f == null) {
            return callUnhooked(singleScheduler);
        }
        return applyCallableHook(f, singleScheduler);
    }

    public static Scheduler applyIoInit(Callable<Scheduler> computationScheduler) {
        ObjectHelper.requireNonNull(computationScheduler, "Scheduler Callable can't be null");
        OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> f = ioInitHook;
        // With no ioInitHook installed, the given Callable runs directly.
        if (f == null) {
            return callUnhooked(computationScheduler);
        }
        return applyCallableHook(f, computationScheduler);
    }

    public static Scheduler applyComputationInit(Callable<Scheduler> computationScheduler) {
        ObjectHelper.requireNonNull(computationScheduler, "Scheduler Callable can't be null");
        OneArgFunction<? super Callable<Scheduler>, ? extends Scheduler> f = computationInitHook;
        if (f == null) {
            return callUnhooked(computationScheduler);
        }
        return applyCallableHook(f, computationScheduler);
    }

    // ── 组装钩子 ──────────────────────────────────────────────────────

    public static CompletableSource onCompletableAssembly(CompletableSource source) {
        // With no hook the source is returned unchanged. With a hook installed, whatever the hook
        // returns replaces the source, and unlike the scheduler init path it is returned without a
        // null check.
        OneArgFunction<? super CompletableSource, ? extends CompletableSource> f = completableAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static <T> FlowableBase<T> onFlowableAssembly(FlowableBase<T> source) {
        // This reads flowAssemblyHook, whereas flowableAssemblyHook is the field read by
        // onMaybeAssembly.
        OneArgFunction<? super FlowableBase, ? extends FlowableBase> f = flowAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static <T> MaybeSource<T> onMaybeAssembly(MaybeSource<T> source) {
        OneArgFunction<? super MaybeSource, ? extends MaybeSource> f = flowableAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static <T> SingleSource<T> onSingleAssembly(SingleSource<T> source) {
        OneArgFunction<? super SingleSource, ? extends SingleSource> f = singleAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static <T> Observable<T> onObservableAssembly(Observable<T> source) {
        OneArgFunction<? super Observable, ? extends Observable> f = observableAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static Scheduler onScheduler(Scheduler defaultScheduler) {
        // The hook is applied to whatever scheduler the caller passes, and with no hook that
        // scheduler is returned unchanged.
        OneArgFunction<? super Scheduler, ? extends Scheduler> f = onSchedulerHook;
        if (f != null) {
            return applyFunction(f, defaultScheduler);
        }
        return defaultScheduler;
    }

    // ── 错误与调度钩子 ────────────────────────────────────────────────

    /**
     * 全局错误处理
     */
    public static void onErrorUnhandled(Throwable error) {
        // The handler is captured before the error is normalized, so the handler used is the one
        // set at entry.
        ErrorConsumer<? super Throwable> f = errorHandler;

        // A null error becomes a NullPointerException. A non-null error is wrapped in
        // UndeliverableException unless isBugError accepts it: an IllegalStateException stays as
        // it is, while an IOException is wrapped.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!isBugError(error)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                // Returning here skips the fallback below, so a handler that accepts the error
                // without throwing fully owns it.
                return;
            } catch (Throwable e) {
                // 处理器本身抛出异常时，再记录新异常
                e.printStackTrace();
                // When the handler throws, its own exception is printed and dispatched. Execution
                // then falls through, so the original error is also printed and dispatched.
                dispatchUncaught(e);
            }
        }

        // This is reached when no handler is installed or the handler failed. The error is printed
        // to standard error before it goes to the thread's handler.
        error.printStackTrace();
        dispatchUncaught(error);
    }

    /**
     * 调度任务执行前钩子
     */
    public static Runnable onScheduleRun(Runnable r) {
        // A null runnable is checked before the hook is read, so it is caught whether or not
        // runHook is set.
        ObjectHelper.requireNonNull(r, "run is null");
        OneArgFunction<? super Runnable, ? extends Runnable> f = runHook;
        if (f == null) {
            return r;
        }
        return applyFunction(f, r);
    }

    /**
     * 调度器启动钩子
     */
    public static Scheduler onSchedulerStart(Scheduler scheduler) {
        // Unlike onScheduleRun, this method does not null-check its input before applying the
        // hook.
        OneArgFunction<? super Scheduler, ? extends Scheduler> f = onSchedulerStartHook;
        if (f == null) {
            return scheduler;
        }
        return applyFunction(f, scheduler);
    }

    // ── 订阅钩子 ──────────────────────────────────────────────────────

    public static <T> Observer<? super T> onObservableSubscribe(Observable<T> source, Observer<? super T> observer) {
        // The hook receives both the source and the observer and may return a different observer,
        // which is returned in place of the given one.
        ThrowingBiFunction<? super Observable, ? super Observer, ? extends Observer> f = observableSubscribeHook;
        if (f != null) {
            return applyBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * 将异常交给当前线程的未捕获异常处理器处理
     */
    public static void dispatchUncaught(final Throwable error) {
        // getUncaughtExceptionHandler returns the thread's own handler or, if none is set, its
        // ThreadGroup. The error is delivered on the calling thread rather than rethrown.
        final Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }
}
