/*
 * Static wrappers over two sequence operations; Z1 is lazy, so its transform runs only when b2 or
 * another terminal call walks the sequence.
 */
package R2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Static members R8 gathered here from kotlin.sequences (SequencesKt); each forwards to the
 * function it stands for.
 */
public final class m_2 {
    private m_2() {
    }

    /** SequencesKt.map(sequence, transform). */
    public static Sequence Z1(Sequence sequence, Function1 transform) {
        return SequencesKt.map(sequence, transform);
    }

    /** SequencesKt.toMutableList(sequence). */
    public static List b2(Sequence sequence) {
        // Walks the whole sequence, so an endless one never returns.
        return SequencesKt.toMutableList(sequence);
    }
}
