/*
 * Turns layout resource ids from this module into data-binding objects, and turns root-view tags
 * back into layout ids. A request for a binding goes from the R.layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 16. A switch then checks that the root
 * view's tag is exactly "layout/<name>_0" before it builds the matching *BindingImpl. getLayoutId
 * does the reverse with InnerLayoutIdLookup, convertBrIdToString knows only id 0, and
 * collectDependencies adds the base adapters mapper. All tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.dalravan.tt.operation.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.databinding.ActivityAmentstaticsBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityAmentstaticsOneBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityAmtrankBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerdisBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerinfoBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomernewmainBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomersendBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerupdateBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityMarketingcodeBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityPerchangeBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityPerchangeQueryBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityPersonnelmngBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityStudentinfoBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityStudentmngBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ActivityUpdatepwdBindingImpl;
import com.dalravan.tt.operation.activity.databinding.ItemCustomersendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 16 with no gaps, and 0 is kept free on purpose:
   * SparseIntArray.get returns 0 for a missing key, so the "> 0" test in getDataBinder is what
   * marks a layout as unknown. To add a layout you need four things: a new constant, a put in the
   * static block below, a switch case, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAMENTSTATICS = 1;

  private static final int LAYOUT_ACTIVITYAMENTSTATICSONE = 2;

  private static final int LAYOUT_ACTIVITYAMTRANK = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERDIS = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERINFO = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMERNEWMAIN = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMERSEND = 7;

  private static final int LAYOUT_ACTIVITYCUSTOMERUPDATE = 8;

  private static final int LAYOUT_ACTIVITYMARKETINGCODE = 9;

  private static final int LAYOUT_ACTIVITYPERCHANGE = 10;

  private static final int LAYOUT_ACTIVITYPERCHANGEQUERY = 11;

  private static final int LAYOUT_ACTIVITYPERSONNELMNG = 12;

  private static final int LAYOUT_ACTIVITYSTUDENTINFO = 13;

  private static final int LAYOUT_ACTIVITYSTUDENTMNG = 14;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 15;

  private static final int LAYOUT_ITEMCUSTOMERSEND = 16;

  /**
   * The capacity of 16 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are R.layout resource ids and values are the local constants above, one constant per
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amentstatics, LAYOUT_ACTIVITYAMENTSTATICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amentstatics_one, LAYOUT_ACTIVITYAMENTSTATICSONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amtrank, LAYOUT_ACTIVITYAMTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customerdis, LAYOUT_ACTIVITYCUSTOMERDIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customerinfo, LAYOUT_ACTIVITYCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customernewmain, LAYOUT_ACTIVITYCUSTOMERNEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customersend, LAYOUT_ACTIVITYCUSTOMERSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customerupdate, LAYOUT_ACTIVITYCUSTOMERUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketingcode, LAYOUT_ACTIVITYMARKETINGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perchange, LAYOUT_ACTIVITYPERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perchange_query, LAYOUT_ACTIVITYPERCHANGEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personnelmng, LAYOUT_ACTIVITYPERSONNELMNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studentinfo, LAYOUT_ACTIVITYSTUDENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studentmng, LAYOUT_ACTIVITYSTUDENTMNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updatepwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customersend, LAYOUT_ITEMCUSTOMERSEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_amtrank looks up to 3, so the case for LAYOUT_ACTIVITYAMTRANK
    // runs. Any id not put in the static block looks up to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout this mapper does not know skips everything and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs a tag on its root view, and the tag is checked before the switch.
      // A known layout whose view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAMENTSTATICS: {
          // The comparison is an exact string match. Only this one tag is accepted, and any other
          // value falls through to the throw below.
          if("layout/activity_amentstatics_0".equals(tag)) {
            return new ActivityAmentstaticsBindingImpl(component, view);
          }
          // A wrong tag on a known layout fails loudly rather than returning null. The same
          // pattern repeats in each case below.
          throw new IllegalArgumentException("The tag for activity_amentstatics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMENTSTATICSONE: {
          if("layout/activity_amentstatics_one_0".equals(tag)) {
            return new ActivityAmentstaticsOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_amentstatics_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMTRANK: {
          if("layout/activity_amtrank_0".equals(tag)) {
            return new ActivityAmtrankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_amtrank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERDIS: {
          if("layout/activity_customerdis_0".equals(tag)) {
            return new ActivityCustomerdisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customerdis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERINFO: {
          if("layout/activity_customerinfo_0".equals(tag)) {
            return new ActivityCustomerinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customerinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERNEWMAIN: {
          if("layout/activity_customernewmain_0".equals(tag)) {
            return new ActivityCustomernewmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customernewmain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSEND: {
          if("layout/activity_customersend_0".equals(tag)) {
            return new ActivityCustomersendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customersend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERUPDATE: {
          if("layout/activity_customerupdate_0".equals(tag)) {
            return new ActivityCustomerupdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customerupdate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETINGCODE: {
          if("layout/activity_marketingcode_0".equals(tag)) {
            return new ActivityMarketingcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_marketingcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERCHANGE: {
          if("layout/activity_perchange_0".equals(tag)) {
            return new ActivityPerchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERCHANGEQUERY: {
          if("layout/activity_perchange_query_0".equals(tag)) {
            return new ActivityPerchangeQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perchange_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONNELMNG: {
          if("layout/activity_personnelmng_0".equals(tag)) {
            return new ActivityPersonnelmngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personnelmng is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTINFO: {
          if("layout/activity_studentinfo_0".equals(tag)) {
            return new ActivityStudentinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studentinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTMNG: {
          if("layout/activity_studentmng_0".equals(tag)) {
            return new ActivityStudentmngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studentmng is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if("layout/activity_updatepwd_0".equals(tag)) {
            return new ActivityUpdatepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updatepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERSEND: {
          if("layout/item_customersend_0".equals(tag)) {
            return new ItemCustomersendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customersend is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because each of the 16 cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view has a tag still reaches return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching the table.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the HashMap. The ternary turns that into 0; without it,
    // unboxing the null Integer would throw NullPointerException. For example,
    // "layout/item_customersend_0" returns R.layout.item_customersend.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so every other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has room for exactly one entry, the androidx base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class so the table is filled only when sKeys is first used, through
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR id 0 is the only name this mapper can report.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key must be the same string that its switch
   * case compares against. The class is initialized on the first call to getLayoutId that gets
   * past the null check.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_amentstatics_0", R.layout.activity_amentstatics);
      sKeys.put("layout/activity_amentstatics_one_0", R.layout.activity_amentstatics_one);
      sKeys.put("layout/activity_amtrank_0", R.layout.activity_amtrank);
      sKeys.put("layout/activity_customerdis_0", R.layout.activity_customerdis);
      sKeys.put("layout/activity_customerinfo_0", R.layout.activity_customerinfo);
      sKeys.put("layout/activity_customernewmain_0", R.layout.activity_customernewmain);
      sKeys.put("layout/activity_customersend_0", R.layout.activity_customersend);
      sKeys.put("layout/activity_customerupdate_0", R.layout.activity_customerupdate);
      sKeys.put("layout/activity_marketingcode_0", R.layout.activity_marketingcode);
      sKeys.put("layout/activity_perchange_0", R.layout.activity_perchange);
      sKeys.put("layout/activity_perchange_query_0", R.layout.activity_perchange_query);
      sKeys.put("layout/activity_personnelmng_0", R.layout.activity_personnelmng);
      sKeys.put("layout/activity_studentinfo_0", R.layout.activity_studentinfo);
      sKeys.put("layout/activity_studentmng_0", R.layout.activity_studentmng);
      sKeys.put("layout/activity_updatepwd_0", R.layout.activity_updatepwd);
      sKeys.put("layout/item_customersend_0", R.layout.item_customersend);
    }
  }
}
