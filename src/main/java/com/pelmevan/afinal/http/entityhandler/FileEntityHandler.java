/*
 * Saves an HTTP entity's body to a file, reporting progress through an EntityCallBack and
 * honouring a stop flag that another thread may set through setStop. In resume mode the file is
 * appended to and counting starts from its current size. Any exception, checked or not, is
 * rethrown unchanged through sneakyThrow, so callers see the original type without it being
 * declared.
 */
package com.pelmevan.afinal.http.entityhandler;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 *
 * HttpClient的文件保存工具类
 */
public class FileEntityHandler {

    /**
     * Checked before opening the stream, before reading, and before each buffer read, so a stop
     * takes effect at the next of these points.
     */
    private boolean mStop = false ; //任务是否结束

    public boolean isStop() {
        return mStop;
    }

    public void setStop(boolean isStop){
        this.mStop = isStop;
    }

    /**
     * 文件实体保存到指定文件
     * @param entity 需要保存的实体
     * @param path 存储路径
     * @return 保存的文件
     */
    public Object handleEntity(HttpEntity entity,
                               EntityCallBack callBack, String path,
                               boolean isResume) {
        FileOutputStream output = null;
        try {
            File file = null;
            // An empty or blank path skips all work and returns null.
            if (!TextUtils.isEmpty(path) && path.trim().length() != 0) {
                file = new File(path);
                if(!file.exists()){
                    file.createNewFile();
                }
                if(mStop)
                    return file ;    //任务已经结束
                long current = 0;
                if(isResume){  //续传
                    // Resuming starts the count at the bytes already on disk, and the stream
                    // appends to them.
                    current = file.length();
                    output = new FileOutputStream(path, true);
                }else  {   //如果不是续传直接建立新的文件,不需要添加字节数
                    output = new FileOutputStream(path);
                }
                if(mStop)
                    return file ;   //任务已经结束
                InputStream input = entity.getContent();
                int len = 0;
                //长度未知(如 chunked 传输)时读到流结束
                long length = entity.getContentLength() < 0 ? Long.MAX_VALUE : entity.getContentLength()+current;
                if(current < length && !mStop){
                    byte[] buffer = new byte[1024];
                    while(!mStop && current < length &&
                                (len = input.read(buffer, 0, 1024))>0 ){
                        output.write(buffer, 0, len);
                        current+= len ;
                        callBack.callBack(length, current, false);
                    }
                    //完成回调
                    callBack.callBack(length, current, true);
                    // A stop before the target is reached ends in an IOException, after the final
                    // done callback has already been sent.
                    if(mStop && current < length){
                        throw new IOException("user stop download thread");
                    }
                }
            }
            return file;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            if (output != null) {
                try {
                    // A failure while closing is rethrown through sneakyThrow.
                    output.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
    }

    /**
     * 不声明异常直接抛出原始异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception passes
        // without a throws clause. The return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
