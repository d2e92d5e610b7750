/*
 * Continuation for CurrentProgramGrouper.emit that, when resumed, stores the result, marks label's
 * top bit and re-enters emit with a null value and itself.
 */
package app.player2;

public final class ThrottledEmitContinuation extends E2.c_2 {
    public final CurrentProgramGrouper collector;
    public int label;
    public Object result;

    public ThrottledEmitContinuation(CurrentProgramGrouper currentProgramGrouper, C2.e_2 completion) {
        super(completion);
        this.collector = currentProgramGrouper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
