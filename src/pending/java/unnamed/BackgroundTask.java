/*
 * Runs one of four jobs, chosen by the variant code fixed at construction. The jobs are: loading
 * stored entries for a string key, wrapping an app's settings in a bundle, reading an app instance
 * id only when analytics storage consent is granted, or writing a flag snapshot to proto storage.
 * The argument and target fields hold different types for each variant and are cast back in
 * call(), so each variant must come from the constructor that supplies those types.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Level;

public final class BackgroundTask implements Callable {
   public final int variant;
   public final Object argument;
   public final Object target;

   /**
    * Only variants 0 and 1 fit this constructor, because call() casts a service target only in
    * those branches; other variants cast target and argument to different types.
    */
   public BackgroundTask(MeasurementServiceImpl service, Object argument, int variant) {
      this.variant = variant;
      this.argument = argument;
      this.target = service;
   }

   public BackgroundTask(FlagSnapshotUpdate update, SnapshotData data) {
      this.variant = 3;
      this.argument = update;
      this.target = data;
   }

   public BackgroundTask(MeasurementManager manager, MeasurementSession session) {
      this.variant = 2;
      this.argument = session;
      Objects.requireNonNull(manager);
      this.target = manager;
   }

   public final Object call() {
      int variant = this.variant;
      Object target = this.target;
      Object argument = this.argument;
      switch(variant) {
      case 0:
         MeasurementServiceImpl service = (MeasurementServiceImpl)target;
         MeasurementManager manager = service.manager;
         // The manager is initialized before its store is read, and the store is checked again
         // before loading entries keyed by the argument string.
         manager.ensureInitialized();
         MeasurementStore store = manager.store;
         MeasurementManager.checkInitialized(store);
         return store.loadEntries((String)argument);
      case 1:
         MeasurementServiceImpl callingService = (MeasurementServiceImpl)target;
         MeasurementManager serviceManager = callingService.manager;
         serviceManager.ensureInitialized();
         MeasurementSession session = (MeasurementSession)argument;
         // Settings are looked up by the session's appId and returned wrapped in a new
         // SettingsBundle.
         return new SettingsBundle(serviceManager.loadSettings(session.appId));
      case 2:
         MeasurementSession requestSession = (MeasurementSession)argument;
         String appId = requestSession.appId;
         // An empty appId is rejected here, before any consent lookup.
         ResultKt.requireNotEmpty(appId);
         MeasurementManager measurementManager = (MeasurementManager)target;
         ConsentState consent = measurementManager.consentFor(appId);
         ConsentType analytics = ConsentType.ANALYTICS_STORAGE;
         // Both checks must pass: the consent stored for the app, and the consent string carried
         // by the session, parsed through ConsentState.parse. If either denies analytics storage,
         // a warning is logged and null is returned.
         if (consent.isGranted(analytics) && ConsentState.parse(100, requestSession.consent).isGranted(analytics)) {
            return measurementManager.sessionState(requestSession).getAppInstanceId();
         }

         measurementManager.logger().warn.write("Analytics storage consent denied. Returning null app instance id");
         return null;
      default:
         FlagSnapshotUpdate update = (FlagSnapshotUpdate)argument;
         SnapshotData data = (SnapshotData)target;
         FlagStore flagStore = (FlagStore)update.store;
         ProgressHolder[] options = new ProgressHolder[]{new ProgressHolder(27, false)};

         try {
            ProtoStorage storage = (ProtoStorage)flagStore.storage.get();
            Uri uri = (Uri)update.uri;
            WriteOperation operation = new WriteOperation(data);
            operation.options = options;
            Void ignored = (Void)storage.write(uri, operation);
         } catch (IOException | RuntimeException e) {
            CommonUtils.log(Level.WARNING, flagStore.logger(), e, "Failed to update snapshot for %s flags may be stale.", (String)update.name);
         }

         return null;
      }
   }
}
