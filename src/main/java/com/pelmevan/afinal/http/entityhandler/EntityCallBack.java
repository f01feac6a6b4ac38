package com.pelmevan.afinal.http.entityhandler;

/**
 * length is the total byte count: the file handler passes Long.MAX_VALUE when the size is unknown,
 * and the string handler passes -1.
 */
public interface EntityCallBack {
    /**
     * 当前任务的总长度
     * @param length 总长度
     * @param transfered 传输的长度
     * @param isdone 是否完成
     */
    void callBack(long length, long transfered , boolean isdone);
}
