/*
 * Runs once per combined emission of a channel list, a sort key, a default direction and a tick,
 * and turns them into a Triple of the list, a ChannelSortMode and a direction. invoke copies the
 * inputs into a new instance, whose invokeSuspend then reads the app preferences stored for
 * sourceKey.
 */
package app.player2;

import app.prefs.StreamlaPreferences;
import app.sorting.ChannelSortMode;

import com.brivetor.streamla.ui.screen.player.PlayerViewModel;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

/**
 * Combines the channel list with the sort mode and direction; values saved for the source
 * take precedence over the given ones.
 */
public final class BrowseStateMapper extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public List channels;
    public final PlayerViewModel model;
    public boolean defaultFlag;
    public final String sourceKey;
    /**
     * Holds the sort-mode key given as the second input.
     */
    public String selectedId;

    public BrowseStateMapper(PlayerViewModel model, String sourceKey, Continuation completion) {
        super(5, completion);
        this.model = model;
        this.sourceKey = sourceKey;
    }

    @Override
    public final Object invoke(Object list, Object sortKey, Object ascending, Object tick, Object completion) {
        List channels = (List) list;
        String selectedId = (String) sortKey;
        boolean defaultFlag = (Boolean) ascending;
        ((Number) tick).longValue();
        // A new instance per call keeps one emission's inputs out of the fields of another.
        BrowseStateMapper browseStateMapper = new BrowseStateMapper(this.model, this.sourceKey, (Continuation) completion);
        browseStateMapper.channels = channels;
        browseStateMapper.selectedId = selectedId;
        browseStateMapper.defaultFlag = defaultFlag;
        return browseStateMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        List channelsList = this.channels;
        String strSelectedId = this.selectedId;
        boolean zDefaultFlag = this.defaultFlag;
        StreamlaPreferences preferences = this.model.getAppPreferences();
        String strSourceKey = this.sourceKey;
        String channelSortMode = preferences.getChannelSortMode(strSourceKey);
        // Example: given key K and ascending true, with saved mode S and no saved direction for
        // sourceKey, the result is (channels, fromKey(S), true).
        if (channelSortMode != null) {
            strSelectedId = channelSortMode;
        }
        ChannelSortMode channelSortMode2 = ChannelSortMode.Companion.fromKey(strSelectedId);
        Boolean channelSortAscending = this.model.getAppPreferences().getChannelSortAscending(strSourceKey);
        return new Triple(channelsList, channelSortMode2, channelSortAscending != null ? channelSortAscending.booleanValue() : zDefaultFlag);
    }
}
