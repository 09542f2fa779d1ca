package com.daltanor.device.manager.impl.common.dfu

import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toBase64Bytes

// Requests a new random code response, using the stored code when present, otherwise the provider's own code.
internal suspend fun BESDfuProviderImpl.responseEither(storedRandomCodeBase64String: String?): Either<ByteArray, Exception> {
	// Both null and empty count as no stored code, so the provider's own randomCode is sent
	// instead.
	return if (storedRandomCodeBase64String.isNullOrEmpty()) {
		razerBleManager.getNewRandomCodeResponse(randomCode)
	} else {
		// The stored code is Base64 text and is decoded to raw bytes before the request.
		razerBleManager.getNewRandomCodeResponse(storedRandomCodeBase64String.toBase64Bytes())
	}
}
