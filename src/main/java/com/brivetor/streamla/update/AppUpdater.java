/*
 * Checks for, downloads, verifies and installs app updates, publishing each step as an
 * UpdateStatus in progressState, which starts at idle. checkForUpdate and downloadUpdate hand
 * their work to coroutines on the IO dispatcher. The static helpers take the updater as an
 * argument and do the blocking work: reading the latest release description, streaming the APK
 * into the cache while hashing it, and writing it into a PackageInstaller session. The install
 * outcome arrives as a broadcast to InstallResultReceiver, which writes the final state into this
 * same progressState.
 */
package com.brivetor.streamla.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import common.FileListView;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import text.StringUtils;

import app.update.ChecksumMismatchException;
import app.update.Downloading;
import app.update.Available;
import app.update.CheckForUpdateCoroutine;
import app.update.DownloadUpdateCoroutine;
import app.update.NeedsPermission;
import app.update.Release;
import app.update.UpdateStatus;

@Singleton
public final class AppUpdater {

    public final Context context;
    public final OkHttpClient verifiedClient;
    /**
     * Uses a supervisor job on the IO dispatcher, so a failed download does not cancel the scope
     * and later downloads can still launch. The scope belongs to this singleton, not to any
     * screen.
     */
    public final CoroutineScope scope;
    public final MutableStateFlow progressState;

    public final StateFlow progress;

    /**
     * The most recently launched download; while it is active, further download requests are
     * ignored.
     */
    public Job downloadJob;

    @Inject
    public AppUpdater(
            @ApplicationContext Context context,
            @Named("verified") OkHttpClient client) {
        this.context = context;
        this.verifiedClient = client;
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob((Job) null).plus(Dispatchers.getIO()));
        UpdateStatus updateState = UpdateStatus.idle;
        this.progressState = StateFlowKt.MutableStateFlow(updateState);
        this.progress = FlowKt.asStateFlow(progressState);
    }

    /** Asks the update server for the latest release; the outcome lands in progress. */
    public final Object checkForUpdate(Continuation continuation) {
        // Returns the suspension marker while the check is suspended and Unit once it finishes, as
        // a suspend function called from Kotlin must.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new CheckForUpdateCoroutine(this, null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Downloads and installs the release on offer. Without the permission to install apps, the
     * state asks for it first; a download already running is left to finish.
     */
    public final void downloadUpdate() {
        Object state = this.progressState.getValue();
        // The release can come from an offer or from a pending permission request, so calling
        // again after the user grants permission resumes the same release. In any other state
        // nothing happens.
        Release release = state instanceof Available ? ((Available) state).release : state instanceof NeedsPermission ? ((NeedsPermission) state).release : null;
        if (release == null || (this.downloadJob != null && this.downloadJob.isActive())) {
            return;
        }
        // From API 26 the user must allow this app to install packages; on older versions no check
        // is made here.
        if (Build.VERSION.SDK_INT >= 26 && !this.context.getPackageManager().canRequestPackageInstalls()) {
            this.progressState.setValue(new NeedsPermission(release));
            return;
        }
        this.downloadJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadUpdateCoroutine(this, release, null));
    }

    /** Opens the system screen where the user lets this app install updates. */
    public final void openInstallPermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + this.context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is required because the context is the application context, not
        // an activity.
        this.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static final File downloadUpdate(AppUpdater updater, Release updateInfo)
            throws IOException, NoSuchAlgorithmException, ChecksumMismatchException {
        File cacheDir = updater.context.getCacheDir();
        File file = new File(cacheDir, "updates");
        // Empties the updates folder, so only the APK about to be written will be there.
        file.mkdirs();
        File[] oldFiles = file.listFiles();
        if (oldFiles != null) {
            for (File oldFile : oldFiles) {
                oldFile.delete();
            }
        }
        File apkFile = new File(file, "algoplay-" + updateInfo.version + ".apk");
        long downloaded = 0;
        Downloading startProgress = new Downloading(updateInfo, 0L);
        MutableStateFlow progressState = updater.progressState;
        progressState.setValue(startProgress);
        // The hash is fed each chunk as it is written, so the file never has to be read back for
        // verification.
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        // Download with a copy of the client that has no response cache.
        OkHttpClient.Builder clientBuilder = updater.verifiedClient.newBuilder();
        clientBuilder.cache(null);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(updateInfo.apkUrl);
        // Any non-2xx answer fails with its status code, for example "Download answered 404".
        // try-with-resources closes the response on every path.
        try (Response response = client.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                StringBuilder sB = new StringBuilder();
                sB.append("Download answered ");
                sB.append(response.code());
                throw new IllegalStateException(sB.toString());
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new IllegalStateException("Empty download");
            }
            try (InputStream input = responseBody.byteStream()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(apkFile)) {
                    byte[] buffer = new byte[65536];
                    long lastReported = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        instance.update(buffer, 0, read);
                        downloaded += read;
                        // Publish progress every 512 KiB.
                        if (downloaded - lastReported >= 524288) {
                            // With 64 KiB reads, a new Downloading state is published every 8
                            // reads. Bytes past the last multiple are not published: a
                            // 1,000,000-byte file reports only 524,288.
                            progressState.setValue(new Downloading(updateInfo, downloaded));
                            lastReported = downloaded;
                        }
                    }
                }
            }
        }
        byte[] digest = instance.digest();
        StringBuilder hexBuilder = new StringBuilder();
        hexBuilder.append((CharSequence) "");
        int i = 0;
        // Each of the 32 digest bytes becomes two lowercase hex digits, 64 characters in all; a
        // negative byte such as -1 formats as ff.
        for (byte digestByte : digest) {
            i++;
            if (i > 1) {
                hexBuilder.append((CharSequence) "");
            }
            hexBuilder.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(digestByte)}, 1)));
        }
        hexBuilder.append((CharSequence) "");
        String actualHash = hexBuilder.toString();
        String str = updateInfo.sha256;
        // The comparison ignores case, so an uppercase expected hash also matches. On a mismatch
        // the file is deleted before throwing, so no unverified APK stays in the cache.
        if (!StringUtils.equalsIgnoreCase(actualHash, str)) {
            apkFile.delete();
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("expected ");
            messageBuilder.append(str);
            messageBuilder.append(", got ");
            messageBuilder.append(actualHash);
            String message = messageBuilder.toString();
            throw new ChecksumMismatchException(message);
        }
        return apkFile;
    }

    /**
     * Mode 1 is a full install of this app's package, and setSize tells the installer how many
     * bytes to expect. The file goes into the session as a single entry, and fsync ensures it is
     * on disk before commit.
     */
    public static final void installApk(AppUpdater updater, File file) throws IOException {
        Context context = updater.context;
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
        sessionParams.setAppPackageName(context.getPackageName());
        sessionParams.setSize(file.length());
        int sessionId = packageInstaller.createSession(sessionParams);
        try (PackageInstaller.Session session = packageInstaller.openSession(sessionId)) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                try (OutputStream output = session.openWrite("algoplay.apk", 0L, file.length())) {
                    ByteStreamsKt.copyTo(fileInputStream, output, 8192);
                    session.fsync(output);
                }
            }
            // The install result is delivered to InstallResultReceiver.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, sessionId, new Intent(context, InstallResultReceiver.class), (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0) | 134217728);
            session.commit(broadcast.getIntentSender());
        }
    }

    /**
     * A 404 means no release is published and returns null; any other failure status throws.
     */
    public static final Release fetchLatestUpdate(AppUpdater updater) throws IOException, JSONException {
        Request.Builder requestBuilder = new Request.Builder();
        // The base address comes from the streamla.update.url system property, with a built-in
        // default. The no-cache header makes any cached copy be revalidated with the server.
        requestBuilder.url(System.getProperty("streamla.update.url", "https://updates.example") + "/download/latest.json");
        requestBuilder.header("Cache-Control", "no-cache");
        Request request = requestBuilder.build();
        try (Response response = updater.verifiedClient.newCall(request).execute()) {
            int code = response.code();
            if (code == 404) {
                return null;
            }
            if (!response.isSuccessful()) {
                StringBuilder sB = new StringBuilder();
                sB.append("Update check answered ");
                sB.append(code);
                throw new IllegalStateException(sB.toString());
            }
            ResponseBody responseBody = response.body();
            String body = responseBody != null ? responseBody.string() : null;
            // A missing body is parsed as empty text rather than passed on as null.
            if (body == null) {
                body = "";
            }
            return FileListView.parseUpdateInfo(body);
        }
    }
}
