/*
 * Immutable value describing an "up next" countdown, which is the target channel, its label, the
 * seconds remaining and whether it is a reminder. Equality and hashing cover all four fields, so
 * two states differ as soon as the countdown moves by one second.
 */
package app.player2;

import com.brivetor.streamla.domain.model.Channel;
import app.graphics.Intrinsics;

/** State of the "up next" countdown: target channel, its label, seconds left and whether it is a reminder. */
public final class UpNextState {
    public final Channel channel;
    public final String label;
    public final int secondsLeft;
    public final boolean isReminder;

    public UpNextState(Channel channel, String label, int secondsLeft, boolean isReminder) {
        this.channel = channel;
        this.label = label;
        this.secondsLeft = secondsLeft;
        this.isReminder = isReminder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpNextState)) {
            return false;
        }
        UpNextState other = (UpNextState) o;
        if (!Intrinsics.areEqual(channel, other.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        // The seconds are compared as plain ints, so 5 and 4 left make two unequal states.
        if (secondsLeft != other.secondsLeft) {
            return false;
        }
        return isReminder == other.isReminder;
    }

    @Override
    public final int hashCode() {
        // channel is dereferenced, so hashing needs it non-null.
        int hash = channel.hashCode() * 31;
        // 1231 and 1237 are the same values Boolean.hashCode gives for true and false, so
        // reminders and non-reminders hash apart.
        return (A.e_2.q(label, hash, 31) + secondsLeft) * 31 + (isReminder ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "UpNextState(channel=" + channel + ", label=" + label + ", secondsLeft=" + secondsLeft + ", isReminder=" + isReminder + ")";
    }
}
