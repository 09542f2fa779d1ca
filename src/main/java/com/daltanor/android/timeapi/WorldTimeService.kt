package com.daltanor.android.timeapi

import com.daltanor.android.timeapi.data.UnixTimeStampEntity
import unnamed.Call
import unnamed.Label

interface WorldTimeService {
  /**
   * Requests the UTC time with format=seconds, so the value is in seconds.
   */
  @Label("time/api/utc?format=seconds")
  fun get() : Call<UnixTimeStampEntity>
}
