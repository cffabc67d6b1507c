package app.geofence;

import a8.k_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DispatcherInitializer extends Lambda<k_2> implements Function0<k_2> {

    public static final DispatcherInitializer INSTANCE = new DispatcherInitializer();

    DispatcherInitializer() {
        super(0);
    }

    @Override
    public final k_2 invoke() {
        // Reads the executor through the singleton, which forces its lazy creation if it has not
        // happened yet.
        k_2 dispatcher = t8.a_2.a(ThreadPools.instance.getThreadExecutor());
        Intrinsics.checkNotNullExpressionValue(dispatcher, "from(threadExecutor)");
        return dispatcher;
    }
}
