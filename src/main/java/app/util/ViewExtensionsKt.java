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

import h9.r_2;
import i9.i_2;
import w8.m_2;
import w8.u_2;

/**
 * Static helpers for LiveData, views and lists; each checks its non-null parameters with i_2.h
 * before using them.
 */
public final class ViewExtensionsKt {

    public static final <A> m_2<A, Void> wrapValue(final A obj) {
        return new m_2<A, Void>(obj, null);
    }

    /**
     * Forwards every value from source into target while owner is active; target keeps no link to
     * source.
     */
    public static final <T> void addLiveDataSource(MutableLiveData<T> target, LifecycleOwner owner, LiveData<T> source) {
        i_2.h(target, "<this>");
        i_2.h(owner, "owner");
        i_2.h(source, "source");
        source.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ViewExtensionsKt.forwardValue(target, obj);
            }
        });
    }

    private static final void forwardValue(MutableLiveData target, Object value) {
        i_2.h(target, "$this_addLiveDataSource");
        target.m(value);
    }

    /**
     * The same onChanged observer is attached to every source, so it cannot tell which source
     * changed.
     */
    public static final <S> void observeAll(MediatorLiveData<S> mediatorLiveData, final Observer<Object> onChanged, LiveData<? extends Object>... sources) {
        i_2.h(mediatorLiveData, "<this>");
        i_2.h(onChanged, "onChanged");
        i_2.h(sources, "sources");

        for (LiveData<? extends Object> source: sources) {
            mediatorLiveData.addSource(source, onChanged);
        }
    }

    /**
     * Only onTextChanged reaches the listener; the before and after callbacks do nothing but the
     * argument checks.
     */
    public static final void addTextWatcher(final EditText editText, final r_2<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, u_2> textChangedListener) {
        i_2.h(editText, "<this>");
        i_2.h(textChangedListener, "textChangedListener");
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                i_2.h(editable, "editable");
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                i_2.h(charSequence, "charSequence");
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                i_2.h(charSequence, "charSequence");
                textChangedListener.j(charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
            }
        });
    }

    /**
     * Observes only to keep the LiveData active for owner's lifecycle; values are dropped.
     */
    public static final <T> void observeIgnoring(LiveData<T> liveData, LifecycleOwner owner) {
        i_2.h(liveData, "<this>");
        i_2.h(owner, "owner");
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
     * Sets the current value again so observers are notified without the value changing.
     */
    public static final <T> void refreshValue(MutableLiveData<T> liveData) {
        i_2.h(liveData, "<this>");
        liveData.m(liveData.d());
    }

    public static final void setVisibleIf(View view, Boolean isVisible) {
        i_2.h(view, "<this>");
        // 0 is VISIBLE and 4 is INVISIBLE, so hidden views keep their layout space; a null
        // isVisible counts as false.
        view.setVisibility(i_2.c(isVisible, Boolean.valueOf(true)) ? 0 : 4);
    }

    /**
     * A null list counts as size 0, so any index is invalid; for example, index 3 in a list of
     * size 3 is false.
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
        i_2.h(compoundButton, "<this>");
        // Skipping an unchanged state avoids firing change listeners again.
        if (compoundButton.isChecked() != isChecked) {
            compoundButton.setChecked(isChecked);
        }
    }

    public static final void setTextIfChanged(TextView textView, String newText) {
        i_2.h(textView, "<this>");
        i_2.h(newText, "newText");
        CharSequence text = textView.getText();
        // Compares text as strings so a setText that would change nothing, and its watchers, is
        // skipped.
        if (!i_2.c(text.toString(), newText)) {
            textView.setText(newText);
        }
    }

    public static final void setValueIfChanged(MutableLiveData<? extends Object> liveData, Object newValue) {
        i_2.h(liveData, "<this>");
        // Values equal to the current one are not set again, so observers see no repeated updates.
        if (!i_2.c(liveData.d(), newValue)) {
            ((MutableLiveData) liveData).m(newValue);
        }
    }
}
