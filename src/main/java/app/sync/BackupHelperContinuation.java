/*
 * Holds the suspended state of RemoteCatalogImporter.flushBatch: a collected list, a step label
 * and the latest result. It resumes that method by passing itself back as the continuation.
 */
package app.sync;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupHelperContinuation extends ContinuationImpl {
    public ArrayList collected;
    public int label;
    public Object result;

    public BackupHelperContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteCatalogImporter.flushBatch(null, null, null, this);
    }
}
