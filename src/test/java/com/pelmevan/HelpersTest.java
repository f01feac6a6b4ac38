/*
 * Robolectric tests for standalone helpers. They cover zip round trips, display measurement, an
 * async image loader run against a local HTTP server, a progress WebView, the file and string
 * entity handlers, order text, and a register event report. The image server builds PNGs whose
 * width depends on the request path, so a bitmap's width shows which URL was fetched. waitUntil
 * and logged come from GameScreen; they keep the main looper running while background threads
 * finish.
 */
package com.pelmevan;

import static com.pelmevan.msdk.GameScreen.logged;
import static com.pelmevan.msdk.GameScreen.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.applog.AppLog;
import com.pelmevan.afinal.http.entityhandler.FileEntityHandler;
import com.pelmevan.afinal.http.entityhandler.StringEntityHandler;
import com.pelmevan.m.DemoSplashActivity;
import com.pelmevan.msdk.api.DSOrderBean;
import com.pelmevan.msdk.api.DSRoleBean;
import com.pelmevan.msdk.api.sdk.MlConfigReader;
import com.pelmevan.msdk.util.DisplayUtils;
import com.pelmevan.msdk.util.ZipUtils;
import com.pelmevan.msdk.views.ProgressWebView;
import com.pelmevan.sdk.utils.AsyncImageLoader;
import com.pelmevan.sdk.utils.ZipString;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.http.entity.BasicHttpEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 公开的工具类, 各一个测试
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Mixed Chinese, ASCII and digits check that multi-byte characters survive the zip and charset
     * round trips.
     */
    private static final String TEXT = "{\"msg\":\"中文 text 123\"}";

    @Test
    public void zipHelpersRoundTrip() {
        // Each encode/decode pair must be exact inverses, giving back identical text.
        assertEquals(TEXT, ZipUtils.decodeUnzip(ZipUtils.zipEncode(TEXT)));
        assertEquals(TEXT, ZipString.zipString2Json(ZipString.json2ZipString(TEXT)));
    }

    @Test
    public void displayUtilsMeasureTheStartedActivity() {
        // setupActivity takes the activity through create, start and resume, so it has a window to
        // measure.
        Activity activity = Robolectric.setupActivity(DemoSplashActivity.class);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The reported screen size must equal the width and height in the resource display
        // metrics.
        assertEquals(new Point(metrics.widthPixels, metrics.heightPixels), DisplayUtils.getScreenSize(activity));
        assertTrue(DisplayUtils.getStatusBarHeight(activity) > 0);
    }

    @Test
    public void asyncImageLoaderFetchesThenAnswersFromItsCaches() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port, which is read back through
        // getAddress.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", ex -> {
            // Counts each request, so the test can prove that later loads come from a cache.
            requests.incrementAndGet();
            // 宽度 = 路径第一段的长度: /img/.. 宽 3, /other/.. 宽 5
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // indexOf finds the second slash, so the width is the length of the first path
            // segment; /img/avatar also gives 4 - 1 = 3.
            ImageIO.write(new BufferedImage(ex.getRequestURI().getPath().indexOf('/', 1) - 1, 3, BufferedImage.TYPE_INT_RGB), "png", png);
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        images.start();
        try {
            // External storage is marked as mounted, because the loader's disk cache lives under
            // it.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + images.getAddress().getPort();
            String url = host + "/img/logo.png";
            AsyncImageLoader loader = new AsyncImageLoader(RuntimeEnvironment.getApplication());
            List<Bitmap> loaded = new ArrayList<>();
            // A first load returns null and hands the bitmap to the callback later, from the
            // background.
            assertNull(loader.loadDrawable(url, null, (bitmap, view, imageUrl) -> loaded.add(bitmap)));
            waitUntil(() -> !loaded.isEmpty());
            assertEquals(3, loaded.get(0).getWidth());
            // The same loader now answers at once, and a new loader also finds the image, with
            // still only one request, so the second answer comes from disk.
            assertNotNull(loader.loadDrawable(url, null, null));
            assertNotNull(new AsyncImageLoader(RuntimeEnvironment.getApplication()).loadDrawable(url, null, null));
            assertEquals(1, requests.get());
            assertNotNull(loader.getsdImage(url));

            // 同名不同路径的图片各有各的缓存; 没有扩展名的地址也能加载
            assertNull(loader.loadDrawable(host + "/other/logo.png", null, (bitmap, view, imageUrl) -> loaded.add(bitmap)));
            // An address with no file extension must also be loaded and cached.
            assertNull(loader.loadDrawable(host + "/img/avatar", null, (bitmap, view, imageUrl) -> loaded.add(bitmap)));
            waitUntil(() -> loaded.size() == 3);
            // The callbacks may arrive in either order, so the widths are summed: 5 for /other
            // plus 3 for /img/avatar gives 8.
            assertEquals(8, loaded.get(1).getWidth() + loaded.get(2).getWidth());

            // 缓存目录不能列出时不崩溃, 照样下载
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "yx_bitmap");
            // The cached files are deleted first, because File.delete can't remove a directory
            // that isn't empty.
            for (File cached : cacheDir.listFiles()) {
                cached.delete();
            }
            // A plain file now sits at the cache path, so listing the directory returns null.
            assertTrue(cacheDir.delete() && cacheDir.createNewFile());
            assertNull(loader.getsdImage(url));
            // The only check is that the callback fires, proving the download still works without
            // a usable cache.
            assertNull(loader.loadDrawable(host + "/img/new.png", null, (bitmap, view, imageUrl) -> loaded.add(bitmap)));
            waitUntil(() -> loaded.size() == 4);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            images.stop(0);
        }
    }

    @Test
    public void progressWebViewFollowsProgressAndOpensUrls() {
        Activity activity = Robolectric.setupActivity(DemoSplashActivity.class);
        ProgressWebView web = new ProgressWebView(activity, null);
        // The progress bar is expected as the WebView's first child.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // Progress is driven by calling the chrome client directly, without loading any page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // At 100 percent the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());

        ((ProgressWebView.UrlJsBridge) shadowOf(web).getJavascriptInterface("fee")).sqOpenUrl("http://game.example/news");
        // The bridge opens the URL by starting an activity whose data is that URL, which
        // Robolectric records.
        assertEquals("http://game.example/news", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void entityHandlersSaveResumeStopAndReadWithProgress() throws Exception {
        File file = File.createTempFile("entity", ".bin");
        file.deleteOnExit();
        List<long[]> progress = new ArrayList<>();
        FileEntityHandler saver = new FileEntityHandler();
        // The first call writes from the start; the second passes true and appends. Progress
        // counts the existing 5 bytes too, so the last callback reads 10 total, 10 done, finished.
        saver.handleEntity(entity("hello".getBytes()), (length, done, isDone) -> progress.add(new long[] {length, done, isDone ? 1 : 0}), file.getPath(), false);
        saver.handleEntity(entity("world".getBytes()), (length, done, isDone) -> progress.add(new long[] {length, done, isDone ? 1 : 0}), file.getPath(), true);
        assertEquals("helloworld", new String(Files.readAllBytes(file.toPath())));
        assertArrayEquals(new long[] {10, 10, 1}, progress.get(progress.size() - 1));
        // After setStop(true), nothing more is written, so the file keeps its 10 bytes.
        saver.setStop(true);
        saver.handleEntity(entity("more".getBytes()), null, file.getPath(), true);
        assertEquals(10, file.length());
        BasicHttpEntity chunked = entity("chunked".getBytes());
        // A length of -1 means the length is unknown; the handler must still read to the end.
        // false overwrites the file, leaving "chunked".
        chunked.setContentLength(-1);
        new FileEntityHandler().handleEntity(chunked, (length, done, isDone) -> { }, file.getPath(), false);
        assertEquals("chunked", new String(Files.readAllBytes(file.toPath())));

        // GBK bytes decode back to TEXT only if the handler uses the charset it is given.
        byte[] gbk = TEXT.getBytes(Charset.forName("GBK"));
        progress.clear();
        Object text = new StringEntityHandler().handleEntity(entity(gbk), (length, done, isDone) -> progress.add(new long[] {length, done, isDone ? 1 : 0}), "GBK");
        assertEquals(TEXT, text);
        // The final progress report has total and done both equal to the byte count, with the
        // finished flag 1.
        assertArrayEquals(new long[] {gbk.length, gbk.length, 1}, progress.get(progress.size() - 1));
    }

    @Test
    public void orderToStringCarriesOrderAndRole() {
        DSOrderBean order = new DSOrderBean();
        order.setCpOrderID("cp-9");
        order.setPrice(6f);
        DSRoleBean role = new DSRoleBean();
        role.setRoleName("勇士");
        role.setRoleLevel(7);
        order.setRoleInfo(role);
        String text = order.toString();
        // The test expects dradio=10 even though no ratio is set, and the role's name and level
        // inside the order's text.
        assertTrue(text, text.contains("doid=cp-9\n") && text.contains("dmoney=6.0\n") && text.contains("dradio=10\n")
                && text.contains("drname=勇士\n") && text.contains("drlevel=7"));
    }

    @Test
    public void mlConfigReaderSendsTheRegisterEventForChannel1002() {
        // The register report must appear as a log line under the AppLog tag.
        new MlConfigReader(RuntimeEnvironment.getApplication()).reportRegister("android", true);
        assertTrue(logged(AppLog.TAG, "register method=android success=true"));
    }

    /**
     * Builds an entity with an exact content length, so progress totals can be checked.
     */
    private static BasicHttpEntity entity(byte[] bytes) {
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(new ByteArrayInputStream(bytes));
        entity.setContentLength(bytes.length);
        return entity;
    }
}
