/*
 * Public class with no fields, constructors or methods of its own.
 */
package ru.renrador.myalarm;

public class DataBindingTriggerClass {
}
