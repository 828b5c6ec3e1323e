/*
 * Keeps a TextView's emoji processing in step with an enabled flag by wrapping its transformation
 * method and adding or removing an EmojiInputFilter. The constructor picks one strategy.
 * EnabledHelper edits the view directly. DisabledHelper forwards each call to its own
 * EnabledHelper only when KeyFlags reports configured, and otherwise passes values through.
 * setEnabled is the call that applies a change: it re-wraps the transformation method and then
 * rebuilds the filter array from the same flag.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

public final class EmojiTextViewHelper {

    public final BaseHelper helper;

    /**
     * @param textView                         the text view to process
     * @param expectInitializedEmojiCompatSync when {@code false}, emoji processing is skipped while
     *                                         emoji support is not configured.
     */
    public EmojiTextViewHelper(@NonNull TextView textView, boolean expectInitializedEmojiCompatSync) {
        // Fails with NullPointerException before any helper is built when textView is null.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // false selects DisabledHelper, which tolerates KeyFlags not being configured; true
        // selects EnabledHelper, which applies changes right away.
        if (!expectInitializedEmojiCompatSync) {
            helper = new DisabledHelper(textView);
        } else {
            helper = new EnabledHelper(textView);
        }
    }

    /**
     * Each method throws NullPointerException through throw null, so all real behaviour comes from
     * the two subclasses.
     */
    public static class BaseHelper {
        /**
         * @param transformationMethod input transformationMethod
         * @return transform method
         */
        public @Nullable
        TransformationMethod wrapTransformationMethod(
                TransformationMethod transformationMethod) {
            throw null;
        }

        /**
         * @param inputFilters filters from original source or children
         * @return input filters
         */
        public @NonNull
        InputFilter[] updateFilters(@NonNull InputFilter[] inputFilters) {
            throw null;
        }

        /**
         * Re-wraps the transformation method of the TextView.
         *
         * @param shouldUpdate whether the transformation method should be updated
         * @see #wrapTransformationMethod(TransformationMethod)
         */
        public void updateTransformationMethod(boolean shouldUpdate) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    /**
     * Holds the enabled flag and one EmojiInputFilter instance for its text view; that instance's
     * identity is what updateFilters checks for.
     */
    public static class EnabledHelper extends BaseHelper {

        public final TextView textView;
        public final EmojiInputFilter inputFilter;

        public boolean enabled;

        public EnabledHelper(@NonNull TextView textView) {
            this.textView = textView;
            enabled = true;
            inputFilter = new EmojiInputFilter(textView);
        }

        @NonNull
        @Override
        public TransformationMethod wrapTransformationMethod(
                @NonNull final TransformationMethod transformationMethod) {
            // Disabled: strips exactly one DelegatingTransformationMethod layer and returns its
            // delegate. Enabled: leaves an existing wrapper or a PasswordTransformationMethod as
            // it is, so wrapping twice never nests and password fields stay unwrapped. Anything
            // else, null included, gets a new wrapper.
            if (!enabled) {
                return transformationMethod instanceof DelegatingTransformationMethod
                        ? ((DelegatingTransformationMethod) transformationMethod).delegate
                        : transformationMethod;
            } else if (transformationMethod instanceof DelegatingTransformationMethod
                    || transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            } else {
                return new DelegatingTransformationMethod(transformationMethod);
            }
        }

        @NonNull
        @Override
        public InputFilter[] updateFilters(@NonNull InputFilter[] filters) {
            // The disabled path removes every EmojiInputFilter, not only this helper's one.
            // Example: [A, E, B] with E at index 1 gives a sparse array {1: E}, a two-slot copy
            // and then [A, B]. With no emoji filter present, the original array is returned.
            if (!enabled) {
                // removing all emoji filters
                SparseArray<InputFilter> emojiInputFilters = new SparseArray<>(1);
                for (int index = 0; index < filters.length; index++) {
                    if (filters[index] instanceof EmojiInputFilter) {
                        emojiInputFilters.put(index, filters[index]);
                    }
                }

                if (emojiInputFilters.size() != 0) {
                    final int length = filters.length;
                    final InputFilter[] tmp =
                            new InputFilter[filters.length - emojiInputFilters.size()];
                    for (int index = 0, tmpIndex = 0; index < length; index++) {
                        if (emojiInputFilters.indexOfKey(index) < 0) {
                            tmp[tmpIndex] = filters[index];
                            tmpIndex++;
                        }
                    }
                    filters = tmp;
                }
            } else {
                // adding filter if doesn't exist
                final int length = filters.length;
                // Presence is tested by identity against inputFilter, so an EmojiInputFilter from
                // another helper does not count and this one is still appended at the end. [A]
                // becomes [A, inputFilter], and a second call returns that array unchanged.
                boolean exists = false;
                for (InputFilter filter : filters) {
                    if (filter == inputFilter) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    final InputFilter[] tmp = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, tmp, 0, length);
                    tmp[length] = inputFilter;
                    filters = tmp;
                }
            }
            return filters;
        }

        @Override
        public void updateTransformationMethod(boolean shouldUpdate) {
            // Reads the view's current transformation method and wraps or unwraps it according to
            // enabled.
            if (shouldUpdate) {
                final TransformationMethod tm =
                        wrapTransformationMethod(this.textView.getTransformationMethod());
                this.textView.setTransformationMethod(tm);
            }
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // The flag is stored first because wrapTransformationMethod and updateFilters both
            // read it; the transformation method is then refreshed and the filters rebuilt from
            // the view's current array.
            this.enabled = enabled;
            // required to update transformation methods
            final TransformationMethod tm =
                    wrapTransformationMethod(this.textView.getTransformationMethod());
            this.textView.setTransformationMethod(tm);
            // required to update filters based on the new value
            final InputFilter[] filters = textView.getFilters();
            final InputFilter[] newFilters = updateFilters(filters);
            textView.setFilters(newFilters);
        }
    }

    /**
     * Delegates to its own EnabledHelper, gating every change on KeyFlags being configured.
     */
    public static class DisabledHelper extends BaseHelper {
        public final EnabledHelper enabledHelper;

        public DisabledHelper(@NonNull TextView textView) {
            enabledHelper = new EnabledHelper(textView);
        }

        @Nullable
        @Override
        public TransformationMethod wrapTransformationMethod(
                final @Nullable TransformationMethod transformationMethod) {
            // Until configured, the input is returned untouched, so no wrapper is added or
            // removed.
            if (isEmojiUnavailable()) {
                return transformationMethod;
            }
            return enabledHelper.wrapTransformationMethod(transformationMethod);
        }

        public final boolean isEmojiUnavailable() {
            return !KeyFlags.isConfigured();
        }

        @NonNull
        @Override
        public InputFilter[] updateFilters(@NonNull InputFilter[] filters) {
            if (isEmojiUnavailable()) {
                return filters;
            }
            return enabledHelper.updateFilters(filters);
        }

        @Override
        public void updateTransformationMethod(boolean shouldUpdate) {
            if (isEmojiUnavailable()) {
                return;
            }
            enabledHelper.updateTransformationMethod(shouldUpdate);
        }

        @Override
        public boolean isEnabled() {
            // Reports the inner flag even while unconfigured, so a value set through setEnabled is
            // visible at once.
            return enabledHelper.enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // While unconfigured, only the flag is recorded and the view is left alone; later
            // delegated calls such as updateFilters then use that stored flag.
            if (isEmojiUnavailable()) {
                enabledHelper.enabled = enabled;
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }
    }
}
