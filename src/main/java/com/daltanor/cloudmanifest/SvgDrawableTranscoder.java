/*
 * Renders a decoded SVG into a PictureDrawable, sized from the document, so that Glide can display
 * vector images as drawables.
 */
package com.daltanor.cloudmanifest;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class SvgDrawableTranscoder implements ResourceTranscoder {
    public Resource transcode(Resource toTranscode, Options options)
    {
        // The cast assumes the resource came from SvgDecoder, matching the registration in
        // SvgModule.
        SVG svg = (SVG) toTranscode.get();
        // Sizes from the document (-1 when absent or a percentage), else from the view box.
        RectF viewBox = svg.getDocumentViewBox();
        float w = svg.getDocumentWidth();
        float h = svg.getDocumentHeight();
        Picture picture=null;
        // Both sizes are known and are used rounded up, e.g. 10.2 x 7 renders at 11 x 7.
        if (w > 0 && h > 0) {
            picture = svg.renderToPicture((int)Math.ceil(w), (int)Math.ceil(h));
        } else if(w > 0 && viewBox != null){
            // Only the width is known, so the height keeps the view box aspect ratio: width 100
            // with a 200 x 50 view box gives height 25.
            float height = (viewBox.height() * w)/viewBox.width() ;
            picture = svg.renderToPicture((int)Math.ceil(w), (int)Math.ceil(height));
        } else if(h > 0 && viewBox != null){
            // Only the height is known, so the width is scaled the same way from the view box.
            float width = (h * viewBox.width()) / viewBox.height();
            picture = svg.renderToPicture((int)Math.ceil(width), (int)Math.ceil(h));
        } else{
            // With no usable size or view box, this falls back to a fixed 512 x 512 picture.
            picture = svg.renderToPicture(512, 512);
        }

        PictureDrawable
                pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource(pictureDrawable);
    }
}
