/*
 * Builds an HttpFetchJob for http and https URIs and returns null for any other scheme. The
 * network, cache and fallback lazies are created once per factory and passed to every job. The
 * request's own loader gets a fresh lazy on each call. A ProgressHolder computes one value from
 * the first request's context, and all later jobs reuse that value.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class HttpLoaderFactory implements FlowSource {
    public final SynchronizedLazy networkLoader;
    public final SynchronizedLazy cache;
    public final ProgressHolder lazyContext;
    public final SynchronizedLazy fallbackLoader;

    public HttpLoaderFactory(IndexedFactory loaderFactory) {
        IndexedFactory cacheFactory = new IndexedFactory(21);
        ContextInitializer initializer = ContextInitializer.instance;
        IndexedFactory fallbackFactory = new IndexedFactory(22);
        this.networkLoader = new SynchronizedLazy(loaderFactory);
        this.cache = ChannelFactory.lazyOf(cacheFactory);
        // The holder starts at LazyMarker.unset, which is the sign create checks to see that the
        // value has not been computed yet.
        ProgressHolder holder = new ProgressHolder(20, false);
        holder.initializer = initializer;
        holder.value = LazyMarker.unset;
        this.lazyContext = holder;
        this.fallbackLoader = ChannelFactory.lazyOf(fallbackFactory);
    }

   @Override
   public final FetchTask create(Object data, LoadOptions options, LoaderHandle loader) {
      ParsedUri uri = (ParsedUri) data;
      // Any scheme other than http or https yields null, so no job is built for that data.
      if (!ObjectChecks.equal(uri.scheme, "http") && !ObjectChecks.equal(uri.scheme, "https")) {
         return null;
      }
      String url = uri.text;
      SynchronizedLazy networkLoader = this.networkLoader;
      IndexedThunk loaderThunk = new IndexedThunk(6, loader);
      SynchronizedLazy loaderLazy = new SynchronizedLazy(loaderThunk);
      SynchronizedLazy cache = this.cache;
      ProgressHolder holder = this.lazyContext;
      Context context = options.context;
      Object value = holder.value;
      LazyMarker unset = LazyMarker.unset;
      // Initializes the held value once, on first use.
      if (value == unset) {
         // The value is read again under the lock because another thread may have set it after the
         // first read. Clearing the initializer afterwards means it runs at most once.
         synchronized (holder) {
            value = holder.value;
            if (value == unset) {
               Function1 initializer = (Function1) holder.initializer;
               initializer.getClass();
               // Only the context of the first request to reach this point is used. Contexts
               // passed with later requests are ignored.
               value = holder.value = initializer.invoke(context);
               holder.initializer = null;
            }
         }
      }
      ValueThunk valueThunk = new ValueThunk(1, value);
      SynchronizedLazy fallbackLoader = this.fallbackLoader;
      return new HttpFetchJob(url, options, networkLoader, loaderLazy, cache, valueThunk, fallbackLoader);
   }
}
