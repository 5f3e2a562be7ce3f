/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.bradefen.earnapp;

public class HomeFragment$ViewHolder$0$debug {
}
