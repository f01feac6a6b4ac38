/*
 * Reads an HTTP entity fully into memory and decodes it as a String with the given charset,
 * reporting progress after each buffer when a callback is given. A null entity returns null.
 */
package com.pelmevan.afinal.http.entityhandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class StringEntityHandler {
    public Object handleEntity(HttpEntity entity , EntityCallBack callBack , String charset){
        InputStream in = null;
        try {
            if(entity != null){
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte b[] = new byte[1024];          /*定义接受数据缓冲区 */
                // This may be negative when the length is unknown. It is passed to the callback
                // unchanged.
                long length = entity.getContentLength();
                long current=0;
                in = entity.getContent();
                int n = 0;
                // Reads until end of stream and ignores the content length, so a wrong header
                // cannot cut the body short.
                while ((n=in.read(b))!=-1){     /*把输入流中的数据循环读取到缓冲区中*/
                    current += n ;
                    bout.write(b, 0, n);
                    if(callBack!=null)
                        callBack.callBack(length, current, false);
                }
                if(callBack != null)
                    callBack.callBack(length, current, true);
                byte[] bt = bout.toByteArray();  /*把读取的数组转变成字节数组*/

                bout.close();

                // An unknown charset name throws UnsupportedEncodingException, which is rethrown
                // unchecked below.
                return new String(bt , charset);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            // Errors while closing the input are ignored, so a body that was already decoded is
            // still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * 不声明异常直接抛出原始异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
