/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.bradefen.earnapp;

public class R$attr$0$debug {
}
