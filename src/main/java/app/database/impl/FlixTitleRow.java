/*
 * Immutable seven-field row with value equality. tvgId, name, groupTitle and contentType must be
 * non-null, while logoUrl, channelNumber and addedOrder may be null.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class FlixTitleRow {
    public final Long addedOrder;
    public final Integer channelNumber;
    public final String contentType;
    public final String groupTitle;
    public final String logoUrl;
    public final String name;
    public final String tvgId;

    public FlixTitleRow(String tvgId, String name, String logoUrl, String groupTitle, Integer channelNumber, String contentType, Long addedOrder) {
        // Construction fails if any required field is null; the three unchecked fields are handled
        // as nullable in equals, hashCode and toString.
        Intrinsics.checkNotNullParameter(tvgId, "tvgId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.tvgId = tvgId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.groupTitle = groupTitle;
        this.channelNumber = channelNumber;
        this.contentType = contentType;
        this.addedOrder = addedOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlixTitleRow)) {
            return false;
        }
        FlixTitleRow flixTitleRow = (FlixTitleRow) obj;
        // Intrinsics.areEqual is null-safe, so two rows with a null logoUrl compare equal;
        // channelNumber and addedOrder compare by their boxed values.
        if (!Intrinsics.areEqual(this.tvgId, flixTitleRow.tvgId) || !Intrinsics.areEqual(this.name, flixTitleRow.name) || !Intrinsics.areEqual(this.logoUrl, flixTitleRow.logoUrl) || !Intrinsics.areEqual(this.groupTitle, flixTitleRow.groupTitle) || !Intrinsics.areEqual(this.channelNumber, flixTitleRow.channelNumber) || !Intrinsics.areEqual(this.contentType, flixTitleRow.contentType) || !Intrinsics.areEqual(this.addedOrder, flixTitleRow.addedOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, and each null optional field
        // contributes 0. With tvgId hash a and name hash b, h starts as (31a + b)·31. Each later
        // field adds its hash and then multiplies by 31, except addedOrder, which is added last
        // with no multiply. int overflow wraps, as usual for Java hashes.
        int c = (this.tvgId.hashCode() * 31 + this.name.hashCode()) * 31;
        int hashCode = 0;
        int hashCode2 = (c + (this.logoUrl == null ? 0 : this.logoUrl.hashCode())) * 31;
        int combineHash = (hashCode2 + this.groupTitle.hashCode()) * 31;
        int hashCode3 = this.channelNumber == null ? 0 : this.channelNumber.hashCode();
        int contentHash = ((combineHash + hashCode3) * 31 + this.contentType.hashCode()) * 31;
        if (this.addedOrder != null) {
            hashCode = this.addedOrder.hashCode();
        }
        return contentHash + hashCode;
    }

    @Override
    public final String toString() {
        // Null optional fields print as null.
        return "FlixTitleRow(tvgId=" + this.tvgId + ", name=" + this.name + ", logoUrl=" + this.logoUrl + ", groupTitle=" + this.groupTitle + ", channelNumber=" + this.channelNumber + ", contentType=" + this.contentType + ", addedOrder=" + this.addedOrder + ')';
    }
}
