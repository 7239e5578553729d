/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package com.drabevik.tongxue.ui.appoint;

public class ToHomeEvent {
}
