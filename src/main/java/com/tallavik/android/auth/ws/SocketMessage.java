package com.tallavik.android.auth.ws;

/** A message sent over the pub/sub socket; each kind writes its own JSON payload. */
public abstract class SocketMessage
{
	public abstract String getSocketPayload();
}
