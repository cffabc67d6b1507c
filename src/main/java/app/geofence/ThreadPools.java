/*
 * Holds one process-wide single-thread executor and an RxJava Scheduler built over it, each
 * created on first access through Kotlin lazy holders.
 */
package app.geofence;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadPools {

    public static final ThreadPools instance = new ThreadPools();

    private ThreadPools() {

    }

    private static final Lazy threadExecutor = LazyKt.lazy(ExecutorInitializer.INSTANCE);
    /**
     * Reading the dispatcher also creates the executor, because its initializer calls
     * getThreadExecutor.
     */
    private static final Lazy dispatcher = LazyKt.lazy(DispatcherInitializer.INSTANCE);

    public final Executor getThreadExecutor() {
        Object value = threadExecutor.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-threadExecutor>(...)");
        return (Executor) value;
    }

    public final Scheduler getDispatcher() {
        return (Scheduler) dispatcher.getValue();
    }
}
