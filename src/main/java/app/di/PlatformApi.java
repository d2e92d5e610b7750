/*
 * Static wrappers that each hold a single Android platform call, marked @DoNotInline so each call
 * stays in its own method rather than being folded into its callers.
 */
package app.di;

import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.DoNotInline;

import com.brivetor.streamla.MainActivity;

public abstract class PlatformApi {

  @DoNotInline
  public static void markImportantForAutofill(View view) {
    view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
  }

  @DoNotInline
  public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
    return new PictureInPictureParams.Builder();
  }

  @DoNotInline
  public static NotificationChannel createNotificationChannel(String id, String name, int importance) {
    // Importance is passed straight through, so callers supply one of the NotificationManager
    // importance levels.
    return new NotificationChannel(id, name, importance);
  }

  @DoNotInline
  public static void enterPictureInPicture(MainActivity activity, PictureInPictureParams params) {
    activity.enterPictureInPictureMode(params);
  }

  @DoNotInline
  public static Intent registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver; the result
    // is the matching sticky broadcast, or null if there is none.
    return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void noOp() {}

  public static void doNothing() {}

}
