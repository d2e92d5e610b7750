/*
 * Reads every file in the app's private "crash" folder into a CrashReport carrying its
 * last-modified time, name and full text. The files are sorted before they are read. The resulting
 * list is published to the view model's crash report state, and then a memory summary goes to its
 * memory usage state. When the folder is absent or cannot be listed, an empty list is published
 * instead.
 */
package app.settings.ui;

import android.content.Context;

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.di.CrashReport;
import app.di.CrashReporter;
import app.graphics.KotlinSupport;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import sorting.FieldComparator;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;
import kotlin.Unit;

/* loaded from: classes.dex */
public final class CrashLogLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;

    public CrashLogLoader(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives a new instance bound to the same view model and to the given continuation.
        return new CrashLogLoader(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        return ((CrashLogLoader) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object report;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        Context context = CrashReporter.context;
        SettingsViewModel settingsViewModel = this.viewModel;
        Context context2 = settingsViewModel.getContext();
        KotlinSupport.checkNotNullParameter(context2, "context");
        // This is the same folder that CrashLogClearer empties.
        File crash = new File(context2.getFilesDir(), "crash");
        // Stays the empty list unless the folder exists and can be listed, in which case it is
        // replaced by the reports list below.
        Object list = CollectionsKt.emptyList();
        if (crash.isDirectory()) {
            File[] crashFiles = crash.listFiles();
            if (crashFiles != null) {
                // The files are ordered by FieldComparator(4) before reading, and that order
                // becomes the order of the published list.
                Iterable fileArray = ArraysKt.sortedWith(crashFiles, new FieldComparator(4));
                ArrayList reports = new ArrayList();
                list = reports;
                for (File file : (Iterable<File>) fileArray) {
                    try {
                        String name = file.getName();
                        KotlinSupport.checkNotNullExpressionValue(name, "getName(...)");
                        // readText loads the whole file into memory, so very large crash files are
                        // held in full.
                        report = new CrashReport(file.lastModified(), name, KotlinSupport.readText(file));
                    } catch (Throwable th) {
                        // A throwable from reading the name, timestamp or text is caught here, so
                        // one unreadable file does not abort the listing.
                        report = KotlinSupport.createFailure(th);
                    }
                    // files that could not be read are left out
                    if (!(report instanceof Result.Failure)) {
                        reports.add(report);
                    }
                }
            }
        }
        // Published once, after every file has been handled, rather than file by file.
        settingsViewModel.getCrashReportsState().setValue((List) list);
        String memorySummary = CrashReporter.memorySummary();
        // The memory summary is refreshed on every load, even when there are no crash reports.
        settingsViewModel.getMemoryUsageState().setValue(memorySummary);
        return Unit.INSTANCE;
    }
}
