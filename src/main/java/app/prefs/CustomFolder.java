/*
 * An immutable value for a user-made folder, compared field by field with null-safe equality.
 * copy$default builds a changed copy and always keeps the key.
 */
package app.prefs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A user-made live TV folder: its stable key, shown name, the subcategories it gathers and the keys
 * of its child folders. StreamlaPreferences stores the list as JSON under "custom_folders".
 */
public final class CustomFolder {
    public final String key;
    public final String name;
    public final List subcategories;
    public final List folders;

    public CustomFolder(String key, String name, List subcategories, List folders) {
        this.key = key;
        this.name = name;
        this.subcategories = subcategories;
        this.folders = folders;
    }

    // A set bit in mask keeps the folder's current value: 2 the name, 4 the subcategories, 8 the
    // child folders. The key is always kept.
    public static CustomFolder copy$default(CustomFolder folder, String name, List subcategories, List folders, int mask) {
        // Example: mask 6 keeps name and subcategories and takes folders from the argument.
        // copy$default(f, null, null, list, 6) gives f's key, name and subcategories with the new
        // child folders.
        if ((mask & 2) != 0) {
            name = folder.name;
        }
        if ((mask & 4) != 0) {
            subcategories = folder.subcategories;
        }
        if ((mask & 8) != 0) {
            folders = folder.folders;
        }
        return new CustomFolder(folder.key, name, subcategories, folders);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomFolder)) {
            return false;
        }
        CustomFolder folder = (CustomFolder) other;
        return Intrinsics.areEqual(this.key, folder.key) && Intrinsics.areEqual(this.name, folder.name) && Intrinsics.areEqual(this.subcategories, folder.subcategories) && Intrinsics.areEqual(this.folders, folder.folders);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step: ((key * 31 +
        // name) * 31 + subcategories) * 31 + folders.
        return this.folders.hashCode() + ((this.subcategories.hashCode() + ((this.name.hashCode() + (this.key.hashCode() * 31)) * 31)) * 31);
    }
}
