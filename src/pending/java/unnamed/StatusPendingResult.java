/*
 * Pending result tied to an API client, whose failure result is the given Status itself.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
	@Override
	public final ApiResult createFailedResult(final Status status) {
		// Returns the Status unchanged, so callers receive it as the failed result.
		return status;
	}

	public StatusPendingResult(final ApiClient client) {
		super(client);
	}
}
