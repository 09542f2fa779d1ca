/*
 * Contract for a call that exposes its request, runs it to a response, or cancels it.
 */
package unnamed;

public interface RequestCall {
   OutgoingRequest request();

   ServerResponse execute();

   void cancel();
}
