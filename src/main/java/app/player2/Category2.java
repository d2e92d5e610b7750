/*
 * Category entry of a browse level, identified in keys by its name alone, while equality also
 * compares label and channel count.
 */
package app.player2;

public final class Category2 implements BrowseEntry {
    public final int channelCount;
    public final String label;
    public final String name;

    public Category2(String name, String label, int channelCount) {
        app.graphics.M_2.t0(name, "name");
        app.graphics.M_2.t0(label, "label");
        this.name = name;
        this.label = label;
        this.channelCount = channelCount;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int getChannelCount() {
        return this.channelCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category2)) {
            return false;
        }
        Category2 category2 = (Category2) obj;
        return app.graphics.M_2.n0(this.name, category2.name) && app.graphics.M_2.n0(this.label, category2.label) && this.channelCount == category2.channelCount;
    }

    /**
     * Key is "c:" plus the name, e.g. name "Sports" gives "c:Sports"; two categories with the same
     * name but different labels or counts share a key yet are not equal.
     */
    @Override
    public final String getKey() {
        return "c:" + this.name;
    }

    @Override
    public final int hashCode() {
        // Hash covers name, label and count, the same fields equals checks.
        return A.e_2.q(this.label, this.name.hashCode() * 31, 31) + this.channelCount;
    }

    @Override
    public final String toString() {
        return r.a_2.o(new StringBuilder("Category(name=").append(this.name).append(", label=").append(this.label)
                .append(", channelCount="), this.channelCount, ")");
    }
}
