/*
 * Joins the reader and writer contracts into one type for the link provider.
 */
package com.daltanor.device.manager.layla.link

interface LaylaLinkReadWriteHandler: LaylaLinkReader, LaylaLinkWriter{

}
