/*
 * Glide decoder that parses an image byte stream into an SVG document; SvgModule uses it as the
 * first step before SvgDrawableTranscoder.
 */
package com.daltanor.cloudmanifest;

import java.io.IOException;
import java.io.InputStream;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(InputStream source, Options options){
        // Claims every stream without checking its content, so Glide tries it on any InputStream
        // load whose target is SVG.
        return true;
    }

    public Resource decode(InputStream source, int width, int height, Options options)
            throws IOException {
        try {
            // The requested width and height are not used here; sizing happens in the transcoder.
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource(svg);

        } catch (SVGParseException ex) {
            // Wrapped so that Glide treats a parse error as an ordinary load failure.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
