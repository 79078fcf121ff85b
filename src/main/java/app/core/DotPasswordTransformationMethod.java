/*
 * Masks password text by wrapping the source in a CharSequence view. The view reports the source's
 * length but returns one fixed character at every index, so charAt never yields a real character.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class DotPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override // android.text.method.PasswordTransformationMethod, android.text.method.TransformationMethod
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {
        public CharSequence original;

        public MaskedSequence(CharSequence source) {
            this.original = source;
        }

        @Override // java.lang.CharSequence
        public int length() {
            return this.original.length();
        }

        @Override // java.lang.CharSequence
        public CharSequence subSequence(int start, int end) {
            // Slices stay masked because the original is sliced and then rewrapped. For example,
            // subSequence(1, 3) of a five-character password gives a two-character masked view.
            return new MaskedSequence(this.original.subSequence(start, end));
        }

        @Override // java.lang.CharSequence
        public char charAt(int index) {
            // The index is ignored, so every position, including out-of-range ones, returns the
            // same character.
            return (char) 8226;
        }
    }
}
