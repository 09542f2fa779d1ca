/*
 * Typed request options for Glide. Each fluent method of RequestOptions is overridden or wrapped
 * to return GlideOptions, so a chain such as new GlideOptions().centerCrop().timeout(5000) keeps
 * this type and its extra helpers. Instance methods either delegate to the superclass and cast the
 * result, or call set with a library Option key. Static factories start from a new GlideOptions
 * and apply a single setting. A few factories instead return one shared instance, built on first
 * call and auto-cloned so that later changes to it produce copies rather than altering the shared
 * object.
 */
package com.daltanor.cloudmanifest;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.facebook.imagepipeline.nativecode.b_2;

import bitmap.BitmapEncoder;
import bitmap.CenterCrop;
import bitmap.CenterInside;
import bitmap.CircleCrop;
import bitmap.DownsampleStrategy;
import bitmap.Downsampler;
import bitmap.FitCenter;
import bitmap.VideoDecoder;

import engine.DiskCacheStrategy;

import gif.GifOptions;

import load.DecodeFormat;
import load.Key;
import load.MultiTransformation;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

import stream.HttpGlideUrlLoader;

public final class GlideOptions extends RequestOptions {
    // Lazily created shared instances for the static factories below.
    private static GlideOptions centerCropTransform2;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions noAnimation5;
    private static GlideOptions noTransformation4;

    /**
     * Uncached factories like this one build a new instance on every call, so callers can modify
     * the result freely.
     */
    public static GlideOptions errorOf(Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    public static GlideOptions overrideOf(int width, int height) {
        return new GlideOptions().override(width, height);
    }

    public static GlideOptions placeholderOf(Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    public static GlideOptions errorOf(int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    public static GlideOptions overrideOf(int size) {
        return new GlideOptions().override(size);
    }

    public static GlideOptions placeholderOf(int resourceId) {
        return new GlideOptions().placeholder(resourceId);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        // The cast narrows the superclass result back to GlideOptions so that chaining keeps this
        // type; the other delegating overrides follow the same pattern.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        // After autoClone, a later change returns a modified copy instead of altering this
        // instance, and the cached factories depend on that.
        return (GlideOptions) super.autoClone();
    }

    public GlideOptions centerCrop() {
        // Passes CENTER_OUTSIDE together with the crop, so decoding keeps enough pixels to cover
        // both target sides before the excess is cropped.
        return (GlideOptions) transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    }

    public GlideOptions centerInside() {
        // The trailing true marks the transform as required, unlike the optional variants, which
        // pass false.
        return (GlideOptions) scaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), true);
    }

    public GlideOptions circleCrop() {
        // Downsamples with CENTER_INSIDE before the circle crop is applied.
        return (GlideOptions) transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop());
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public GlideOptions disallowHardwareConfig() {
        // Calls the set override below, which already returns GlideOptions, so no cast is needed.
        return set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    public GlideOptions dontAnimate() {
        // Sets the GIF option that turns animation off; the cached noAnimation factory is built on
        // this.
        return set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
    }

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
        b_2.h(format);
        return set(BitmapEncoder.COMPRESSION_FORMAT, format);
    }

    public GlideOptions encodeQuality(int quality) {
        return set(BitmapEncoder.COMPRESSION_QUALITY, quality);
    }

    public GlideOptions fitCenter() {
        return (GlideOptions) scaleOnlyTransform(DownsampleStrategy.FIT_CENTER, new FitCenter(), true);
    }

    public GlideOptions format(DecodeFormat format) {
        b_2.h(format);
        // Sets one format for both bitmap downsampling and GIF decoding; the second set chains on
        // the result of the first.
        return set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
    }

    public GlideOptions frame(long frameTimeMicros) {
        // Target frame for video decoding, in microseconds: 2000000 picks the frame at two
        // seconds.
        return set(VideoDecoder.TARGET_FRAME, frameTimeMicros);
    }

    @Override
    public GlideOptions lock() {
        // Returns this directly instead of the superclass result, so no cast is needed.
        super.lock();
        return this;
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    public GlideOptions optionalCircleCrop() {
        // Optional counterpart of circleCrop: false lets the request proceed without this
        // transform.
        return (GlideOptions) optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CircleCrop());
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        // disallowHardwareConfig, dontAnimate, encodeFormat, encodeQuality, format, frame and
        // timeout all go through this override, so changing it affects all of them.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    public GlideOptions timeout(int timeoutMs) {
        // Timeout in milliseconds for URL loads handled by HttpGlideUrlLoader.
        return set(HttpGlideUrlLoader.TIMEOUT, timeoutMs);
    }

    @Deprecated
    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        // Combines the given bitmap transforms into one MultiTransformation, applied in the order
        // passed, as a required transform.
        return (GlideOptions) transform(new MultiTransformation<>(transformations), true);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public GlideOptions fallback(Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        // false marks the transform as optional, mirroring transform(Transformation), which passes
        // true.
        return (GlideOptions) transform(transformation, false);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions fallback(int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    public GlideOptions override(int size) {
        // Produces a square target: override(200) requests 200 x 200.
        return override(size, size);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @SafeVarargs
    public final GlideOptions transform(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    public <Y> GlideOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        // Binds a transform to one resource class, such as Bitmap or a drawable type; false makes
        // it optional.
        return (GlideOptions) transform(resourceClass, transformation, false);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) transform(transformation, true);
    }

    public <Y> GlideOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideOptions) transform(resourceClass, transformation, true);
    }

    public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
        // Not cached: each call builds a new instance carrying the given transform.
        return new GlideOptions().transform(transformation);
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropTransform2 == null) {
            // Built on the first call and reused afterwards, so every later call returns this same
            // object.
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
        // Sets the class to decode into, for example Bitmap.class.
        return new GlideOptions().decode(resourceClass);
    }

    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    public static GlideOptions encodeQualityOf(int quality) {
        return new GlideOptions().encodeQuality(quality);
    }

    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    public static GlideOptions formatOf(DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    public static GlideOptions frameOf(long frameTimeMicros) {
        return new GlideOptions().frame(frameTimeMicros);
    }

    public static GlideOptions noAnimation() {
        if (noAnimation5 == null) {
            // Shares the same build-once pattern as the other cached factories, here on top of
            // dontAnimate.
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    public static GlideOptions noTransformation() {
        if (noTransformation4 == null) {
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    /**
     * Generic entry point for any Option: option(HttpGlideUrlLoader.TIMEOUT, 5000) has the same
     * effect as timeoutOf(5000).
     */
    public static <T> GlideOptions option(Option<T> option, T value) {
        return new GlideOptions().set(option, value);
    }

    public static GlideOptions priorityOf(Priority priority) {
        return new GlideOptions().priority(priority);
    }

    public static GlideOptions signatureOf(Key key) {
        return new GlideOptions().signature(key);
    }

    public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
        // Scales the target size: 0.5 on a 400 x 400 target loads at 200 x 200.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    public static GlideOptions skipMemoryCacheOf(boolean skip) {
        return new GlideOptions().skipMemoryCache(skip);
    }

    public static GlideOptions timeoutOf(int timeoutMs) {
        // Shortcut for option with HttpGlideUrlLoader.TIMEOUT; the value is in milliseconds.
        return new GlideOptions().timeout(timeoutMs);
    }
}
