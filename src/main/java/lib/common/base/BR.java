package lib.common.base;

/**
 * Binding variable ids, as AppDataBinderMapper's InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int hasData = 2;

  public static final int bean = 3;
}
