package app.player2;

import app.player.state.PlaybackPosition;

import com.brivetor.streamla.domain.model.Channel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

/**
 * Decides which up-next prompt to show:
 *   1. No request, or its target is not the channel now playing → null.
 *   2. The record for this channel says the prompt was dismissed → null.
 *   3. A minute count is given → show with that count.
 *   4. Otherwise, for a non-live program with a known duration, show within its last
 *      30 seconds; "remind at end" uses a 5-second window instead.
 */
public final class ReminderResolver extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public Channel channel;
    public Integer remainingMinutes;
    public Pair reminderRecord;
    public NextEpisode reminderRequest;
    public PlaybackPosition timing;

    public ReminderResolver(Continuation completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object channel, Object nextEpisode, Object playbackPosition, Object record, Object minutes, Object completion) {
        // Turns five inputs (the current channel, an up-next request, the playback position, a
        // per-channel reminder record and an optional minute count) into an UpNextState or null,
        // running each call on a fresh instance.
        ReminderResolver reminderResolver = new ReminderResolver((Continuation) completion);
        reminderResolver.channel = (Channel) channel;
        reminderResolver.reminderRequest = (NextEpisode) nextEpisode;
        reminderResolver.timing = (PlaybackPosition) playbackPosition;
        reminderResolver.reminderRecord = (Pair) record;
        reminderResolver.remainingMinutes = (Integer) minutes;
        return reminderResolver.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        Channel channel = this.channel;
        NextEpisode nextEpisode = this.reminderRequest;
        PlaybackPosition playbackPosition = this.timing;
        Pair record = this.reminderRecord;
        Integer minutes = this.remainingMinutes;
        UpNextState upNextState = null;
        if (channel != null && nextEpisode != null) {
            String id = channel.getId();
            if (app.graphics.M_2.n0(nextEpisode.afterId, id)) {
                ReminderAction action;
                if (record != null) {
                    // A record saved for another channel is dropped, so its action does not apply
                    // here.
                    if (!app.graphics.M_2.n0(record.getFirst(), channel.getId())) {
                        record = null;
                    }
                    action = record != null ? (ReminderAction) record.getSecond() : null;
                } else {
                    action = null;
                }
                if (action == ReminderAction.DISMISSED) {
                    return null;
                }
                // atEnd stays true for a minute count and for REMIND_AT_END; any other action, or
                // none, switches to the 30-second window.
                boolean atEnd = true;
                String label = nextEpisode.label;
                Channel target = nextEpisode.channel;
                // A minute count wins over playback timing, and playbackPosition is dereferenced
                // only after this, so it may be null only when minutes is given.
                if (minutes != null) {
                    return new UpNextState(target, label, minutes, true);
                }
                // Live playback or a duration of zero or less gives null.
                if (!playbackPosition.isLive) {
                    long durationMs = playbackPosition.durationMs;
                    if (durationMs > 0L) {
                        // remaining time in whole seconds, rounded up
                        long remainingSeconds = (H.a_2.m(durationMs - playbackPosition.positionMs, 0L) + 999) / 1000;
                        // Example: a value of 4001 ms from H.a_2.m becomes (4001 + 999) / 1000 = 5
                        // seconds.
                        if (action != ReminderAction.REMIND_AT_END) {
                            atEnd = false;
                        }
                        // Example: 25 seconds left with no action gives UpNextState(target, label,
                        // 25, false); with REMIND_AT_END, 25 exceeds 5 and the result stays null.
                        if (remainingSeconds <= (atEnd ? 5L : 30L)) {
                            // The int cast is lossless because the value is at most 30 here.
                            upNextState = new UpNextState(target, label, (int) remainingSeconds, atEnd);
                        }
                    }
                }
            }
        }
        return upNextState;
    }
}
