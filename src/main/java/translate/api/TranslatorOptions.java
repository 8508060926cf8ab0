package translate.api;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

/**
 * Options for a translator client.
 *
 */
public class TranslatorOptions {
    public final Executor executor;
    public final int mode;

    /**
     * Builder for translator options.
     */
    public static class Builder {
        public int flags = 0;

        /**
         * Sets the flags, combining the first flag with all others.
         *
         * @param flag the first flag.
         * @param others subsequent flags.
         */
        public Builder addFlags(int flag, int... others) {
            // Replaces any flags set earlier rather than adding to them; addFlags(1, 4) gives 5.
            this.flags = flag;

            // A null varargs array leaves just the first flag.
            if (others != null) {
                for (int i : others) {
                    this.flags = i | this.flags;
                }
            }

            return this;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof TranslatorOptions)) {
            return false;
        }

        TranslatorOptions that = (TranslatorOptions) object;

        // The executor is always null in this class, so mode alone decides equality.
        return this.mode == that.mode && Objects.equal(this.executor, that.executor);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, keeping the two consistent.
        return Objects.hashCode(mode, executor);
    }

    /**
     * Creates options with the given flags; the executor is not stored.
     */
    public TranslatorOptions(int flags, Executor executor) {
        this.mode = flags;
        this.executor = null;
    }
}
