/*
 * Queues a one-time WorkManager job that runs DownloadWorker for one media id, which it passes as
 * input data under the key media_id. The job waits for a network, unmetered only when wifiOnly is
 * set, and for storage that is not low. Both its tag and its unique name are built from the id.
 */
package app.download;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivetor.streamla.download.DownloadWorker;

import app.graphics.M_2;

public abstract class DownloadScheduler {
    public static void enqueueDownload(Context context, String mediaId, boolean wifiOnly) {
        M_2.t0(context, "context");
        M_2.t0(mediaId, "mediaId");
        NetworkType desiredNetwork = wifiOnly ? NetworkType.UNMETERED : NetworkType.CONNECTED;

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(desiredNetwork).setRequiresStorageNotLow(true).build();

        Data inputData = new Data.Builder().putString("media_id", mediaId).build();
        M_2.s0(inputData, "build(...)");

        OneTimeWorkRequest workerRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class).setConstraints(constraints).setInputData(inputData).addTag("download_".concat(mediaId)).build();

        WorkManager workManager = WorkManager.getInstance(context);
        // KEEP makes a repeat call for the same name do nothing while that work is still pending
        // or running; for example, mediaId "42" gives the name download_42.
        workManager.enqueueUniqueWork("download_".concat(mediaId), ExistingWorkPolicy.KEEP, workerRequest);
    }
}
