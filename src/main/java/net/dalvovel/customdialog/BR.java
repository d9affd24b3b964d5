package net.dalvovel.customdialog;

/**
 * Data-binding property ids of this module, dense from 0 in alphabetical order.
 */
public class BR {
  /**
   * Id 0 stands for every property at once.
   */
  public static final int _all = 0;

  /**
   * Must match the names in DataBinderMapperImpl's InnerBrLookup.
   */
  public static final int bean = 1;
}
