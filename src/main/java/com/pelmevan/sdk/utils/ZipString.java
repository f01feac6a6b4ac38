/*
 * Turns a string into a one-entry ZIP archive and then into text through EncodeUtils, and reverses
 * that path. json2ZipString runs compress and then EncodeUtils.encode; zipString2Json runs
 * EncodeUtils.decode and then decompress. Both helpers return null when handed null. The
 * string-to-bytes and bytes-to-string steps use the platform default charset, so both ends must
 * share it for non-ASCII text to come back unchanged.
 */
package com.pelmevan.sdk.utils;

import com.pelmevan.msdk.util.EncodeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipString {

    public static final  String json2ZipString( String jsondata ){
        return  EncodeUtils.encode(compress(jsondata));
    }

    public static final  String zipString2Json( String encodestr ){
        return  decompress(EncodeUtils.decode(encodestr));
    }


    /**
     * Writes the whole string as the single entry named "0" and returns the archive bytes gathered
     * in memory. It returns null for null input, or when an IOException is thrown before the bytes
     * are copied out.
     */
    static final byte[] compress(String string) {
        byte[] blockcopy = null;
        if (string != null) {
            ZipOutputStream zos = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                zos = new ZipOutputStream(baos);
                ZipEntry entry = new ZipEntry("0");
                zos.putNextEntry(entry);
                // getBytes() with no argument encodes with the platform default charset, the same
                // one decompress uses to rebuild the string.
                zos.write(string.getBytes());
                zos.closeEntry();
                blockcopy = baos.toByteArray();
            } catch (IOException e) {
                if(zos != null){
                    try {
                        zos.close();
                    } catch (IOException e1) {
                    }
                }
                if(baos != null){
                    try {
                        baos.close();
                    } catch (IOException e2) {
                    }
                }
            } finally {
                // The finally block runs on both the normal path and the exception path, so each
                // stream is closed at least once, and any failure to close is swallowed.
                if(zos != null){
                    try {
                        zos.close();
                    } catch (IOException e) {
                    }
                }
                if(baos != null){
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return blockcopy;
    }

    /**
     * Reads only the first entry of the archive, whatever its name, and returns its bytes as a
     * string. It returns null for null input, or when reading throws an IOException, as a
     * malformed archive does. If the archive holds no entry, read reports end of data at once and
     * the result is an empty string.
     */
    static final String decompress(byte[] compressedStr) {
        String decompressed = null;
        if (compressedStr != null) {
            ZipInputStream zis = null;
            ByteArrayInputStream bais = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bais = new ByteArrayInputStream(compressedStr);
                zis = new ZipInputStream(bais);
                zis.getNextEntry();
                byte[] buffer = new byte[1024];
                int offset = -1;
                // read returns the number of bytes it put in the buffer, held here in offset. A
                // 2500-byte entry arrives as 1024, 1024 and 452 bytes, and then -1 ends the loop.
                while ((offset = zis.read(buffer)) != -1) {
                    baos.write(buffer, 0, offset);
                }
                // Decodes the collected bytes with the platform default charset, which matches
                // getBytes() in compress.
                decompressed = baos.toString();
            } catch (IOException e) {
                if(zis != null){
                    try {
                        zis.close();
                    } catch (IOException e1) {
                    }
                }
                if(bais != null){
                    try {
                        bais.close();
                    } catch (IOException e1) {
                    }
                }
                if(baos != null){
                    try {
                        baos.close();
                    } catch (IOException e2) {
                    }
                }
            } finally {
                if(zis != null){
                    try {
                        zis.close();
                    } catch (IOException e) {
                    }
                }
                if(bais != null){
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
                if(baos != null){
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return decompressed;
    }
}
