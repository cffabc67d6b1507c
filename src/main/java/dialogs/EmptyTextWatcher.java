/*
 * Implements beforeTextChanged and afterTextChanged as no-ops, so subclasses only need to supply
 * onTextChanged.
 */
package dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No-op
        }


        @Override
        public void afterTextChanged(Editable s) {
            // No-op
        }

}
