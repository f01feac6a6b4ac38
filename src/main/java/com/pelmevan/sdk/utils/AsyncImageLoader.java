/*
 * Loads images by URL for an ImageView. It returns a bitmap at once when one is available and
 * otherwise downloads it on a shared thread pool, handing the result to an ImageCallback. Lookup
 * order is the in-memory soft-reference map, then a file under the external storage directory
 * named by the URL's hash, then the network. A download is written to that file when storage is
 * mounted, decoded, and then stored in the map. getsdImage reads the same file and returns it as
 * PNG bytes.
 */
package com.pelmevan.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片，并缓存到内存和sdcard。
 */
public class AsyncImageLoader {
	/**
	 * Static, so every loader instance shares these eight worker threads.
	 */
	public static ExecutorService pool = Executors.newFixedThreadPool(8);
	private Context context;
	// 软引用缓存，内存不足时可被回收; 线程池的线程也会写入
	private Map<String, SoftReference<Bitmap>> imageCache = null;

	public AsyncImageLoader(Context context) {
		this.context = context;
		// A concurrent map, because pool threads put entries while callers read them.
		this.imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap loadDrawable(final String imageUrl,
			final ImageView imageView, final ImageCallback callback) {

		// 异步线程处理完成后的回调
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				super.handleMessage(message);
				Bitmap bitmap = (Bitmap) message.obj;

				// 调用回调方法为当前线程执行的工作
				callback.imageLoaded(bitmap, imageView, imageUrl);
			}
		};

		// 直接用缓存的bitmap对象
		if (imageCache.containsKey(imageUrl)) {
			// A key whose bitmap was reclaimed falls through to a download, skipping the sdcard
			// lookup.
			Bitmap btm = imageCache.get(imageUrl).get();
			if (btm != null)
				return btm;
		} else {
			// 直接查找sdcard，看图片是否已经存在
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// A URL with no slash or no dot returns null without starting any download or
				// callback.
				if (imageUrl.lastIndexOf("/") == -1
						|| imageUrl.lastIndexOf(".") == -1)
					return null;
				// 缓存文件名取整个地址的哈希, 同名不同路径的图片不会互相覆盖
				String fileName = Integer.toHexString(imageUrl.hashCode());
				File dataDir = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/yx_bitmap/");

				if (!dataDir.exists()) {
					dataDir.mkdirs();
				}
				File[] imgFile = dataDir.listFiles();
				int i = 0;

				// Linear scan by name; the loop ends with i equal to the array length when no file
				// matches.
				for (i = 0; imgFile != null && i < imgFile.length; i++) {
					if (fileName.equals(imgFile[i].getName()))
						break;
				}
				// Reads from disk are returned directly and are not added to the memory map.
				if (imgFile != null && i < imgFile.length) {
					Bitmap bitmap = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory().getPath()
							+ "/yx_bitmap/" + fileName);
					return bitmap;
				}
			}
		}
		// 如果缓存没有，则开启异步线程去获取网络图片
		pool.execute(new Thread() {
			public void run() {
				File imgFile = null;
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					conn = (HttpURLConnection) new URL(
							imageUrl).openConnection();
					// The connect timeout is in milliseconds; no read timeout is set.
					conn.setConnectTimeout(8000);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						// 调用回调方法为当前线程给出错误时候的返回
						Message msg = handler.obtainMessage(0, null);
						handler.sendMessage(msg);
					} else {
						is = conn.getInputStream();
						Bitmap newBitmap = null;
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							File dataDir = new File(Environment
									.getExternalStorageDirectory().getPath()
									+ "/yx_bitmap/");
							if (!dataDir.exists()) {
								dataDir.mkdirs();
							}
							String fileName = Integer.toHexString(imageUrl.hashCode());

							imgFile = new File(Environment
									.getExternalStorageDirectory().getPath()
									+ "/yx_bitmap/" + fileName);

							if (!imgFile.exists()) {
								imgFile.createNewFile();
							}
							// 写图片到sdcard
							fos = new FileOutputStream(imgFile);

							// http读入bitmap
							int len = 0;
							byte[] buf = new byte[1024];
							while ((len = is.read(buf)) != -1) {
								fos.write(buf, 0, len);
							}
							// The streams are closed before decoding so the whole file is on disk.
							fos.close();
							is.close();

							newBitmap = BitmapFactory.decodeFile(Environment
									.getExternalStorageDirectory().getPath()
									+ "/yx_bitmap/" + fileName);
						} else {
							// 没有SDCARD则直接读取网络图片
							newBitmap = BitmapFactory.decodeStream(is);
						}
						// 图片下载完毕后，丢到缓存中
						Message msg = handler.obtainMessage(0, newBitmap);
						handler.sendMessage(msg);
						// If decoding produced null, the map holds an empty reference, so the next
						// call downloads again.
						imageCache.put(imageUrl, new SoftReference<Bitmap>(
								newBitmap));
					}
				} catch (Exception e) {
					// 调用回调方法为当前线程给出错误时候的返回
					Message msg = handler.obtainMessage(0, null);
					handler.sendMessage(msg);
					// 删除错误文件
					if (imgFile != null && imgFile.exists()) {
						// The partial file is removed so later sdcard lookups do not match it.
						imgFile.delete();
					}

				} finally {
					// This handles streams left open when an exception came before the explicit
					// closes.
					try {
						if (fos != null)
							fos.close();
						if (is != null)
							is.close();
					} catch (IOException e) {
					}
					if (conn != null)
						conn.disconnect();
				}
			}
		});
		// Null here means the result will arrive through the callback.
		return null;
	}

	/**
	 * Only checks the sdcard file and not the memory map, and re-encodes the decoded bitmap, so
	 * the bytes are not the file's original bytes.
	 */
	public byte[] getsdImage(String imageUrl) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (imageUrl.lastIndexOf("/") == -1
					|| imageUrl.lastIndexOf(".") == -1)
				return null;
			String fileName = Integer.toHexString(imageUrl.hashCode());
			File dataDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/yx_bitmap/");
			if (!dataDir.exists()) {
				dataDir.mkdirs();
			}
			File[] imgFile = dataDir.listFiles();
			int i = 0;

			for (i = 0; imgFile != null && i < imgFile.length; i++) {
				if (fileName.equals(imgFile[i].getName()))
					break;
			}
			if (imgFile != null && i < imgFile.length) {
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory().getPath()
						+ "/yx_bitmap/" + fileName);
				// An undecodable file yields null.
				if (bitmap == null)
					return null;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				return baos.toByteArray();
			}
		}
		return null;
	}

	/**
	 * Receives a null bitmap on an HTTP error or an exception.
	 */
	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, ImageView imageView,
				String imageUrl);
	}

}
