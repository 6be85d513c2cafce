/*
 * Turns a layout resource id and its inflated root view into the binding object for one of three
 * popup layouts. getDataBinder maps the layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant. It then checks that the root's tag names that same layout and builds the matching
 * binding class. getLayoutId maps the other way, from tag to layout id, and convertBrIdToString
 * turns variable ids into names. All three tables are filled once in the static block and only
 * read afterwards.
 */
package app.main.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.ui.databinding.ItemMarketBinding;
import app.main.ui.databinding.ItemPopupSelectBinding;
import app.main.ui.databinding.PopupSelectBinding;

import java.util.HashMap;

/**
 * Maps the popup layouts to their binding classes, as AppDataBinderMapper does for the app's
 * screens. Root tags have the form "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout not handled here.
   */
  private static final int LAYOUT_ITEMMARKET = 1;

  private static final int LAYOUT_ITEMPOPUPSELECT = 2;

  private static final int LAYOUT_POPUPSELECT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  private static final HashMap<String, Integer> TAG_LOOKUP = new HashMap<String, Integer>(3);

  private static final SparseArray<String> BR_LOOKUP = new SparseArray<String>(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market, LAYOUT_ITEMMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_select, LAYOUT_ITEMPOPUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_select, LAYOUT_POPUPSELECT);
    TAG_LOOKUP.put("layout/item_market_0", R.layout.item_market);
    TAG_LOOKUP.put("layout/item_popup_select_0", R.layout.item_popup_select);
    TAG_LOOKUP.put("layout/popup_select_0", R.layout.popup_select);
    BR_LOOKUP.put(0, "_all");
    BR_LOOKUP.put(1, "item");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // For a layout id not in the table, get returns 0, the check below fails and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tag and layout must agree: R.layout.item_market with a root tagged "layout/item_market_0"
      // gives ItemMarketBinding. The same id with "layout/popup_select_0" throws
      // IllegalArgumentException, and an untagged root throws RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMMARKET: {
          if ("layout/item_market_0".equals(tag)) {
            return new ItemMarketBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPSELECT: {
          if ("layout/item_popup_select_0".equals(tag)) {
            return new ItemPopupSelectBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_select is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSELECT: {
          if ("layout/popup_select_0".equals(tag)) {
            return new PopupSelectBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_select is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Layouts with several root views are not mapped here, so every call returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or one missing from TAG_LOOKUP gives 0; for example "layout/item_market_1" gives
    // 0.
    Integer tmpVal = tag == null ? null : TAG_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null.
    return BR_LOOKUP.get(localId);
  }
}
