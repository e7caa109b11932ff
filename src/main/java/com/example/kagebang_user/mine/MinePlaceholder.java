/*
 * Declares an empty class with no fields or methods.
 */
package com.example.kagebang_user.mine;

public class MinePlaceholder {
}
