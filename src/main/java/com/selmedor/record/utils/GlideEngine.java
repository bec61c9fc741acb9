/*
 * Answers PictureSelector's image requests with Glide: each method loads the given url into the
 * given view, with the request tied to the given context. A single instance serves every caller.
 */
package com.selmedor.record.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector's image engine: its gallery, preview and folder pictures are loaded with Glide. */
public class GlideEngine implements ImageEngine {
    /**
     * The engine keeps no state, so createGlideEngine returns this one eagerly built instance
     * every time.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();
    public static GlideEngine createGlideEngine() { return INSTANCE; }

    @Override public void loadImage(@NonNull Context c, @NonNull String url, @NonNull ImageView v) {
        Glide.with(c).load(url).into(v);
    }
    /**
     * The image goes into v the same way as in the three-argument overload.
     */
    @Override public void loadImage(@NonNull Context c, @NonNull String url, @NonNull ImageView v,
                                    SubsamplingScaleImageView longImageView, OnImageCompleteCallback cb) {
        Glide.with(c).load(url).into(v);
    }
    @Override public void loadFolderImage(@NonNull Context c, @NonNull String url, @NonNull ImageView v) {
        // asBitmap decodes a still bitmap, so an animated image used as a folder cover shows as a
        // still picture.
        Glide.with(c).asBitmap().load(url).into(v);
    }
    @Override public void loadGridImage(@NonNull Context c, @NonNull String url, @NonNull ImageView v) {
        Glide.with(c).load(url).into(v);
    }
}
