/*
 * Writes a PerformanceSession as three named fields, performance, crashlytics and
 * sessionSamplingRate, through the encoder context it is given. The shared INSTANCE and the static
 * field descriptors are the only state, so one encoder serves every call.
 */
package unnamed;

import java.io.IOException;

public final class PerformanceSessionEncoder implements ObjectEncoder {
   public static final PerformanceSessionEncoder INSTANCE = new PerformanceSessionEncoder();
   public static final FieldDescriptor performanceKey = FieldDescriptor.of("performance");
   public static final FieldDescriptor crashlyticsKey = FieldDescriptor.of("crashlytics");
   public static final FieldDescriptor sessionSamplingRateKey = FieldDescriptor.of("sessionSamplingRate");

   @Override
   public final void encode(final Object value, final Object context) throws IOException {
      // Both casts throw ClassCastException if the caller passes another value type or context
      // type.
      PerformanceSession session = (PerformanceSession) value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      encoderContext.add(performanceKey, session.performance);
      encoderContext.add(crashlyticsKey, session.crashlytics);
      encoderContext.add(sessionSamplingRateKey, session.sessionSamplingRate);
   }
}
