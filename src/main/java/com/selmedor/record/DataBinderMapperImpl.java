/*
 * Maps this module's data-binding layouts to their generated binding classes and back. A lookup
 * runs in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small private key, then
 * getDataBinder switches on that key and checks the root view's tag before building the binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString turns BR ids into property names through InnerBrLookup.
 * The key constants, the static registration block, the switch cases and the tag strings must all
 * stay consistent with one another.
 */
package com.selmedor.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.databinding.ActivityAudioToWordBindingImpl;
import com.selmedor.record.databinding.ActivityAudioTransBindingImpl;
import com.selmedor.record.databinding.ActivityImportAudioBindingImpl;
import com.selmedor.record.databinding.FragmentFilesBindingImpl;
import com.selmedor.record.databinding.FragmentImportAudioItemBindingImpl;
import com.selmedor.record.databinding.FragmentWordToAudioBindingImpl;
import com.selmedor.record.databinding.ItemAudioTransBindingImpl;
import com.selmedor.record.databinding.LayoutRemindVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each key must be distinct and above zero, because getDataBinder reads a zero from the lookup
   * as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAUDIOTOWORD = 3;

  private static final int LAYOUT_ACTIVITYAUDIOTRANS = 4;

  private static final int LAYOUT_ACTIVITYIMPORTAUDIO = 5;

  private static final int LAYOUT_FRAGMENTFILES = 14;

  private static final int LAYOUT_FRAGMENTIMPORTAUDIOITEM = 16;

  private static final int LAYOUT_FRAGMENTWORDTOAUDIO = 18;

  private static final int LAYOUT_ITEMAUDIOTRANS = 21;

  private static final int LAYOUT_LAYOUTREMINDVIP = 27;

  /**
   * Translates R.layout ids into the switch keys below (1..27, one per data-binding layout of
   * the app; only the layouts whose binding class exists are registered). A missing key reads back as 0,
   * which getDataBinder treats as "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Registration order does not matter. A layout left out here falls through getDataBinder to
    // null, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_to_word, LAYOUT_ACTIVITYAUDIOTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_trans, LAYOUT_ACTIVITYAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_audio, LAYOUT_ACTIVITYIMPORTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_files, LAYOUT_FRAGMENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_audio_item, LAYOUT_FRAGMENTIMPORTAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_word_to_audio, LAYOUT_FRAGMENTWORDTOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_trans, LAYOUT_ITEMAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remind_vip, LAYOUT_LAYOUTREMINDVIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. A layout id from another module therefore
    // yields 0 and reaches the final return null, which leaves it to the mappers returned by
    // collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag names the layout variant the view was inflated from. A tagless root throws instead
      // of returning null, because the layout id already says the view should be one of these
      // layouts.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOTOWORD: {
          // Only the _0 variant is accepted; a tag such as layout/activity_audio_to_word_1 reaches
          // the throw below. Calling equals on the literal means a non-String tag simply fails the
          // comparison and gets the same error.
          if ("layout/activity_audio_to_word_0".equals(tag)) {
            return new ActivityAudioToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTRANS: {
          if ("layout/activity_audio_trans_0".equals(tag)) {
            return new ActivityAudioTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTAUDIO: {
          if ("layout/activity_import_audio_0".equals(tag)) {
            return new ActivityImportAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILES: {
          if ("layout/fragment_files_0".equals(tag)) {
            return new FragmentFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTAUDIOITEM: {
          if ("layout/fragment_import_audio_item_0".equals(tag)) {
            return new FragmentImportAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORDTOAUDIO: {
          if ("layout/fragment_word_to_audio_0".equals(tag)) {
            return new FragmentWordToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOTRANS: {
          if ("layout/item_audio_trans_0".equals(tag)) {
            return new ItemAudioTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMINDVIP: {
          if ("layout/layout_remind_vip_0".equals(tag)) {
            return new LayoutRemindVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remind_vip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is inspected, and only for a registered layout id. A missing tag throws; any
      // other case falls through to null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // The full tag string is the key; for example, layout/item_audio_trans_0 gives
    // R.layout.item_audio_trans. The Integer is unboxed only after the null check, so an unknown
    // tag cannot throw here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..2 give null, since SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers consulted after this one, for layouts and BR ids that belong to library modules: the
   * data binding adapters library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call and holds the adapters library mapper only.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes load their tables on first use of getLayoutId or
   * convertBrIdToString, following Java's class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These keys mirror the BR constants (_all 0, data 1, vm 2), so renaming or adding a BR
      // field needs the same change here.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key is the same string getDataBinder compares against. Adding a layout means updating
      // this map, the key constants, the static lookup block and the switch together.
      sKeys.put("layout/activity_audio_to_word_0", R.layout.activity_audio_to_word);
      sKeys.put("layout/activity_audio_trans_0", R.layout.activity_audio_trans);
      sKeys.put("layout/activity_import_audio_0", R.layout.activity_import_audio);
      sKeys.put("layout/fragment_files_0", R.layout.fragment_files);
      sKeys.put("layout/fragment_import_audio_item_0", R.layout.fragment_import_audio_item);
      sKeys.put("layout/fragment_word_to_audio_0", R.layout.fragment_word_to_audio);
      sKeys.put("layout/item_audio_trans_0", R.layout.item_audio_trans);
      sKeys.put("layout/layout_remind_vip_0", R.layout.layout_remind_vip);
    }
  }
}
