package app.player.state;

import app.graphics.M_2;

public abstract class UrlMimeTypes {
    /** Forces HLS for URLs that mention m3u8 without ending in it; null lets the player decide. */
    public static final String resolveMimeType(String url) {
        M_2.t0(url, "url");
        // The fragment and then the query are removed, so "a.m3u8?x=1" counts as ending in .m3u8.
        String path = S2.o_2.r1(S2.o_2.r1(url, '#'), '?');
        return (S2.o_2.I0(url, "m3u8", true) && !S2.o_2.K0(path, ".m3u8", true)) ? "application/x-mpegURL" : null;
    }
}
