/*
 * Holds resume state for EpgRepository.importGuideStream. On resume it stores the incoming value,
 * sets label's sign bit and calls importGuideStream again with itself. A suspension marker passes
 * up as is; anything else is wrapped in y2.i_2.
 */
package app.sync;

import com.brivetor.streamla.data.repository.EpgRepository;

public final class ImportGuideStreamContinuation extends E2.c_2 {
    /**
     * This class never assigns repository, progressCallback, progressCallback2 or addedOrderState;
     * only the final repository2 is set, by the constructor.
     */
    public EpgRepository repository;
    public Object progressCallback;
    public K2.c_2 progressCallback2;
    public b3.d_2 addedOrderState;
    public Object result;
    public int label;
    public final EpgRepository repository2;

    public ImportGuideStreamContinuation(EpgRepository repository, C2.e_2 continuation) {
        super(continuation);
        this.repository2 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object object = this.repository2.importGuideStream(null, null, this);
        if (object == D2.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return new y2.i_2(object);
    }
}
