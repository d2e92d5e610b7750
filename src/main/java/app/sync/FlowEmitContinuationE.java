/*
 * Resume state for FlowMapper.emit. invokeSuspend records the incoming value, sets label's sign
 * bit to mark a resume and re-enters emit with itself, returning emit's result unwrapped.
 */
package app.sync;

public final class FlowEmitContinuationE extends E2.c_2 {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public FlowEmitContinuationE(FlowMapper flowMapper, C2.e_2 continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
