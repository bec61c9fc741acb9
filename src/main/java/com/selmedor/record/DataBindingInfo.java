/*
 * Declares an empty public class with no fields or methods.
 */
package com.selmedor.record;

public class DataBindingInfo {
}
