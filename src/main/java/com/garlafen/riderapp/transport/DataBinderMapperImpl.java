/*
 * Maps four fragment layouts, and the tags on their root views, to generated data-binding classes.
 * A layout resource id is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag must then match that layout's expected tag string before the matching
 * BindingImpl is built. getLayoutId works the other way, from a tag string to a layout resource
 * id, and convertBrIdToString turns the ids declared in BR back into their names. Layouts not
 * handled here yield null or 0.
 */
package com.garlafen.riderapp.transport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlafen.riderapp.transport.databinding.FragmentCompleteLoadingBindingImpl;
import com.garlafen.riderapp.transport.databinding.FragmentConsignmentDetailBindingImpl;
import com.garlafen.riderapp.transport.databinding.FragmentLoadUnloadBindingImpl;
import com.garlafen.riderapp.transport.databinding.FragmentStartLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCOMPLETELOADING = 1;

  private static final int LAYOUT_FRAGMENTCONSIGNMENTDETAIL = 2;

  private static final int LAYOUT_FRAGMENTLOADUNLOAD = 3;

  private static final int LAYOUT_FRAGMENTSTARTLOADING = 4;

  /**
   * Values start at 1 because SparseIntArray.get returns 0 for a key it lacks, so the > 0 checks
   * below treat 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_loading, LAYOUT_FRAGMENTCOMPLETELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consignment_detail, LAYOUT_FRAGMENTCONSIGNMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_load_unload, LAYOUT_FRAGMENTLOADUNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_loading, LAYOUT_FRAGMENTSTARTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_load_unload gives 3, while any other layout id gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged root view is rejected with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMPLETELOADING: {
          // Each layout accepts only its _0 tag; a tag from any other layout or variant throws
          // IllegalArgumentException naming the tag received.
          if ("layout/fragment_complete_loading_0".equals(tag)) {
            return new FragmentCompleteLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSIGNMENTDETAIL: {
          if ("layout/fragment_consignment_detail_0".equals(tag)) {
            return new FragmentConsignmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consignment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADUNLOAD: {
          if ("layout/fragment_load_unload_0".equals(tag)) {
            return new FragmentLoadUnloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_load_unload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTLOADING: {
          if ("layout/fragment_start_loading_0".equals(tag)) {
            return new FragmentStartLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case above either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and throws if a known layout's
   * first view is untagged; otherwise it returns null on every path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags give 0. For example, "layout/fragment_start_loading_0" gives
    // R.layout.fragment_start_loading and "layout/other_0" gives 0; the Integer is unboxed only
    // after the null check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 4, so callers can receive null; for
    // example, 3 gives "transactionData".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order is base adapters first, then com.garlafen.payment; both are consulted for layouts this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garlafen.payment.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled only when convertBrIdToString first touches it;
   * a BR id with no entry here converts to null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "item");
      sKeys.put(3, "transactionData");
      sKeys.put(4, "transactionInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks; a layout added to
     * INTERNAL_LAYOUT_ID_LOOKUP without a tag here gets 0 from getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_complete_loading_0", R.layout.fragment_complete_loading);
      sKeys.put("layout/fragment_consignment_detail_0", R.layout.fragment_consignment_detail);
      sKeys.put("layout/fragment_load_unload_0", R.layout.fragment_load_unload);
      sKeys.put("layout/fragment_start_loading_0", R.layout.fragment_start_loading);
    }
  }
}
