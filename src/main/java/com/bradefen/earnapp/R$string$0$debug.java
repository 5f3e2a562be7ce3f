/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.bradefen.earnapp;

public class R$string$0$debug {
}
