package com.daltanor.cloudmanifest;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import svg.SVG;
import svg.SvgLength;
import svg.SvgRoot;
import svg.SvgUnit;
import svg.ViewBox;

import load.Options;

import engine.Resource;

import resource.SimpleResource;

import transcode.ResourceTranscoder;

/**
 * Renders the SVG into a Picture sized from the root's width, height and viewBox.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder {
    public Resource transcode(Resource toTranscode, Options options)
    {
        SVG svg = (SVG) toTranscode.get();
        SvgRoot rootSVG =  svg.rootElement;
        ViewBox viewBox = rootSVG.viewBox;
        SvgLength w = rootSVG.width;
        Picture picture=null;
        // Percent sizes are excluded here because they have no absolute value without a container.
        if (w != null && w.unit != SvgUnit.percent && rootSVG.height != null && rootSVG.height.unit != SvgUnit.percent ) {
            //only width and height
            float width = w.toPixels(96);
            float height = svg.rootElement.height.toPixels(96);
            // Math.ceil rounds up, so 10.2 × 20.5 renders at 11 × 21 and the edges are not cut
            // off.
            picture = svg.renderToPicture((int)Math.ceil(width), (int)Math.ceil(height));



        } else if(w != null && viewBox != null){
            float width = w.toPixels(96);
            // This keeps the viewBox aspect ratio: width 48 with a 24 × 12 viewBox gives height
            // 24. A zero viewBox width makes the result infinite.
            float height = (viewBox.height * width)/viewBox.width ;
            picture = svg.renderToPicture((int)Math.ceil(width), (int)Math.ceil(height));

        } else if(rootSVG.height !=null && viewBox != null){
            float height = rootSVG.height.toPixels(96);
            float width = (height * viewBox.width) / viewBox.height;
            picture = svg.renderToPicture((int)Math.ceil(width), (int)Math.ceil(height));

        } else{
            // When no size can be derived, a fixed 512 × 512 canvas is used.
            picture = svg.renderToPicture(512, 512);
        }

        PictureDrawable
                pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource(pictureDrawable);
    }
}
