/*
 * Declares an empty class with no fields or methods.
 */
package com.daltanor.audiocompanion.model;

public class ProductType {
}
