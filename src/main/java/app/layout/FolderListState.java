/*
 * Runs one pass of pointer input for a node owner: it turns an input event into a list of changes,
 * hit-tests chosen changes into a reusable pending set, records the hits in a tracker, dispatches,
 * and reports the outcome as bit flags. The measuring flag guards the pass against nested calls
 * and also makes dispose do nothing while a pass is running.
 */
package app.layout;

import pointer.FileListView;
import input.NodeCache;
import geometry.LayoutKeys;
import runtime.NodeSet;
import collection.NodeList;
import hittest.PendingSet;

public final class FolderListState {

    /**
     * True only while getChunkSize runs, and a nested call made during that time returns 0 at
     * once.
     */
    public boolean measuring;

    public final androidx.compose.ui.node.a_2 owner;

    public final ModifierTracker tracker;

    public final NodeCache cache;

    /**
     * Scratch set of hits for a single change, emptied once its contents are handed to the
     * tracker.
     */
    public final PendingSet pending;

    public FolderListState(androidx.compose.ui.node.a_2 owner) {
        this.owner = owner;
        tracker = new ModifierTracker(owner.G.b);
        cache = new NodeCache(4);
        pending = new PendingSet();
    }

    /**
     * Returns bit 1 when the tracker dispatched and bit 2 when a consumed change moved, so 3 means
     * both, and 0 means neither or a nested call.
     */
    public final int getChunkSize(InputEvent childConstraints, FolderNode frame, boolean result) {
        if (measuring) {
            return 0;
        }
        try {
            measuring = true;
            InputChanges changes = cache.produce(childConstraints, frame);
            NodeList list = changes.changes;
            // When no change is pressed, every change is hit-tested.
            boolean noneDown = true;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                InputChange change = (InputChange) list.valueAt(i);
                if (change.pressed || change.previousPressed) {
                    noneDown = false;
                    break;
                }
            }
            int count = list.size();
            for (int i = 0; i < count; i++) {
                InputChange change = (InputChange) list.valueAt(i);
                // Otherwise only a change that went down in this event gets a new hit test, and
                // held or released pointers are not tested again.
                if (noneDown || FileListView.changedToDown(change)) {
                    boolean touch = InputType.sameType(change.type, 1);
                    owner.v(change.position, pending, touch, true);
                    if (!pending.isEmpty()) {
                        // Hits are stored under the change's id, and pending is cleared right
                        // after so the next change starts from an empty set.
                        tracker.addHits(change.id, pending);
                        pending.clear();
                    }
                }
            }
            tracker.root.cleanUp();
            int dispatched = tracker.dispatch(changes, result) ? 1 : 0;
            int moved = 0;
            // Moves are ignored when the changes ask for them to be suppressed; otherwise the
            // first consumed change with a non-zero position change sets bit 2.
            if (!changes.suppressMoves) {
                int total = list.size();
                for (int i = 0; i < total; i++) {
                    InputChange change = (InputChange) list.valueAt(i);
                    if (!LayoutKeys.areEqual(FileListView.positionChange(change, true), LayoutKeys.ZERO) && change.isConsumed()) {
                        moved = 2;
                        break;
                    }
                }
            }
            return dispatched | moved;
        } finally {
            measuring = false;
        }
    }

    /**
     * Clears the cached entries and disposes each tracked child before emptying the child set, and
     * skips all of it while a pass is in progress.
     */
    public final void dispose() {
        if (!measuring) {
            ((NodeList) cache.entries).clear();
            TrackerRoot root = this.tracker.root;
            NodeSet children = root.children;
            int size = children.size;
            if (size > 0) {
                Object[] content = children.content;
                int i = 0;
                do {
                    ((TrackedNode) content[i]).dispose();
                } while (++i < size);
            }
            root.children.clear();
        }
    }
}
