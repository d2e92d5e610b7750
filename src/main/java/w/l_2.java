/*
 * Static Java access to three Arrangement values and to dp spacing; the fields are read once when
 * the class loads.
 */
package w;

import androidx.compose.foundation.layout.Arrangement;

/**
 * Static fields R8 gathered here; each holds the foundation Arrangement it stands for.
 */
public abstract class l_2 {
    /** Arrangement.Start. */
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    /** Arrangement.Top. */
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    /** Arrangement.SpaceBetween. */
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getSpaceBetween();

    /** Arrangement.spacedBy(space dp). */
    public static Arrangement.HorizontalOrVertical g(float space) {
        // The float counts dp: g(8f) gives spacedBy(8.dp), the same gap between every pair of
        // children.
        return m_2.spacedBy(space);
    }
}
