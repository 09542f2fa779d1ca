/*
 * Receives a ResultReceiver callback and routes it by kind, which is set by the constructor used.
 * Kind 0 unpacks a sign-in result bundle for a SignInController. It hands either a credential
 * response or a CredentialError to runIfActive, together with the controller's cancellation
 * signal. Kind 1 ignores the result and completes a TaskCompletion with null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.concurrent.Executor;

import kotlin.Unit;

public final class ResultCallbackReceiver extends ResultReceiver {
   public final int kind;
   public final Object target;

   public ResultCallbackReceiver(SignInController controller, Handler handler) {
      super(handler);
      this.kind = 0;
      this.target = controller;
   }

   public ResultCallbackReceiver(Handler handler, TaskCompletion completion) {
      super(handler);
      this.kind = 1;
      this.target = completion;
   }

   @Override
   public final void onReceiveResult(int resultCode, Bundle bundle) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            {
               // A null bundle throws NullPointerException here, before any key is read.
               bundle.getClass();
               // This is used only on the FAILURE_RESPONSE branch, where it turns the exception
               // type and message strings into an error object.
               MethodRef exceptionFactory = new MethodRef(2, SignInController.mapper, ExceptionMappings.class, "getCredentialExceptionTypeToException",
                       "getCredentialExceptionTypeToException$credentials_play_services_auth_release(Ljava/lang/String;Ljava/lang/String;)Landroidx/credentials/exceptions/GetCredentialException;",
                       0, 2);
               SignInController controller = (SignInController) target;
               Executor executor = controller.executor();
               ResultCallback callback = controller.callback();
               CancellationSignal signal = controller.cancellationSignal;
               if (!bundle.getBoolean("FAILURE_RESPONSE")) {
                  int requestCode = bundle.getInt("ACTIVITY_REQUEST_CODE");
                  Intent data = (Intent) bundle.getParcelable("RESULT_DATA");
                  int expectedCode = SignInController.requestCode;
                  // A mismatched request code only logs a warning, and neither a task nor the
                  // callback is run.
                  if (requestCode != expectedCode) {
                     Log.w("BeginSignIn",
                             "Returned request code " + expectedCode + " which  does not match what was given " + requestCode);
                  } else {
                     IndexedRunnable fallback = new IndexedRunnable(12, controller);
                     CancellationSignal currentSignal = controller.cancellationSignal;
                     int secondaryCode = SignInController.secondaryRequestCode;
                     // -1 is Activity.RESULT_OK. Any other code becomes a CredentialError with
                     // code 4 whose message includes the result code. A code of 0,
                     // RESULT_CANCELED, is replaced by a user-cancelled error with code 0.
                     if (resultCode != -1) {
                        ObjectBox error = new ObjectBox();
                        error.value = new CredentialError(Strings.surround(resultCode, "activity with result code: ", " indicating not RESULT_OK"), 4);
                        if (resultCode == 0) {
                           error.value = new CredentialError("activity is cancelled by the user.", 0);
                        }
                        SignInController.runIfActive(currentSignal, new IndexedTask(10, fallback, error));
                        Unit unit = Unit.INSTANCE;
                     } else {
                        try {
                           if (false) {
                              throw (CredentialError) null;
                           }
                           // The owner check runs before the intent is parsed, and any exception
                           // it throws is handled by the catch blocks below.
                           Guards.check(controller.owner);
                           CredentialResponse response = controller.toResponse(IntentParser.parse(data));
                           SignInController.runIfActive(controller.cancellationSignal, new IndexedTask(6, controller, response));
                        } catch (ApiError apiError) {
                           // Status 16 maps to code 0, the same as a user cancellation. Statuses
                           // in interruptionCodes map to code 2, and all others keep code 4.
                           ObjectBox error = new ObjectBox();
                           error.value = new CredentialError(apiError.getMessage(), 4);
                           int statusCode = apiError.status.code;
                           if (statusCode == 16) {
                              error.value = new CredentialError(apiError.getMessage(), 0);
                           } else if (SignInController.interruptionCodes.contains(statusCode)) {
                              error.value = new CredentialError(apiError.getMessage(), 2);
                           }
                           SignInController.runIfActive(controller.cancellationSignal, new IndexedTask(7, controller, error));
                        } catch (CredentialError credentialError) {
                           // A CredentialError raised while parsing is forwarded unchanged.
                           SignInController.runIfActive(controller.cancellationSignal, new IndexedTask(8, controller, credentialError));
                        } catch (Throwable e) {
                           // Any other throwable is wrapped as a CredentialError with code 4 that
                           // carries the original message.
                           CredentialError credentialError = new CredentialError(e.getMessage(), 4);
                           SignInController.runIfActive(controller.cancellationSignal, new IndexedTask(9, controller, credentialError));
                        }
                     }
                  }
               } else {
                  // Failure responses skip the request code and result code checks. The executor
                  // and callback read earlier are used only on this branch.
                  Object error = exceptionFactory.invoke(bundle.getString("EXCEPTION_TYPE"), bundle.getString("EXCEPTION_MESSAGE"));
                  SignInController.runIfActive(signal, new CallbackTask(executor, callback, error, 1));
               }
               return;
            }
         // Every kind other than 0 completes the task with null, whatever resultCode and bundle
         // hold.
         default:
            ((TaskCompletion) target).setResult(null);
            return;
      }
   }
}
