/*
 * createRequest rejects a null spec, then wraps the spec together with the current producer from
 * RequestSource in a new holder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class RequestFactory {


	public static final int flags;

	static {
		flags = 0;
		Math.abs(new Random().nextInt());
		new HashMap<>();
	}



   public static final MultiTypeHolder createRequest(RequestSpec requestSpec) {
      requestSpec.getClass();
      SelfProducer producer = RequestSource.getProducer();
      return new MultiTypeHolder(producer, false, requestSpec, 27);
   }

}
