package com.torvenor;

/**
 * Ids of the data binding variables, in the form the data binding compiler generates: 0 for all,
 * then the variable names of the app's layouts in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int isSearch = 1;

  public static final int isSelected = 2;

  public static final int userName = 3;

  public static final int viewModel = 4;
}
