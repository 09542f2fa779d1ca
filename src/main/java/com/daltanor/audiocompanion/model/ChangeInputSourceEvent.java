/*
 * Declares a class with no fields or methods, so an instance carries no data and only its type
 * tells receivers what happened.
 */
package com.daltanor.audiocompanion.model;

public class ChangeInputSourceEvent {
}
