/*
 * Supplies, the first time ThreadPools asks for it, an RxJava Scheduler that runs its work on the
 * shared single-thread executor.
 */
package app.geofence;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DispatcherInitializer extends Lambda<Scheduler> implements Function0<Scheduler> {

    public static final DispatcherInitializer INSTANCE = new DispatcherInitializer();

    DispatcherInitializer() {
        super(0);
    }

    @Override
    public final Scheduler invoke() {
        // Wrapping the shared executor means Scheduler work is queued with every other task sent
        // to that one thread.
        Scheduler dispatcher = Schedulers.from(ThreadPools.instance.getThreadExecutor());
        Intrinsics.checkNotNullExpressionValue(dispatcher, "from(threadExecutor)");
        return dispatcher;
    }
}
