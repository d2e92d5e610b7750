/*
 * Runs a parallel skip-and-limit over a split stream as a fork-join task tree. Each non-root leaf
 * collects its part of the source into a Node, records the count and marks itself completed.
 * onCompletion then merges the left and right results in order, and the root truncates the merged
 * node to the target window. Meanwhile a node that finds enough completed elements at or left of
 * itself, via countUpTo, cancels later tasks, which turn into empty nodes.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.concurrent.CountedCompleter;
import java.util.function.IntFunction;

final class SliceTask extends AbstractTask {
    private final AbstractPipeline pipeline;
    private final IntFunction generator;
    /**
     * targetOffset is the number of leading elements to skip; targetSize is how many to keep, with
     * a negative value meaning no limit.
     */
    private final long targetOffset;
    private final long targetSize;
    /**
     * Element count of this subtree's result once built; set to 0 when cancelled.
     */
    private long thisNodeSize;
    /**
     * Volatile because other tasks read it in countUpTo to decide whether thisNodeSize is final.
     */
    private volatile boolean completed;

    SliceTask(AbstractPipeline pipeline, AbstractPipeline abstractPipeline, Spliterator spliterator, IntFunction intFunction, long offset, long size) {
        super(abstractPipeline, spliterator);
        this.pipeline = pipeline;
        this.generator = intFunction;
        this.targetOffset = offset;
        this.targetSize = size;
    }

    /**
     * Children copy the slice window, so every node checks against the same absolute target.
     */
    SliceTask(SliceTask sliceTask, Spliterator spliterator) {
        super(sliceTask, spliterator);
        this.pipeline = sliceTask.pipeline;
        this.generator = sliceTask.generator;
        this.targetOffset = sliceTask.targetOffset;
        this.targetSize = sliceTask.targetSize;
    }

    @Override // j$.util.stream.AbstractTask
    protected final CompletableTask makeChild(Spliterator spliterator) {
        return new SliceTask(this, spliterator);
    }

    @Override // j$.util.stream.AbstractTask
    protected final Object getEmptyResult() {
        AbstractPipeline abstractPipeline = this.pipeline;
        return PipelineHelper.emptyNode(abstractPipeline.getOutputShape());
    }

    @Override // j$.util.stream.AbstractTask
    protected final void cancel() {
        this.canceled = true;
        if (this.completed) {
            setLocalResult(PipelineHelper.emptyNode(this.pipeline.getOutputShape()));
        }
    }

    @Override // j$.util.stream.AbstractTask
    protected final Object doLeaf() {
        Sink sink;
        boolean isRoot = isRoot();
        AbstractPipeline abstractPipeline2 = this.pipeline;
        // A root leaf builds the whole result in one pass through the sink from pipeline.wrapSink,
        // presized when SIZED is known and otherwise -1. It sets neither completed nor
        // thisNodeSize, and onCompletion does no truncation for it.
        if (isRoot) {
            long exactOutputSizeIfKnown = StreamOpFlag.SIZED.isKnown(abstractPipeline2.flags) ? abstractPipeline2.exactOutputSizeIfKnown(this.spliterator) : -1L;
            NodeBuilder makeNodeBuilder = abstractPipeline2.makeNodeBuilder(exactOutputSizeIfKnown, this.generator);
            sink = abstractPipeline2.wrapSink(this.helper.getStreamAndOpFlags(), makeNodeBuilder);
            PipelineHelper pipelineHelper = this.helper;
            Sink wrappedSink = pipelineHelper.wrapPipelineSink(sink);
            Spliterator spliterator = this.spliterator;
            pipelineHelper.copyInto(spliterator, wrappedSink);
            return makeNodeBuilder.build();
        }
        NodeBuilder makeNodeBuilder2 = abstractPipeline2.makeNodeBuilder(-1L, this.generator);
        // With no offset, the same wrapped sink is used; with an offset, elements go straight into
        // the builder, copying stops on cancellation, and the root trims them later.
        if (this.targetOffset == 0) {
            sink = abstractPipeline2.wrapSink(this.helper.getStreamAndOpFlags(), makeNodeBuilder2);
            PipelineHelper pipelineHelper2 = this.helper;
            Sink wrappedSink2 = pipelineHelper2.wrapPipelineSink(sink);
            Spliterator spliterator2 = this.spliterator;
            pipelineHelper2.copyInto(spliterator2, wrappedSink2);
        } else {
            this.helper.copyIntoWithCancel(this.spliterator, makeNodeBuilder2);
        }
        Node build = makeNodeBuilder2.build();
        // The count is written before the volatile completed flag, so countUpTo in other threads
        // that sees completed also sees the final size; clearing the spliterator drops the source
        // part.
        this.thisNodeSize = build.count();
        this.completed = true;
        this.spliterator = null;
        return build;
    }

    @Override // java.util.concurrent.CountedCompleter
    public final void onCompletion(CountedCompleter caller) {
        CompletableTask leftTask = this.left;
        if (leftTask != null) {
            // An internal node's size is the sum of its children's sizes; for example, left 3 and
            // right 5 give 8.
            this.thisNodeSize = ((SliceTask) leftTask).thisNodeSize + ((SliceTask) this.right).thisNodeSize;
            Node result;
            // A cancelled subtree contributes an empty node of size 0.
            if (this.canceled) {
                this.thisNodeSize = 0L;
                result = PipelineHelper.emptyNode(this.pipeline.getOutputShape());
            } else if (this.thisNodeSize != 0L) {
                // Skips concatenation when the left part is empty, reusing the right node as is.
                if (((SliceTask) this.left).thisNodeSize == 0L) {
                    result = (Node) ((SliceTask) this.right).getLocalResult();
                } else {
                    result = PipelineHelper.concatNodes(this.pipeline.getOutputShape(), (Node) ((SliceTask) this.left).getLocalResult(), (Node) ((SliceTask) this.right).getLocalResult());
                }
            } else {
                result = PipelineHelper.emptyNode(this.pipeline.getOutputShape());
            }
            if (isRoot()) {
                // Root truncation: with targetOffset 2 and targetSize 3 on a merged node of 10,
                // end is min(10, 5) = 5, keeping positions 2 to 4; with no limit, end is the full
                // size.
                long end = this.targetSize >= 0L ? Math.min(result.count(), this.targetOffset + this.targetSize) : this.thisNodeSize;
                result = result.truncate(this.targetOffset, end, this.generator);
            }
            setLocalResult(result);
            this.completed = true;
        }
        // Non-root nodes under a limit check whether enough elements lie at or before them to stop
        // the rest.
        if (this.targetSize >= 0L && !isRoot()) {
            long target = this.targetOffset + this.targetSize;
            long size;
            if (this.completed) {
                size = this.thisNodeSize;
            } else {
                size = countUpTo(target);
            }
            // For example, with target 5 and this node holding 2, each step up where the node is a
            // right child adds the left sibling's count; reaching 5 breaks out and cancels.
            if (size < target) {
                // Add the sizes of left siblings on the path up to the root
                SliceTask node = this;
                for (SliceTask parent = (SliceTask) getCompleter(); parent != null; parent = (SliceTask) parent.getCompleter()) {
                    if (node == parent.right) {
                        SliceTask sibling = (SliceTask) parent.left;
                        if (sibling != null) {
                            size += sibling.countUpTo(target);
                            if (size >= target) {
                                break;
                            }
                        }
                    }
                    node = parent;
                }
                // Still short of the target: finish normally without cancelling anything.
                if (size < target) {
                    super.onCompletion(caller);
                    return;
                }
            }
            // Reached once the count at or left of this node covers the target.
            cancelLaterNodes();
        }
        super.onCompletion(caller);
    }

    // Counts the elements of completed nodes, stopping once the target is reached
    private long countUpTo(long target) {
        // A completed node answers with its exact count.
        if (this.completed) {
            return this.thisNodeSize;
        }
        // For an incomplete internal node, sum the children and skip the right one once the left
        // reaches the target; with target 5 and left 6, the result is 6.
        SliceTask sliceTask = (SliceTask) this.left;
        SliceTask sliceTask2 = (SliceTask) this.right;
        if (sliceTask != null && sliceTask2 != null) {
            long countUpTo = sliceTask.countUpTo(target);
            return countUpTo >= target ? countUpTo : countUpTo + sliceTask2.countUpTo(target);
        }
        // Otherwise use whatever thisNodeSize holds so far.
        return this.thisNodeSize;
    }
}
