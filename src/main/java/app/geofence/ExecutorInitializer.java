/*
 * Creates the single-thread executor that ThreadPools builds once and shares, so the tasks it
 * receives run one at a time in the order they were sent.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorInitializer extends Lambda<ExecutorService> implements Function0<ExecutorService> {

    public static final ExecutorInitializer INSTANCE = new ExecutorInitializer();

    ExecutorInitializer() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
