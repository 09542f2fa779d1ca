/*
 * Starts an endless animation on one of three optional host properties, chosen by mode, aiming at
 * a target computed from the property's current value; a missing property ends the call without
 * animating.
 */
package unnamed

/**
 * Runs one of the host's endless animations: 0 spins the rotation, 1 steps the second
 * rotation, any other mode swings the pulse between its two keyframes.
 */
internal suspend fun ChromaHost.animateChroma(mode: Int) {
   when (mode) {
      0 -> {
         val property = rotationAnimation ?: return
         // The target is relative to the current value, so a rotation resting at 90 heads to 1170.
         val targetValue = property.value + 1080f 
         property.animateTo(
            targetValue,
            infiniteRepeatSpec(
               tweenSpec(durationMillis = 6000, easing = TweenEasings.rotation)
            ),
            onFrame = ChromaFrameListener(this, 2)
         )
      }
      1 -> {
         val property = stepRotationAnimation ?: return
         val targetValue = property.value + 360f 
         property.animateTo(
            targetValue,
            infiniteRepeatSpec(
               animationSpecOf(StepAnimation(16))
            ),
            onFrame = ChromaFrameListener(this, 3)
         )
      }
      else -> {
         val property = pulseAnimation ?: return
         // 0.485 is midway between 0.1 and 0.87, so a pulse at 0.3 heads to 0.87 and one at 0.6
         // heads to 0.1.
         val targetValue = if (property.value < 0.485f) 0.87f else 0.1f
         val config = KeyframesConfig().apply {
            durationMillis = 6000
            // Each cycle rises to 0.87 by 3000 ms, then falls back to 0.1 at 6000.
            at(0.87f, 3000).easing = DefaultEasings.standard
            at(0.1f, 6000)
         }
         val animation = KeyframesAnimation(config)
         property.animateTo(
            targetValue,
            infiniteRepeatSpec(animation),
            onFrame = ChromaFrameListener(this, 4)
         )
      }
   }
}
