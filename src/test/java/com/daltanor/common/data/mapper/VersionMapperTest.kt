package com.daltanor.common.data.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class VersionMapperTest {

    @Test
    fun `firmware version bytes read as unsigned, four to a version`() {
        val versions = MultiVersionMapper().mapFromEntity(byteArrayOf(1, 10, 15, 0, 2, 0, 0xFF.toByte(), 3))
        assertEquals(listOf("1.10.15.0", "2.0.255.3"), versions.map { it.originalString })
        assertThrows(Exception::class.java) { VersionMapper().mapFromEntity(byteArrayOf(1, 2, 3)) }
    }

    @Test
    fun `a MAC address string maps to six bytes, and a malformed one is refused`() {
        val mapper = BTA2dpAddressMapper()
        assertEquals(listOf(0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0x0F).map { it.toByte() }, mapper.mapFromEntity("AA:BB:CC:DD:EE:0F").toList())
        assertThrows(IllegalArgumentException::class.java) { mapper.mapFromEntity("AA:BB:CC") }
        assertThrows(IllegalArgumentException::class.java) { mapper.mapFromEntity("AA:BB:CC:DD:EE:ZZ") }
    }
}
