/*
 * Provides shared animation specs: two cubic-bezier curves built once at class load, and factories
 * that return a new tween or spring spec on every call.
 */
package ui.theme;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;

public final class EasingSpecs {

   public static final CubicBezierEasing PRIMARY_EASING;

   public static final CubicBezierEasing SECONDARY_EASING;

   static {
      // Each curve ends at (1, 1); PRIMARY_EASING is also what defaultTween uses.
      CubicBezierEasing easing1 = new CubicBezierEasing(0.16F, 1.0F, 0.3F, 1.0F);
      PRIMARY_EASING = easing1;
      CubicBezierEasing easing2 = new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
      SECONDARY_EASING = easing2;
      // Parameter check of a cubic-bezier easing built from constants
      if (Float.isNaN(0.2F) || Float.isNaN(0.0F) || Float.isNaN(0.0F) || Float.isNaN(1.0F)) {
         throw new IllegalArgumentException("Parameters to CubicBezierEasing cannot be NaN. Actual parameters are: 0.2, 0.0, 0.0, 1.0."
               .toString());
      }
   }

   public static final TweenSpec defaultTween() {
      // 420 ms duration with no delay.
      return new TweenSpec(420, 0, PRIMARY_EASING);
   }

   public static final SpringSpec defaultSpring() {
      // Damping ratio 0.72 and stiffness 400, with no visibility threshold.
      return AnimationSpecKt.spring(0.72F, 400.0F, null);
   }
}
