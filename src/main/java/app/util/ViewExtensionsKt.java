/*
 * Small LiveData and view helpers written as static functions taking the receiver as first
 * argument. The LiveData helpers forward, merge, keep active or re-emit values, and the if-changed
 * setters write to a widget or LiveData only when the new value differs, so observers and text
 * watchers are not triggered by an unchanged value.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers for LiveData, views and lists; each checks its non-null parameters with Intrinsics.checkNotNullParameter
 * before using them.
 */
public final class ViewExtensionsKt {

    /**
     * Pairs the value with a null second element.
     */
    public static final <A> Pair<A, Void> wrapValue(final A obj) {
        return new Pair<A, Void>(obj, null);
    }

    /**
     * Each value source emits while owner is at least started is set on target; observation ends
     * when owner is destroyed.
     */
    public static final <T> void addLiveDataSource(MutableLiveData<T> target, LifecycleOwner owner, LiveData<T> source) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(source, "source");
        source.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ViewExtensionsKt.forwardValue(target, obj);
            }
        });
    }

    private static final void forwardValue(MutableLiveData target, Object value) {
        Intrinsics.checkNotNullParameter(target, "$this_addLiveDataSource");
        target.setValue(value);
    }

    /**
     * One observer receives changes from every source, so it cannot tell which source emitted; the
     * sources are observed only while the mediator itself has active observers.
     */
    public static final <S> void observeAll(MediatorLiveData<S> mediatorLiveData, final Observer<Object> onChanged, LiveData<? extends Object>... sources) {
        Intrinsics.checkNotNullParameter(mediatorLiveData, "<this>");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        Intrinsics.checkNotNullParameter(sources, "sources");

        for (LiveData<? extends Object> source: sources) {
            mediatorLiveData.addSource(source, onChanged);
        }
    }

    /**
     * Only onTextChanged reaches the listener, with start, before and count boxed; the other two
     * callbacks do nothing past the null check.
     */
    public static final void addTextWatcher(final EditText editText, final Function4<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, Unit> textChangedListener) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(textChangedListener, "textChangedListener");
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                textChangedListener.invoke(charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
            }
        });
    }

    /**
     * Observes with an empty callback so the LiveData stays active for owner's lifecycle, e.g. so
     * a MediatorLiveData keeps computing from its sources.
     */
    public static final <T> void observeIgnoring(LiveData<T> liveData, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        liveData.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ViewExtensionsKt.ignoreChange(obj);
            }
        });
    }

    private static final void ignoreChange(Object it) {
    }

    /**
     * Setting the current value again notifies observers even though it did not change.
     */
    public static final <T> void refreshValue(MutableLiveData<T> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        liveData.setValue(liveData.getValue());
    }

    public static final void setVisibleIf(View view, Boolean isVisible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; a null or false isVisible hides the view
        // while keeping its space.
        view.setVisibility(Intrinsics.areEqual(isVisible, Boolean.valueOf(true)) ? 0 : 4);
    }

    /**
     * A null list counts as empty, so every index is invalid; for size 3 only 0 to 2 pass, while
     * -1 and 3 fail.
     */
    public static final boolean isValidIndex(List<?> list, int index) {
        int size;
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        if (index < 0 || index >= size) {
            return false;
        }
        return true;
    }

    public static final void setCheckedIfChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "<this>");
        if (compoundButton.isChecked() != isChecked) {
            compoundButton.setChecked(isChecked);
        }
    }

    public static final void setTextIfChanged(TextView textView, String newText) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(newText, "newText");
        CharSequence text = textView.getText();
        // Comparing the string form skips a setText that would fire text watchers, such as the one
        // addTextWatcher installs.
        if (!Intrinsics.areEqual(text.toString(), newText)) {
            textView.setText(newText);
        }
    }

    public static final void setValueIfChanged(MutableLiveData<? extends Object> liveData, Object newValue) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        // areEqual treats two nulls as equal and otherwise uses equals, so an equal value is not
        // re-emitted to observers.
        if (!Intrinsics.areEqual(liveData.getValue(), newValue)) {
            ((MutableLiveData) liveData).setValue(newValue);
        }
    }
}
