/*
 * Plugs the P4 reader and writer, both built from the same V4ProtocolUtils, into the shared
 * roller-role read/write handler.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4RollerRoleReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    reader: RollerRoleReader = P4RollerRoleReaderImpl(v4ProtocolUtils),
    writer: RollerRoleWriter = P4RollerRoleWriterImpl(v4ProtocolUtils)
) : RollerRoleReadWriteHandlerImpl(
    reader, writer
)
