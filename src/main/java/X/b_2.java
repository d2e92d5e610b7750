package X;

import androidx.compose.ui.Alignment;

/**
 * Static fields R8 gathered here; each holds the ui Alignment it stands for.
 */
public abstract class b_2 {
    /** Alignment.CenterVertically. */
    public static final Alignment.Vertical u = Alignment.Companion.getCenterVertically();

    /** Alignment.Top. */
    public static final Alignment.Vertical t = Alignment.Companion.getTop();

    /** Alignment.Start. */
    public static final Alignment.Horizontal w = Alignment.Companion.getStart();

    /** Alignment.TopStart. */
    public static final Alignment k = Alignment.Companion.getTopStart();
    /** Alignment.TopEnd. */
    public static final Alignment m = Alignment.Companion.getTopEnd();
    /** Alignment.CenterStart. */
    public static final Alignment n = Alignment.Companion.getCenterStart();
}
