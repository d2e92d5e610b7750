/*
 * Builds the HTTP data sources the player reads media through. Each one uses the manager's shared
 * OkHttp client and the manager's current header map. The user agent is taken out of the map and
 * set on its own, and every other header becomes a default request property. The map is read on
 * each call, so header changes apply to data sources created after them.
 */
package app.player.state;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.brivetor.streamla.player.PlayerManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerDataSourceFactory implements DataSource.Factory {
    public final PlayerManager playerManager;

    public PlayerDataSourceFactory(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    @Override
    public final DataSource createDataSource() {
        PlayerManager playerManager = this.playerManager;
        Intrinsics.checkNotNullParameter(playerManager, "this$0");
        final Map<String, String> map = playerManager.headers;
        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(playerManager.httpClient);
        // A key in any other case is found too; with none the desktop browser agent is used.
        String userAgent = map.get("User-Agent");
        if (userAgent == null) {
            // The scan does not stop at a match, so when several keys differ only in case, the
            // last one in iteration order wins.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (StringsKt.equals(entry.getKey(), "User-Agent", true)) {
                    userAgent = entry.getValue();
                }
            }
        }
        if (userAgent == null) {
            userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
        }
        OkHttpDataSource.Factory configured = factory.setUserAgent(userAgent);
        // The user agent is set above, so it is left out of the default headers.
        final Map<String, String> defaultHeaders = new LinkedHashMap<>();
        // For example, {"user-agent": "X", "Referer": "R"} gives user agent X and default headers
        // {Referer: R}.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!StringsKt.equals(entry.getKey(), "User-Agent", true)) {
                defaultHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        // The copied map is passed instead of the manager's map, so later edits to the headers do
        // not affect this data source.
        return configured.setDefaultRequestProperties(defaultHeaders).createDataSource();
    }
}
