/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.bradefen.earnapp;

public class R$style$0$debug {
}
