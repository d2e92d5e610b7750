/*
 * Two shared Compose easing curves, read once into static fields so callers use them without
 * calling the getters again.
 */
package app.actions;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/**
 * Static pass-throughs for the animation easings, in EasingKt's order.
 */
public abstract class C_2 {
	public static final Easing a = EasingKt.getFastOutSlowInEasing();
	public static final Easing c = EasingKt.getFastOutLinearInEasing();
}
