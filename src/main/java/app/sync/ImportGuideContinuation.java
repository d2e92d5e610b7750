/*
 * Holds resume state for EpgRepository.importGuide. On resume it re-enters importGuide with itself
 * and passes a suspension marker up unchanged. Any other result is wrapped in a new y2.i_2.
 */
package app.sync;

import com.brivetor.streamla.data.repository.EpgRepository;

public final class ImportGuideContinuation extends E2.c_2 {
    public Object result;
    public int label;
    public final EpgRepository repository;

    public ImportGuideContinuation(EpgRepository repository, C2.e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this continuation as being resumed, following the
        // Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object object = this.repository.importGuide(null, null, this);
        if (object == D2.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return new y2.i_2(object);
    }
}
