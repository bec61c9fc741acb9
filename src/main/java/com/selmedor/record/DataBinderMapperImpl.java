package com.selmedor.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.databinding.ActivityAudioEditBindingImpl;
import com.selmedor.record.databinding.ActivityAudioEditDealBindingImpl;
import com.selmedor.record.databinding.ActivityAudioToWordBindingImpl;
import com.selmedor.record.databinding.ActivityAudioTransBindingImpl;
import com.selmedor.record.databinding.ActivityImportAudioBindingImpl;
import com.selmedor.record.databinding.ActivityMainBindingImpl;
import com.selmedor.record.databinding.ActivityPictureToAudioBindingImpl;
import com.selmedor.record.databinding.ActivityRecordBindingImpl;
import com.selmedor.record.databinding.ActivityRecordToWordBindingImpl;
import com.selmedor.record.databinding.ActivityUriToWordBindingImpl;
import com.selmedor.record.databinding.ActivityWebviewBindingImpl;
import com.selmedor.record.databinding.ActivityWordToAudioBindingImpl;
import com.selmedor.record.databinding.FragmentAudioEditBindingImpl;
import com.selmedor.record.databinding.FragmentFilesBindingImpl;
import com.selmedor.record.databinding.FragmentHomeBindingImpl;
import com.selmedor.record.databinding.FragmentImportAudioItemBindingImpl;
import com.selmedor.record.databinding.FragmentToolsBindingImpl;
import com.selmedor.record.databinding.FragmentWordToAudioBindingImpl;
import com.selmedor.record.databinding.ItemAudioEditBindingImpl;
import com.selmedor.record.databinding.ItemAudioItemBindingImpl;
import com.selmedor.record.databinding.ItemAudioTransBindingImpl;
import com.selmedor.record.databinding.ItemFilesBindingImpl;
import com.selmedor.record.databinding.ItemHomeBindingImpl;
import com.selmedor.record.databinding.ItemHomeFilesBindingImpl;
import com.selmedor.record.databinding.ItemHostItemBindingImpl;
import com.selmedor.record.databinding.LayoutFileShareDialogBindingImpl;
import com.selmedor.record.databinding.LayoutRemindVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to generated binding classes, and defers to the mappers
 * returned by collectDependencies for layouts it does not own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUDIOEDIT = 1;

  private static final int LAYOUT_ACTIVITYAUDIOEDITDEAL = 2;

  private static final int LAYOUT_ACTIVITYAUDIOTOWORD = 3;

  private static final int LAYOUT_ACTIVITYAUDIOTRANS = 4;

  private static final int LAYOUT_ACTIVITYIMPORTAUDIO = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPICTURETOAUDIO = 7;

  private static final int LAYOUT_ACTIVITYRECORD = 8;

  private static final int LAYOUT_ACTIVITYRECORDTOWORD = 9;

  private static final int LAYOUT_ACTIVITYURITOWORD = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_ACTIVITYWORDTOAUDIO = 12;

  private static final int LAYOUT_FRAGMENTAUDIOEDIT = 13;

  private static final int LAYOUT_FRAGMENTFILES = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTIMPORTAUDIOITEM = 16;

  private static final int LAYOUT_FRAGMENTTOOLS = 17;

  private static final int LAYOUT_FRAGMENTWORDTOAUDIO = 18;

  private static final int LAYOUT_ITEMAUDIOEDIT = 19;

  private static final int LAYOUT_ITEMAUDIOITEM = 20;

  private static final int LAYOUT_ITEMAUDIOTRANS = 21;

  private static final int LAYOUT_ITEMFILES = 22;

  private static final int LAYOUT_ITEMHOME = 23;

  private static final int LAYOUT_ITEMHOMEFILES = 24;

  private static final int LAYOUT_ITEMHOSTITEM = 25;

  private static final int LAYOUT_LAYOUTFILESHAREDIALOG = 26;

  private static final int LAYOUT_LAYOUTREMINDVIP = 27;

  /**
   * Translates R.layout ids into the dense 1..27 switch keys below. A missing key reads back as 0,
   * which getDataBinder treats as "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Every layout constant must be registered here and also in InnerLayoutIdLookup. If one is
    // left out, its layout falls through to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_edit, LAYOUT_ACTIVITYAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_edit_deal, LAYOUT_ACTIVITYAUDIOEDITDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_to_word, LAYOUT_ACTIVITYAUDIOTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_trans, LAYOUT_ACTIVITYAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_audio, LAYOUT_ACTIVITYIMPORTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_to_audio, LAYOUT_ACTIVITYPICTURETOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_to_word, LAYOUT_ACTIVITYRECORDTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uri_to_word, LAYOUT_ACTIVITYURITOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_to_audio, LAYOUT_ACTIVITYWORDTOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_edit, LAYOUT_FRAGMENTAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_files, LAYOUT_FRAGMENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_audio_item, LAYOUT_FRAGMENTIMPORTAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_word_to_audio, LAYOUT_FRAGMENTWORDTOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_edit, LAYOUT_ITEMAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_item, LAYOUT_ITEMAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_trans, LAYOUT_ITEMAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files, LAYOUT_ITEMFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_files, LAYOUT_ITEMHOMEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_host_item, LAYOUT_ITEMHOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_file_share_dialog, LAYOUT_LAYOUTFILESHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remind_vip, LAYOUT_LAYOUTREMINDVIP);
  }

  /**
   * Builds the binding for a single root view. The root's tag must carry the "layout/<name>_0"
   * form written for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown ids. The check on the next line relies on every
    // local constant being 1 or greater.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules skip this block and get null, so the dependency mappers can try
    // them instead.
    if (localizedLayoutId > 0) {
      // The tag identifies the inflated layout variant. Without a tag the view cannot be matched,
      // so this fails fast instead of returning a wrong binding.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact "_0" tag. Any other tag on a known layout throws, so a
      // stale or mismatched tag shows up as an error instead of silently returning null.
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOEDIT: {
          // Calling equals on the literal means a non-String tag just fails the match instead of
          // throwing ClassCastException.
          if ("layout/activity_audio_edit_0".equals(tag)) {
            return new ActivityAudioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOEDITDEAL: {
          if ("layout/activity_audio_edit_deal_0".equals(tag)) {
            return new ActivityAudioEditDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_edit_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTOWORD: {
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
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURETOAUDIO: {
          if ("layout/activity_picture_to_audio_0".equals(tag)) {
            return new ActivityPictureToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDTOWORD: {
          if ("layout/activity_record_to_word_0".equals(tag)) {
            return new ActivityRecordToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURITOWORD: {
          if ("layout/activity_uri_to_word_0".equals(tag)) {
            return new ActivityUriToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uri_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDTOAUDIO: {
          if ("layout/activity_word_to_audio_0".equals(tag)) {
            return new ActivityWordToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOEDIT: {
          if ("layout/fragment_audio_edit_0".equals(tag)) {
            return new FragmentAudioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILES: {
          if ("layout/fragment_files_0".equals(tag)) {
            return new FragmentFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTAUDIOITEM: {
          if ("layout/fragment_import_audio_item_0".equals(tag)) {
            return new FragmentImportAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORDTOAUDIO: {
          if ("layout/fragment_word_to_audio_0".equals(tag)) {
            return new FragmentWordToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOEDIT: {
          if ("layout/item_audio_edit_0".equals(tag)) {
            return new ItemAudioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOITEM: {
          if ("layout/item_audio_item_0".equals(tag)) {
            return new ItemAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOTRANS: {
          if ("layout/item_audio_trans_0".equals(tag)) {
            return new ItemAudioTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILES: {
          if ("layout/item_files_0".equals(tag)) {
            return new ItemFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFILES: {
          if ("layout/item_home_files_0".equals(tag)) {
            return new ItemHomeFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOSTITEM: {
          if ("layout/item_host_item_0".equals(tag)) {
            return new ItemHostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_host_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILESHAREDIALOG: {
          if ("layout/layout_file_share_dialog_0".equals(tag)) {
            return new LayoutFileShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_file_share_dialog is invalid. Received: " + tag);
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

  /**
   * Variant for layouts whose root is split across several views, such as a merge root. The tag is
   * read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no tag to read, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of this module's layouts has a multi-root binding. A known layout with a tagged first
    // view therefore still returns null, and only a missing tag throws.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Null and unknown tags both map to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // This unboxes only after the null check. Unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a BR field id. Ids outside 0..2 return null, since SparseArray.get returns
   * null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers consulted after this one, for layouts and BR ids that belong to library modules. The
   * initial capacity of 3 matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.yanjingtp.utils.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must stay in step with BR: 0 "_all", 1 "data", 2 "vm".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Keys are the same "layout/<name>_0" tags that getDataBinder checks. Renaming a layout means
   * changing both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_audio_edit_0", R.layout.activity_audio_edit);
      sKeys.put("layout/activity_audio_edit_deal_0", R.layout.activity_audio_edit_deal);
      sKeys.put("layout/activity_audio_to_word_0", R.layout.activity_audio_to_word);
      sKeys.put("layout/activity_audio_trans_0", R.layout.activity_audio_trans);
      sKeys.put("layout/activity_import_audio_0", R.layout.activity_import_audio);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_picture_to_audio_0", R.layout.activity_picture_to_audio);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_record_to_word_0", R.layout.activity_record_to_word);
      sKeys.put("layout/activity_uri_to_word_0", R.layout.activity_uri_to_word);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_word_to_audio_0", R.layout.activity_word_to_audio);
      sKeys.put("layout/fragment_audio_edit_0", R.layout.fragment_audio_edit);
      sKeys.put("layout/fragment_files_0", R.layout.fragment_files);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_import_audio_item_0", R.layout.fragment_import_audio_item);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/fragment_word_to_audio_0", R.layout.fragment_word_to_audio);
      sKeys.put("layout/item_audio_edit_0", R.layout.item_audio_edit);
      sKeys.put("layout/item_audio_item_0", R.layout.item_audio_item);
      sKeys.put("layout/item_audio_trans_0", R.layout.item_audio_trans);
      sKeys.put("layout/item_files_0", R.layout.item_files);
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/item_home_files_0", R.layout.item_home_files);
      sKeys.put("layout/item_host_item_0", R.layout.item_host_item);
      sKeys.put("layout/layout_file_share_dialog_0", R.layout.layout_file_share_dialog);
      sKeys.put("layout/layout_remind_vip_0", R.layout.layout_remind_vip);
    }
  }
}
