package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.data.mapper.MultiVersionMapper
import io.github.g00fy2.versioncompare.Version

/**
 * Reads the versions that the .bin file of an AudioWise firmware package lists, four bytes per
 * version in the same form as the headset reports its own.
 */
class AudioWiseVersionMapper : OneWayMapper<ByteArray, List<Version>> by MultiVersionMapper()
