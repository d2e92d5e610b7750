package com.brivetor.streamla.domain.model;

import runtime.Checks;

public interface CatalogItem {
    String getContentType();

    Integer getChannelNumber();

    Long getAddedOrder();

    String getGroupTitle();

    String getId();

    String getLogoUrl();

    String getName();

    boolean isMovie();

    public static final class DefaultImpls {
        /**
         * Comparison is exact and case-sensitive; "movie" or a null content type gives false.
         */
        public static boolean isMovie(CatalogItem catalogItem) {
            return Checks.areEqual(catalogItem.getContentType(), "MOVIE");
        }
    }
}
