/*
 * Turns password masking on a TextView on or off by changing two things together. Its
 * transformation method is wrapped in or unwrapped from ObscuredTransformation, and its input
 * filters gain or lose a PasswordMaskFilter. Masking starts enabled, and setPasswordEnabled
 * applies both changes from the shared passwordEnabled flag.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordTransformationHelper extends AnimationSpecs2 {

    public final TextView textView;
    public final PasswordMaskFilter maskFilter;
    public boolean passwordEnabled;

    public PasswordTransformationHelper(TextView textView) {
        this.textView = textView;
        this.passwordEnabled = true;
        this.maskFilter = new PasswordMaskFilter(textView);
    }

    @Override
    public TransformationMethod wrapTransformation(TransformationMethod method) {
        // When masking, a method that already masks is kept as is, so wrapping never nests. When
        // not masking, only an ObscuredTransformation is unwrapped; a plain
        // PasswordTransformationMethod stays.
        if (passwordEnabled) {
            if (method instanceof ObscuredTransformation) {
                return method;
            }
            if (method instanceof PasswordTransformationMethod) {
                return method;
            }
            return new ObscuredTransformation(method);
        }
        if (method instanceof ObscuredTransformation) {
            return ((ObscuredTransformation) method).delegate;
        }
        return method;
    }

    @Override
    public void refreshTransformation(boolean passwordEnabled) {
        // This parameter shadows the field: the view is reapplied only when the caller passes
        // true, and wrapTransformation still reads the field.
        if (passwordEnabled) {
            TextView view = this.textView;
            view.setTransformationMethod(wrapTransformation(view.getTransformationMethod()));
        }
    }

    @Override
    public InputFilter[] updateFilters(InputFilter[] filters) {
        // Removal drops every PasswordMaskFilter, not only this helper's own, after recording
        // their positions; for example [A, M, B] becomes [A, B]. The original array is returned if
        // none is found.
        if (!passwordEnabled) {
            SparseArray sparseArray = new SparseArray(1);
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                InputFilter inputFilter = filters[i];
                if (inputFilter instanceof PasswordMaskFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return filters;
            }
            InputFilter[] remaining = new InputFilter[filters.length - sparseArray.size()];
            int total = filters.length;
            int index = 0;
            for (int i = 0; i < total; i++) {
                if (sparseArray.indexOfKey(i) < 0) {
                    remaining[index] = filters[i];
                    index++;
                }
            }
            return remaining;
        }
        // Adding checks identity against this helper's own filter, so it is appended at most once:
        // [A] becomes [A, maskFilter].
        int count = filters.length;
        for (int i = 0; i < count; i++) {
            if (filters[i] == this.maskFilter) {
                return filters;
            }
        }
        InputFilter[] extended = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, extended, 0, count);
        extended[count] = this.maskFilter;
        return extended;
    }

    @Override
    public void setPasswordEnabled(boolean enabled) {
        // The flag is set first because both helpers below read it.
        this.passwordEnabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        textView.setFilters(updateFilters(textView.getFilters()));
    }

    @Override
    public boolean isPasswordEnabled() {
        return this.passwordEnabled;
    }
}
