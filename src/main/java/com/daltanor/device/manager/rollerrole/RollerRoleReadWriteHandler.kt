/*
 * Joins the reader and writer contracts into one roller role handler type.
 */
package com.daltanor.device.manager.rollerrole

interface RollerRoleReadWriteHandler: RollerRoleReader, RollerRoleWriter
