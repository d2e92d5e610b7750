/*
 * Value object for one hero slide: a key, a title, three lists of image URLs, and optional year,
 * rating, detail and overview. equals, hashCode and toString cover all ten fields in the same
 * order, including the fixed eyebrow label. As a result, two slides built from the same arguments
 * compare equal and hash alike.
 */
package app.flix.ui;

import java.util.List;

public final class FlixHeroSlide {
    public final String key;
    /**
     * The lists are stored as the passed references with no copy, so a later change to a caller's
     * list also changes this slide's equals and hashCode results.
     */
    public final List logoUrls;
    public final String title;
    public final List backdropUrls;
    public final List posterUrls;
    public final String eyebrow;
    public final String year;
    public final String overview;
    public final String detail;
    public final Float rating;

    /**
     * key and title go through t0 with their parameter names before assignment; no other argument
     * gets that step.
     */
    public FlixHeroSlide(String key, String title, List logoUrls, List backdropUrls, List posterUrls, String year, Float rating, String detail, String overview) {
        app.graphics.M_2.t0(key, "key");
        app.graphics.M_2.t0(title, "title");
        this.key = key;
        this.title = title;
        this.logoUrls = logoUrls;
        this.backdropUrls = backdropUrls;
        this.posterUrls = posterUrls;
        // The eyebrow is not a parameter, so every slide carries the same label, yet it still
        // takes part in equals and hashCode.
        this.eyebrow = "New on Flix";
        this.year = year;
        this.rating = rating;
        this.detail = detail;
        this.overview = overview;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getEyebrow() {
        return this.eyebrow;
    }

    public final String getOverview() {
        return this.overview;
    }

    public final Float getRating() {
        return this.rating;
    }

    public final String getYear() {
        return this.year;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps. key.hashCode() is
     * called directly, so a null key would throw here. A null year, rating, detail or overview
     * each contributes 0 instead.
     */
    public final int hashCode() {
        int hash = this.key.hashCode() * 31;
        hash = A.e_2.q(this.title, hash, 31);
        hash = androidx.media3.common.t_2.k(this.logoUrls, hash, 31);
        hash = androidx.media3.common.t_2.k(this.backdropUrls, hash, 31);
        hash = androidx.media3.common.t_2.k(this.posterUrls, hash, 31);
        hash = A.e_2.q(this.eyebrow, hash, 31);
        hash = (hash + (this.year == null ? 0 : this.year.hashCode())) * 31;
        hash = (hash + (this.rating == null ? 0 : this.rating.hashCode())) * 31;
        hash = (hash + (this.detail == null ? 0 : this.detail.hashCode())) * 31;
        return hash + (this.overview != null ? this.overview.hashCode() : 0);
    }

    /**
     * Builds text of the form FlixHeroSlide(key=k, title=t, ..., overview=o) naming all ten
     * fields. The last value and the closing parenthesis go to the final call together.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlixHeroSlide(key=");
        sb.append(this.key);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", logoUrls=");
        sb.append(this.logoUrls);
        sb.append(", backdropUrls=");
        sb.append(this.backdropUrls);
        sb.append(", posterUrls=");
        sb.append(this.posterUrls);
        sb.append(", eyebrow=");
        sb.append(this.eyebrow);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", detail=");
        sb.append(this.detail);
        sb.append(", overview=");
        return androidx.media3.common.t_2.q(sb, this.overview, ")");
    }

    /**
     * Same reference returns true at once, and null or another type fails the instanceof test.
     * Otherwise the ten field pairs are checked with n0, and the first failing pair returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlixHeroSlide)) {
            return false;
        }
        FlixHeroSlide flixHeroSlide = (FlixHeroSlide) obj;
        if (!app.graphics.M_2.n0(this.key, flixHeroSlide.key) || !app.graphics.M_2.n0(this.title, flixHeroSlide.title) || !app.graphics.M_2.n0(this.logoUrls, flixHeroSlide.logoUrls) || !app.graphics.M_2.n0(this.backdropUrls, flixHeroSlide.backdropUrls) || !app.graphics.M_2.n0(this.posterUrls, flixHeroSlide.posterUrls) || !app.graphics.M_2.n0(this.eyebrow, flixHeroSlide.eyebrow) || !app.graphics.M_2.n0(this.year, flixHeroSlide.year) || !app.graphics.M_2.n0(this.rating, flixHeroSlide.rating) || !app.graphics.M_2.n0(this.detail, flixHeroSlide.detail) || !app.graphics.M_2.n0(this.overview, flixHeroSlide.overview)) {
            return false;
        }
        return true;
    }
}
