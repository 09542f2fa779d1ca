/*
 * Lists eight logging behavior categories; the enum has no fields or methods.
 */
package unnamed;

public enum LoggingBehavior {
  REQUESTS,

  INCLUDE_ACCESS_TOKENS,

  INCLUDE_RAW_RESPONSES,

  CACHE,

  APP_EVENTS,

  DEVELOPER_ERRORS,

  GRAPH_API_DEBUG_WARNING,

  GRAPH_API_DEBUG_INFO
}
