/*
 * Shortcut source that wraps one Category2, delegating equality and hashing to it so two shortcuts
 * to equal categories are interchangeable.
 */
package app.player2;

public final class CategoryShortcut implements ShortcutSource {
    public final Category2 category;

    public CategoryShortcut(Category2 category2) {
        app.graphics.M_2.t0(category2, "category");
        this.category = category2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryShortcut)) {
            return false;
        }
        CategoryShortcut other = (CategoryShortcut) obj;
        return app.graphics.M_2.n0(this.category, other.category);
    }

    @Override
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as "Group(...)" rather than with the class name.
        return "Group(category=" + this.category + ")";
    }
}
