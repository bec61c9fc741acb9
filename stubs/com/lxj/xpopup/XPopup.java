// Stand-in for XPopup (com.lxj.xpopup), the popup library: the attach-list popup the app opens
// next to a view, written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Entry point: new XPopup.Builder(context).atView(view).asAttachList(...).show(). */
public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup is attached to. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** A list of rows (text, and the icon of the same index when given) next to the view. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return new AttachListPopupView(context, atView, data, iconIds, selectListener);
        }
    }
}
