/*
 * Load result that records a programme count; equality, hash and text all use that count alone.
 */
package app.sync;

public final class Finished implements EpgLoadResult {
    public final int programmes;

    public Finished(int i) {
        this.programmes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Finished) && this.programmes == ((Finished) obj).programmes;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, so equal results hash equally.
        return this.programmes;
    }

    @Override
    public final String toString() {
        return r.a_2.o(new StringBuilder("Finished(programmes="), this.programmes, ")");
    }
}
