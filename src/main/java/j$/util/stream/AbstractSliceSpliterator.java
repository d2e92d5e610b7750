/*
 * Limits a primitive spliterator to a slice of positions. Elements before sliceOrigin are skipped
 * by passing them to a discarding consumer, and reading stops at the fence. The index kept by the
 * wrapping base class counts the source positions consumed so far. The typed double, int and long
 * overloads all route to the Object-based versions, and subclasses supply the consumer that drops
 * skipped elements.
 */
package j$.util.stream;

import j$.util.Objects;
import j$.util.PrimitiveSpliterator;
import j$.util.Spliterator;
import j$.util.SpliteratorHelper;

import java.util.Comparator;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

abstract class AbstractSliceSpliterator extends AbstractWrappingSpliterator implements PrimitiveSpliterator {
    protected abstract Object discardingConsumer();

    /**
     * Maps skip and limit to the slice bounds with origin 0; the fence caps the source estimate,
     * so a source of 100 with limit 20 gets fence 20.
     */
    AbstractSliceSpliterator(PrimitiveSpliterator source, long skip, long limit) {
        super(source, skip, limit, 0L, Math.min(source.estimateSize(), limit));
    }

    @Override // j$.util.Spliterator
    public final boolean tryAdvance(Object action) {
        long current;
        Objects.requireNonNull(action);
        long fence = this.fence;
        long sliceOrigin = this.sliceOrigin;
        // An empty slice (origin at or past the fence) yields nothing and never touches the
        // source.
        if (sliceOrigin < fence) {
            // Skip elements before the start of the slice
            while (true) {
                current = this.index;
                if (sliceOrigin <= current) {
                    break;
                }
                ((PrimitiveSpliterator) this.source).tryAdvance(discardingConsumer());
                this.index++;
            }
            // Takes one element per call; with sliceOrigin 3, the first call discards positions 0
            // to 2 and then hands position 3 to the action.
            if (current < this.fence) {
                this.index = current + 1;
                return ((PrimitiveSpliterator) this.source).tryAdvance(action);
            }
            return false;
        }
        return false;
    }

    public boolean tryAdvance(DoubleConsumer consumer) {
        return tryAdvance((Object) consumer);
    }

    public boolean tryAdvance(IntConsumer consumer) {
        return tryAdvance((Object) consumer);
    }

    public boolean tryAdvance(LongConsumer consumer) {
        return tryAdvance((Object) consumer);
    }

    @Override // j$.util.Spliterator
    public final void forEachRemaining(Object action) {
        Objects.requireNonNull(action);
        long fence = this.fence;
        long sliceOrigin = this.sliceOrigin;
        // Nothing is left once the index has reached the fence.
        if (sliceOrigin >= fence || this.index >= fence) {
            return;
        }
        long current = this.index;
        // Bulk path: when already inside the slice and the source's estimate ends within
        // sliceFence, the rest goes to the action in one call.
        if (current >= sliceOrigin && ((PrimitiveSpliterator) this.source).estimateSize() + current <= this.sliceFence) {
            ((PrimitiveSpliterator) this.source).forEachRemaining(action);
            this.index = this.fence;
            return;
        }
        // Otherwise, skip up to the slice start, then pass one element per position until the
        // fence, raising the index once per attempt.
        while (sliceOrigin > this.index) {
            ((PrimitiveSpliterator) this.source).tryAdvance(discardingConsumer());
            this.index++;
        }
        while (this.index < this.fence) {
            ((PrimitiveSpliterator) this.source).tryAdvance(action);
            this.index++;
        }
    }

    public void forEachRemaining(DoubleConsumer consumer) {
        forEachRemaining((Object) consumer);
    }

    public void forEachRemaining(IntConsumer consumer) {
        forEachRemaining((Object) consumer);
    }

    public void forEachRemaining(LongConsumer consumer) {
        forEachRemaining((Object) consumer);
    }

    @Override // j$.util.Spliterator
    public final long getExactSizeIfKnown() {
        return SpliteratorHelper.exactSizeIfKnown(this);
    }

    @Override // j$.util.Spliterator
    public final boolean hasCharacteristics(int characteristics) {
        return SpliteratorHelper.hasCharacteristics(this, characteristics);
    }

    @Override // j$.util.Spliterator
    public final Comparator getComparator() {
        // Always throws, because no comparator is exposed.
        throw new IllegalStateException();
    }

    public AbstractSliceSpliterator(Spliterator source, long sliceOrigin, long sliceFence, long origin, long fence) {
        super(source, sliceOrigin, sliceFence, origin, fence);
    }
}
