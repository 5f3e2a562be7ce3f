/*
 * Declares an empty public class in the earnapp package, with no members.
 */
package com.bradefen.earnapp;

public class PointsFragment$Tier$0$debug {
}
