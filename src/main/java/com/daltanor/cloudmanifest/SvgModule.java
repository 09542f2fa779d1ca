/*
 * Glide module that adds SVG support: streams go through SvgDecoder into SVG, then through
 * SvgDrawableTranscoder into PictureDrawable.
 */
package com.daltanor.cloudmanifest;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import com.caverock.androidsvg.SVG;

public class SvgModule extends AppGlideModule {


    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips scanning AndroidManifest for modules, so this class supplies the
        // configuration.
        return false;
    }


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append places this decoder after any InputStream decoders that are already registered.
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
