/*
 * An empty public class with no fields and no methods.
 */
package com.dalravan.tt.operation.activity;

public class DataBindingTriggerClass {
}
