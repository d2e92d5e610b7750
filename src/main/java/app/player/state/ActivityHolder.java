/*
 * Pairs an activity with a request code that stays null until assigned.
 */
package app.player.state;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;
    public Integer requestCode;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
