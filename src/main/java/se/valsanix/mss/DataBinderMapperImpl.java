/*
 * A DataBinderMapper whose lookups all come back empty: it resolves no layout or tag, and it names
 * only BR id 0. The only working part is collectDependencies(), which passes binding requests on
 * to the base-adapters mapper.
 */
package se.valsanix.mss;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the self-scan module, which has no data-binding layouts: it binds nothing itself and
 * only hands on to the library's base adapters. The app's mapper lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The lookup is empty, so get() returns 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because every lookup yields 0, this branch never runs, and the method returns null for every
    // view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both paths return null; the check only separates empty input from a layout this mapper does
    // not know.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any other tag both map to 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the only dependency, so lookups this mapper cannot answer go to the library's base
    // adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
