/*
 * Declares an empty class; its instances carry nothing beyond their type.
 */
package com.daltanor.audiocompanion.model;

public class OutputSourceChangeEvent {
}
