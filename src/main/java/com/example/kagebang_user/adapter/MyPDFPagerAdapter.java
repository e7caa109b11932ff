/*
 * Declares MyPDFPagerAdapter as a class with no fields, methods or supertype.
 */
package com.example.kagebang_user.adapter;

public class MyPDFPagerAdapter{}
