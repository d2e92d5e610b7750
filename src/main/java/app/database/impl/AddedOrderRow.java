/*
 * Immutable row holding a playlist id, a required tvgId and an optional addedOrder, compared,
 * hashed and printed by all three fields.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class AddedOrderRow {
  public final long playlistId;

  public final String tvgId;

  public final Long addedOrder;

  public AddedOrderRow(final long playlistId, final String tvgId, final Long addedOrder) {
    // Rejects a null tvgId up front, which lets hashCode call tvgId.hashCode() directly;
    // addedOrder may be null.
    Intrinsics.checkNotNullParameter(tvgId, "tvgId");
    this.playlistId = playlistId;
    this.tvgId = tvgId;
    this.addedOrder = addedOrder;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AddedOrderRow)) {
      return false;
    }
    final AddedOrderRow other = (AddedOrderRow) o;
    if (playlistId != other.playlistId) {
      return false;
    }
    if (!Intrinsics.areEqual(tvgId, other.tvgId)) {
      return false;
    }
    if (!Intrinsics.areEqual(addedOrder, other.addedOrder)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // XORs the id's high and low 32 bits into an int and mixes the fields by 31; a null addedOrder
    // adds 0.
    final int _hash = ((int) (playlistId ^ playlistId >>> 32) * 31 + tvgId.hashCode()) * 31;
    return _hash + (addedOrder == null ? 0 : addedOrder.hashCode());
  }

  @Override
  public String toString() {
    return "AddedOrderRow(playlistId=" + playlistId + ", tvgId=" + tvgId + ", addedOrder=" + addedOrder + ")";
  }
}
