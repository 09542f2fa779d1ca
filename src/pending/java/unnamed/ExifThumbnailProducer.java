package unnamed;

import android.content.ContentResolver;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExifThumbnailProducer implements ImageFetcher {
	public final Executor executor;
	public final DiskCache loader;
	public final ContentResolver contentResolver;
	
	/**
	 * Constructs an instance of {@link ExifThumbnailProducer}.
	 *
	 * @param executor        an executor that runs the exif task.
	 * @param loader          a {@link DiskCache}.
	 * @param contentResolver a content resolver.
	 */
	public ExifThumbnailProducer(
			ExecutorService executor, DiskCache loader, ContentResolver contentResolver) {
		this.executor = executor;
		this.loader = loader;
		this.contentResolver = contentResolver;
	}
	
	@Override
	public final boolean canDecode(ImageRequest scaleType) {
		// Only requests whose size is within 512 by 512 are taken, since this producer serves
		// small thumbnails only.
		return ImageUtils2.isSizeWithin(512, 512, scaleType);
	}
	
	@Override
	public final void produce(FetchContext fetchState, ProducerContext jobConsumer) {
		ImageUri imageRequest = jobConsumer.imageUri;
		ImageId producerListener = jobConsumer.imageId;
		// The origin is marked local/exif before the task is queued, so it is set before any
		// result comes back.
		jobConsumer.setOrigin("local", "exif");
		ExifRunnable localExifSource = new ExifRunnable(this, fetchState, imageRequest, jobConsumer, producerListener);
		// The callback is registered before execute, so a cancel from the request context reaches
		// the runnable even if it has not started yet.
		jobConsumer.addCallback(new Consumer(2, localExifSource));
		executor.execute(localExifSource);
	}
}
