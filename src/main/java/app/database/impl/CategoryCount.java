/*
 * Immutable pair of a non-null group title and a count, equal only when both fields match.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryCount {
  public final String groupTitle;

  public final int count;

  public CategoryCount(final String groupTitle, final int count) {
    // Null titles are rejected here, so equals and hashCode never meet one.
    Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
    this.groupTitle = groupTitle;
    this.count = count;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryCount)) {
      return false;
    }
    final CategoryCount other = (CategoryCount) o;
    if (!Intrinsics.areEqual(groupTitle, other.groupTitle)) {
      return false;
    }
    return count == other.count;
  }

  @Override
  public int hashCode() {
    // Title hash times 31 plus count; for example, counts 3 and 4 under one title give hashes
    // exactly 1 apart.
    return groupTitle.hashCode() * 31 + count;
  }

  @Override
  public String toString() {
    return "CategoryCount(groupTitle=" + groupTitle + ", count=" + count + ")";
  }
}
