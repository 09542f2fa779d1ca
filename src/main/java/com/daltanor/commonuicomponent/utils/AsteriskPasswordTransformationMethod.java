/*
 * Masks password text with asterisks: getTransformation wraps the source in a PasswordCharSequence
 * that keeps the source's length but answers '*' at every index, so each character shows as one
 * asterisk.
 */
package com.daltanor.commonuicomponent.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;


public final class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    public final class PasswordCharSequence implements CharSequence {
        private final CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        public char get(int index) {
            return '*';
        }

        @Override
        public final char charAt(int index) {
            return get(index);
        }

        public int getLength() {
            return mSource.length();
        }

        @Override
        public final int length() {
            return getLength();
        }

        @Override
        public CharSequence subSequence(int startIndex, int endIndex) {
            // Slices the source and wraps the slice again, so any subsequence stays masked; an
            // out-of-range slice fails inside mSource.subSequence.
            return new PasswordCharSequence(mSource.subSequence(startIndex, endIndex));
        }

    }

}
