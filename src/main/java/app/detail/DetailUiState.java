/*
 * Holds the values for one title's details as an immutable value: twenty-six properties set once
 * by the constructor, with equals, hashCode and toString covering all of them in the same order.
 * New states come from the full constructor, from the shorter constructor that fills most
 * properties with empty defaults, or from copy, which builds a changed state from an existing one
 * under a bit mask. The mask bits in copy and in the short constructor follow the full
 * constructor's parameter order, bit 2^i for parameter i, so adding, removing or reordering a
 * property means updating the constructor, equals, hashCode, toString and both mask layouts
 * together.
 */
package app.detail;

import app.graphics.M_2;

import java.util.List;

public final class DetailUiState {
    /**
     * The only primitive property: hashCode adds it as its raw int value, equals compares it with
     * !=, and the short constructor sets it to 0.
     */
    public final int voteCount;
    /**
     * Nullable, like every String, Float and Integer property here; a null one contributes 0 to
     * hashCode.
     */
    public final Integer seasonCount;
    public final String mediaType;
    public final String runtime;

    /**
     * The six List properties, genres, languages, cast, directors, networks and streaming, go
     * through t0 in the constructor together with title, and hashCode calls hashCode on them
     * directly, with no null check as the other reference properties get.
     */
    public final List streaming;
    public final Integer criticScore;
    public final List cast;
    public final String posterUrl;
    public final String certification;
    public final String backdropUrl;
    public final String channelId;
    public final String willYouLikeThis;
    public final Integer episodeCount;
    public final String title;
    public final List genres;
    public final List languages;
    public final List networks;
    public final List directors;
    public final String status;
    public final Float rating;
    public final Float userScore;
    public final String releaseDate;
    public final String tagline;
    public final String overview;
    public final String year;
    public final String logoUrl;

    /**
     * This parameter order fixes the mask layout used by copy and the short constructor: title is
     * bit 1, year bit 2, backdropUrl bit 4 and so on up to willYouLikeThis at bit 33554432. The
     * title and the six lists are passed to t0 before any field is assigned.
     */
    public DetailUiState(String title, String year, String backdropUrl, String posterUrl, Float rating, String overview, List genres, String runtime, String mediaType, String channelId, String certification, Float userScore, List languages, List cast, String logoUrl, String tagline, int voteCount, List directors, Integer seasonCount, Integer episodeCount, List networks, String status, String releaseDate, List streaming, Integer criticScore, String willYouLikeThis) {
        M_2.t0(title, "title");
        M_2.t0(genres, "genres");
        M_2.t0(languages, "languages");
        M_2.t0(cast, "cast");
        M_2.t0(directors, "directors");
        M_2.t0(networks, "networks");
        M_2.t0(streaming, "streaming");
        this.title = title;
        this.year = year;
        this.backdropUrl = backdropUrl;
        this.posterUrl = posterUrl;
        this.rating = rating;
        this.overview = overview;
        this.genres = genres;
        this.runtime = runtime;
        this.mediaType = mediaType;
        this.channelId = channelId;
        this.certification = certification;
        this.userScore = userScore;
        this.languages = languages;
        this.cast = cast;
        this.logoUrl = logoUrl;
        this.tagline = tagline;
        this.voteCount = voteCount;
        this.directors = directors;
        this.seasonCount = seasonCount;
        this.episodeCount = episodeCount;
        this.networks = networks;
        this.status = status;
        this.releaseDate = releaseDate;
        this.streaming = streaming;
        this.criticScore = criticScore;
        this.willYouLikeThis = willYouLikeThis;
    }

    @Override
    public final int hashCode() {
        // Properties are folded in constructor order as hash = (hash + part) * 31, starting from
        // title, and int overflow simply wraps. For example, if hashing stopped after year, a
        // title "A" (hash 65) with a null year gives 65 * 31 = 2015, then (2015 + 0) * 31 = 62465.
        int hash = this.title.hashCode() * 31;
        String year = this.year;
        hash = (hash + (year == null ? 0 : year.hashCode())) * 31;
        String backdropUrl = this.backdropUrl;
        hash = (hash + (backdropUrl == null ? 0 : backdropUrl.hashCode())) * 31;
        String posterUrl = this.posterUrl;
        hash = (hash + (posterUrl == null ? 0 : posterUrl.hashCode())) * 31;
        Float rating = this.rating;
        hash = (hash + (rating == null ? 0 : rating.hashCode())) * 31;
        String overview = this.overview;
        hash = (hash + (overview == null ? 0 : overview.hashCode())) * 31;
        hash = (hash + this.genres.hashCode()) * 31;
        String runtime = this.runtime;
        hash = (hash + (runtime == null ? 0 : runtime.hashCode())) * 31;
        String mediaType = this.mediaType;
        hash = (hash + (mediaType == null ? 0 : mediaType.hashCode())) * 31;
        String channelId = this.channelId;
        hash = (hash + (channelId == null ? 0 : channelId.hashCode())) * 31;
        String certification = this.certification;
        hash = (hash + (certification == null ? 0 : certification.hashCode())) * 31;
        Float userScore = this.userScore;
        hash = (hash + (userScore == null ? 0 : userScore.hashCode())) * 31;
        hash = (hash + this.languages.hashCode()) * 31;
        hash = (hash + this.cast.hashCode()) * 31;
        String logoUrl = this.logoUrl;
        hash = (hash + (logoUrl == null ? 0 : logoUrl.hashCode())) * 31;
        String tagline = this.tagline;
        // Two steps in one: the tagline part is added and multiplied by 31, then voteCount is
        // added and the total multiplied by 31 again, the same pattern every other property
        // follows.
        hash = ((hash + (tagline == null ? 0 : tagline.hashCode())) * 31 + this.voteCount) * 31;
        hash = (hash + this.directors.hashCode()) * 31;
        Integer seasonCount = this.seasonCount;
        hash = (hash + (seasonCount == null ? 0 : seasonCount.hashCode())) * 31;
        Integer episodeCount = this.episodeCount;
        hash = (hash + (episodeCount == null ? 0 : episodeCount.hashCode())) * 31;
        hash = (hash + this.networks.hashCode()) * 31;
        String status = this.status;
        hash = (hash + (status == null ? 0 : status.hashCode())) * 31;
        String releaseDate = this.releaseDate;
        hash = (hash + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31;
        hash = (hash + this.streaming.hashCode()) * 31;
        Integer criticScore = this.criticScore;
        hash = (hash + (criticScore == null ? 0 : criticScore.hashCode())) * 31;
        String willYouLikeThis = this.willYouLikeThis;
        // The last property is added with no trailing multiply, so the result is the running hash
        // plus the hash of willYouLikeThis, or plus 0 when it is null.
        return hash + (willYouLikeThis != null ? willYouLikeThis.hashCode() : 0);
    }

    /**
     * Only these four properties have getters; the rest are read through their public final
     * fields.
     */
    public final Integer getEpisodeCount() {
        return this.episodeCount;
    }

    public final List getNetworks() {
        return networks;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTagline() {
        return tagline;
    }

    @Override
    public final boolean equals(Object other) {
        boolean areEqual;
        // Identity returns true before any property is compared, and any object that is not a
        // DetailUiState, null included, returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof DetailUiState)) {
            return false;
        } else {
            DetailUiState that = (DetailUiState) other;
            // Each pair of properties goes to n0 in constructor order, and the first pair n0
            // rejects settles the result as false, so later properties are not examined; voteCount
            // alone is compared as a primitive.
            if (!M_2.n0(this.title, that.title)) {
                areEqual = false;
            } else if (!M_2.n0(this.year, that.year)) {
                areEqual = false;
            } else if (!M_2.n0(this.backdropUrl, that.backdropUrl)) {
                areEqual = false;
            } else if (!M_2.n0(this.posterUrl, that.posterUrl)) {
                areEqual = false;
            } else if (!M_2.n0(this.rating, that.rating)) {
                areEqual = false;
            } else if (!M_2.n0(this.overview, that.overview)) {
                areEqual = false;
            } else if (!M_2.n0(this.genres, that.genres)) {
                areEqual = false;
            } else if (!M_2.n0(this.runtime, that.runtime)) {
                areEqual = false;
            } else if (!M_2.n0(this.mediaType, that.mediaType)) {
                areEqual = false;
            } else if (!M_2.n0(this.channelId, that.channelId)) {
                areEqual = false;
            } else if (!M_2.n0(this.certification, that.certification)) {
                areEqual = false;
            } else if (!M_2.n0(this.userScore, that.userScore)) {
                areEqual = false;
            } else if (!M_2.n0(this.languages, that.languages)) {
                areEqual = false;
            } else if (!M_2.n0(this.cast, that.cast)) {
                areEqual = false;
            } else if (!M_2.n0(this.logoUrl, that.logoUrl)) {
                areEqual = false;
            } else if (!M_2.n0(this.tagline, that.tagline)) {
                areEqual = false;
            } else if (this.voteCount != that.voteCount) {
                areEqual = false;
            } else if (!M_2.n0(this.directors, that.directors)) {
                areEqual = false;
            } else if (!M_2.n0(this.seasonCount, that.seasonCount)) {
                areEqual = false;
            } else if (!M_2.n0(this.episodeCount, that.episodeCount)) {
                areEqual = false;
            } else if (!M_2.n0(this.networks, that.networks)) {
                areEqual = false;
            } else if (!M_2.n0(this.status, that.status)) {
                areEqual = false;
            } else if (!M_2.n0(this.releaseDate, that.releaseDate)) {
                areEqual = false;
            } else if (!M_2.n0(this.streaming, that.streaming)) {
                areEqual = false;
            } else if (!M_2.n0(this.criticScore, that.criticScore)) {
                areEqual = false;
            } else if (!M_2.n0(this.willYouLikeThis, that.willYouLikeThis)) {
                areEqual = false;
            } else {
                areEqual = true;
            }
            return areEqual;
        }
    }

    public final String getWillYouLikeThis() {
        return this.willYouLikeThis;
    }

    @Override
    public final String toString() {
        // Prints every property in constructor order as name=value; lists print through their own
        // toString and nulls print as null.
        return "DetailUiState(title=" + this.title + ", year=" + this.year + ", backdropUrl=" + this.backdropUrl + ", posterUrl=" + this.posterUrl + ", rating=" + this.rating + ", overview=" + this.overview + ", genres=" + this.genres + ", runtime=" + this.runtime + ", mediaType=" + this.mediaType + ", channelId=" + this.channelId + ", certification=" + this.certification + ", userScore=" + this.userScore + ", languages=" + this.languages + ", cast=" + this.cast + ", logoUrl=" + this.logoUrl + ", tagline=" + this.tagline + ", voteCount=" + this.voteCount + ", directors=" + this.directors + ", seasonCount=" + this.seasonCount + ", episodeCount=" + this.episodeCount + ", networks=" + this.networks + ", status=" + this.status + ", releaseDate=" + this.releaseDate + ", streaming=" + this.streaming + ", criticScore=" + this.criticScore + ", willYouLikeThis=" + this.willYouLikeThis + ")";
    }

    // Each set bit in mask keeps the current value of the matching property; title and channelId are always kept.
    public static DetailUiState copy(DetailUiState state, String newYear, String newBackdropUrl, String newPosterUrl, Float newRating, String newOverview, List newGenres, String newRuntime, String newMediaType, String newCertification, Float newUserScore, List newLanguages, List newCast, String newLogoUrl, String newTagline, int newVoteCount, List newDirectors, Integer newSeasonCount, Integer newEpisodeCount, List newNetworks, String newStatus, String newReleaseDate, List newStreaming, Integer newCriticScore, String newWillYouLikeThis, int mask) {
        // The state argument is only read; each kept value is the very object held by state, so
        // kept lists are shared with it rather than duplicated. Bits 1 and 512 have no effect
        // here, because title and channelId always come straight from state.
        String title = state.title;
        String year;
        // Example: to change only rating, set every bit from 2 to 33554432 except 16, that is
        // 67108862 - 16 = 67108846; a mask of 0 instead takes every property except title and
        // channelId from the arguments, nulls included.
        if ((mask & 2) != 0) {
            year = state.year;
        } else {
            year = newYear;
        }
        String backdropUrl;
        if ((mask & 4) != 0) {
            backdropUrl = state.backdropUrl;
        } else {
            backdropUrl = newBackdropUrl;
        }
        String posterUrl;
        if ((mask & 8) != 0) {
            posterUrl = state.posterUrl;
        } else {
            posterUrl = newPosterUrl;
        }
        Float rating;
        if ((mask & 16) != 0) {
            rating = state.rating;
        } else {
            rating = newRating;
        }
        String overview;
        if ((mask & 32) != 0) {
            overview = state.overview;
        } else {
            overview = newOverview;
        }
        List genres;
        if ((mask & 64) != 0) {
            genres = state.genres;
        } else {
            genres = newGenres;
        }
        String runtime;
        if ((mask & 128) != 0) {
            runtime = state.runtime;
        } else {
            runtime = newRuntime;
        }
        String mediaType;
        if ((mask & 256) != 0) {
            mediaType = state.mediaType;
        } else {
            mediaType = newMediaType;
        }
        // channelId has no mask check, so bit 512 is skipped in this sequence even though the
        // short constructor reads it.
        String channelId = state.channelId;
        String certification;
        if ((mask & 1024) != 0) {
            certification = state.certification;
        } else {
            certification = newCertification;
        }
        Float userScore;
        if ((mask & 2048) != 0) {
            userScore = state.userScore;
        } else {
            userScore = newUserScore;
        }
        List languages;
        if ((mask & 4096) != 0) {
            languages = state.languages;
        } else {
            languages = newLanguages;
        }
        List cast;
        if ((mask & 8192) != 0) {
            cast = state.cast;
        } else {
            cast = newCast;
        }
        String logoUrl;
        if ((mask & 16384) != 0) {
            logoUrl = state.logoUrl;
        } else {
            logoUrl = newLogoUrl;
        }
        String tagline;
        if ((mask & 32768) != 0) {
            tagline = state.tagline;
        } else {
            tagline = newTagline;
        }
        // Since voteCount is a plain int, a clear bit 65536 makes the new value replace it even
        // when that value is 0.
        int voteCount;
        if ((mask & 65536) != 0) {
            voteCount = state.voteCount;
        } else {
            voteCount = newVoteCount;
        }
        List directors;
        if ((mask & 131072) != 0) {
            directors = state.directors;
        } else {
            directors = newDirectors;
        }
        Integer seasonCount;
        if ((mask & 262144) != 0) {
            seasonCount = state.seasonCount;
        } else {
            seasonCount = newSeasonCount;
        }
        Integer episodeCount;
        if ((mask & 524288) != 0) {
            episodeCount = state.episodeCount;
        } else {
            episodeCount = newEpisodeCount;
        }
        List networks;
        if ((mask & 1048576) != 0) {
            networks = state.networks;
        } else {
            networks = newNetworks;
        }
        String status;
        if ((mask & 2097152) != 0) {
            status = state.status;
        } else {
            status = newStatus;
        }
        String releaseDate;
        if ((mask & 4194304) != 0) {
            releaseDate = state.releaseDate;
        } else {
            releaseDate = newReleaseDate;
        }
        List streaming;
        if ((mask & 8388608) != 0) {
            streaming = state.streaming;
        } else {
            streaming = newStreaming;
        }
        Integer criticScore;
        if ((mask & 16777216) != 0) {
            criticScore = state.criticScore;
        } else {
            criticScore = newCriticScore;
        }
        String willYouLikeThis;
        if ((mask & 33554432) != 0) {
            willYouLikeThis = state.willYouLikeThis;
        } else {
            willYouLikeThis = newWillYouLikeThis;
        }
        // The chosen title and lists pass through t0 in the same order the constructor checks
        // them, before the new state is built.
        M_2.t0(title, "title");
        M_2.t0(genres, "genres");
        M_2.t0(languages, "languages");
        M_2.t0(cast, "cast");
        M_2.t0(directors, "directors");
        M_2.t0(networks, "networks");
        M_2.t0(streaming, "streaming");
        return new DetailUiState(title, year, backdropUrl, posterUrl, rating, overview, genres, runtime, mediaType, channelId, certification, userScore, languages, cast, logoUrl, tagline, voteCount, directors, seasonCount, episodeCount, networks, status, releaseDate, streaming, criticScore, willYouLikeThis);
    }

    // Each set bit in mask replaces the matching argument with its default; all other properties start empty.
    public DetailUiState(String title, String year, String backdropUrl, String posterUrl, Float rating, String overview, String channelId, int mask) {
        // Only the first six parameters and channelId can be supplied; genres, languages, cast,
        // directors, networks and streaming all receive z2.s_2.k, voteCount gets 0 and the
        // remaining properties get null. Example: mask 33 (1 + 32) yields the empty string as
        // title and a null overview, while year, backdropUrl, posterUrl, rating and channelId keep
        // the passed values; no bit between 32 and 512 is read.
        this((mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? null : year,
                (mask & 4) != 0 ? null : backdropUrl,
                (mask & 8) != 0 ? null : posterUrl,
                (mask & 16) != 0 ? null : rating,
                (mask & 32) != 0 ? null : overview,
                z2.s_2.k,
                null,
                null,
                (mask & 512) != 0 ? null : channelId,
                null,
                null,
                z2.s_2.k,
                z2.s_2.k,
                null,
                null,
                0,
                z2.s_2.k,
                null,
                null,
                z2.s_2.k,
                null,
                null,
                z2.s_2.k,
                null,
                null);
    }

}
