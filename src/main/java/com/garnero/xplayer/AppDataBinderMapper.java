/*
 * Maps the app's 15 data-bound layouts to their generated binding classes. A layout resource id is
 * first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The switch then checks the
 * root view's tag against "layout/<name>_0" and builds the matching binding. The class also
 * provides the reverse lookup from tag to layout id, turns binding ids into names, and lists two
 * other mappers as dependencies. Adding a layout means updating the constant, both lookup tables
 * and the switch together.
 */
package com.garnero.xplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.databinding.BareLinearBinding;
import com.garnero.xplayer.databinding.CoordinatorContentBinding;
import com.garnero.xplayer.databinding.EditTextBindingImpl;
import com.garnero.xplayer.databinding.FrameBinding;
import com.garnero.xplayer.databinding.GuillotineBindingImpl;
import com.garnero.xplayer.databinding.HistoryItemBindingImpl;
import com.garnero.xplayer.databinding.ImageRecyclerBinding;
import com.garnero.xplayer.databinding.LinearBinding;
import com.garnero.xplayer.databinding.LoadingBindingImpl;
import com.garnero.xplayer.databinding.LocalMediaItemBindingImpl;
import com.garnero.xplayer.databinding.MainBinding;
import com.garnero.xplayer.databinding.RecyclerPanelBinding;
import com.garnero.xplayer.databinding.RelativeBinding;
import com.garnero.xplayer.databinding.SettingsBinding;
import com.garnero.xplayer.databinding.StreamMediaItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for missing keys, and 0 is
   * what marks a layout id as not handled here.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYHISTORY = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPLAYER = 5;

  private static final int LAYOUT_ACTIVITYSETTING = 6;

  private static final int LAYOUT_ACTIVITYTINYWINDOWEXPLAIN = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  private static final int LAYOUT_FRAGMENTLOCALLIST = 10;

  private static final int LAYOUT_FRAGMENTSTREAMLIST = 11;

  private static final int LAYOUT_GUILLOTINE = 12;

  private static final int LAYOUT_ITEMHISTORYVIDEO = 13;

  private static final int LAYOUT_ITEMLOCALVIDEO = 14;

  private static final int LAYOUT_ITEMSTREAMVIDEO = 15;

  /**
   * Holds exactly the 15 layouts in the static block below, keyed by R.layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tiny_window_explain, LAYOUT_ACTIVITYTINYWINDOWEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_list, LAYOUT_FRAGMENTLOCALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stream_list, LAYOUT_FRAGMENTSTREAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guillotine, LAYOUT_GUILLOTINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_video, LAYOUT_ITEMHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_video, LAYOUT_ITEMLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stream_video, LAYOUT_ITEMSTREAMVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0, which skips the switch, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once a layout is recognised, its root view must carry a tag. A null tag throws
      // RuntimeException, and a tag other than that layout's "_0" form throws
      // IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: R.layout.activity_about maps to 1. A root tag of "layout/activity_about_0" then
        // returns a CoordinatorContentBinding; any other tag throws.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            // Binding class names do not follow the layout names here, so look up each case rather
            // than deriving a class from its layout.
            return new CoordinatorContentBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new EditTextBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new LoadingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new FrameBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTINYWINDOWEXPLAIN: {
          if ("layout/activity_tiny_window_explain_0".equals(tag)) {
            return new LinearBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tiny_window_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new BareLinearBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new RelativeBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALLIST: {
          if ("layout/fragment_local_list_0".equals(tag)) {
            return new RecyclerPanelBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTREAMLIST: {
          if ("layout/fragment_stream_list_0".equals(tag)) {
            return new ImageRecyclerBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stream_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GUILLOTINE: {
          if ("layout/guillotine_0".equals(tag)) {
            return new GuillotineBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guillotine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYVIDEO: {
          if ("layout/item_history_video_0".equals(tag)) {
            return new HistoryItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALVIDEO: {
          if ("layout/item_local_video_0".equals(tag)) {
            return new LocalMediaItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTREAMVIDEO: {
          if ("layout/item_stream_video_0".equals(tag)) {
            return new StreamMediaItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_stream_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root form. A null or empty array returns null. For a known layout, only the first view's
   * tag is checked, and a null tag throws. No case builds a binding here, so the result is null
   * whenever nothing is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above. For example, "layout/guillotine_0" returns
   * R.layout.guillotine; a null or unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.main.ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding ids 0 to 3 mapped to their variable names; id 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "hasData");
      sKeys.put(3, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "_0" tag strings that getDataBinder accepts, each mapped to its R.layout
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_tiny_window_explain_0", R.layout.activity_tiny_window_explain);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_local_list_0", R.layout.fragment_local_list);
      sKeys.put("layout/fragment_stream_list_0", R.layout.fragment_stream_list);
      sKeys.put("layout/guillotine_0", R.layout.guillotine);
      sKeys.put("layout/item_history_video_0", R.layout.item_history_video);
      sKeys.put("layout/item_local_video_0", R.layout.item_local_video);
      sKeys.put("layout/item_stream_video_0", R.layout.item_stream_video);
    }
  }
}
