package app.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData that delivers each value once: after one observer has received a value, later
 * observers (for example after a configuration change) do not get it again until a new value is
 * set. A null value ("call" event) is delivered like any other.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * One flag shared by every observer: the first wrapper that finds it true clears it, so each
     * value reaches only one of several registered observers.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    // The wrapper registered for each observer, so removeObserver works with the caller's observer.
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public SingleLiveEvent() {
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // An observer with no wrapper entry is passed to LiveData as given.
        Observer<T> wrapper = wrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // Set before super.setValue, which dispatches at once to active observers; setting it
        // after would make them find false and drop the value.
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Emits a null event from the main thread.
     */
    @MainThread
    public void sendNull() {
        setValue(null);
    }

    /**
     * Emits a null event from any thread; it is delivered on the main thread.
     */
    public void postNull() {
        // postValue ends in setValue on the main thread, so the pending flag is set there as well.
        postValue(null);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        // Reusing the wrapper lets LiveData see a repeated registration of the same observer as
        // the same instance instead of a second observer.
        Observer<T> wrapper = wrappers.get(observer);
        if (wrapper == null) {
            wrapper = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    // Atomic check and clear, so exactly one wrapper delivers the value.
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            };
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
