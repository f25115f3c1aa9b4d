package it.unimi.dsi.fastutil.shorts;

import java.util.Spliterator;
import java.util.function.Consumer;

/*
 * Type-specific spliterator
 */
public interface ShortSpliterator extends Spliterator.OfPrimitive<Short, ShortConsumer, ShortSpliterator> {
	/**
	* @deprecated Use the type-specific method instead
	*/
	@Override
	@Deprecated
	default boolean tryAdvance(final Consumer<? super Short> action) {
		if (action instanceof ShortConsumer) {
			return tryAdvance((ShortConsumer)action);
		}
		return tryAdvance((ShortConsumer) action::accept);
	}
	/**
	* @deprecated Use the type-specific method instead
	*/
	@Override
	@Deprecated
	default void forEachRemaining(final Consumer<? super Short> action) {
		if (action instanceof ShortConsumer) {
			forEachRemaining((ShortConsumer)action);
		} else {
			forEachRemaining((ShortConsumer) action::accept);
		}
	}

    // Skips up to n elements and returns how many were actually skipped.
    default long skip(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("Argument must be nonnegative: " + n);
        }
        long i = n;
        while (i-- != 0 && tryAdvance((ShortConsumer) (x) -> {
        }))
            ;
        return n - i - 1;
    }

	@Override
	default ShortComparator getComparator() {
		throw new IllegalStateException();
	}

	@Override
	public ShortSpliterator trySplit();
}
