package com.tallavik.android.core.cop;

/**
 * The answer to a two-factor request; the request reads the methods, transactions and errors from
 * its raw XML.
 */
public class TFAAvailableMethodsResponse extends CopResponse {
}
