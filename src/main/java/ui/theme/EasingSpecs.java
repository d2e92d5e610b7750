package ui.theme;

import app.actions.AnimationFactory;
import app.actions.EasingCurve;
import app.actions.SpringAnimation;
import app.actions.TweenAnimation;

public final class EasingSpecs {

   public static final EasingCurve PRIMARY_EASING;

   public static final EasingCurve SECONDARY_EASING;

   static {
      // Each curve takes three floats; PRIMARY_EASING is also what defaultTween uses.
      EasingCurve easing1 = new EasingCurve(0.16F, 1.0F, 0.3F);
      PRIMARY_EASING = easing1;
      EasingCurve easing2 = new EasingCurve(0.4F, 0.0F, 0.2F);
      SECONDARY_EASING = easing2;
      // Parameter check of a cubic-bezier easing built from constants
      if (Float.isNaN(0.2F) || Float.isNaN(0.0F) || Float.isNaN(0.0F) || Float.isNaN(1.0F)) {
         throw new IllegalArgumentException("Parameters to CubicBezierEasing cannot be NaN. Actual parameters are: 0.2, 0.0, 0.0, 1.0."
               .toString());
      }
   }

   public static final TweenAnimation defaultTween() {
      // 420 and 0 with PRIMARY_EASING are the tween's fixed settings.
      return new TweenAnimation(420, 0, PRIMARY_EASING);
   }

   public static final SpringAnimation defaultSpring() {
      // The numeric settings are passed to spring as they stand; this file does not say what the
      // null and the 4 mean.
      return AnimationFactory.spring(0.72F, 400.0F, null, 4);
   }
}
