/*
 * Turns strings to and from a compressed, encoded form. zip stores the string as one ZIP entry,
 * unzip reads the first entry back, and the bytes pass through EncodeUtils on the way out and back
 * in. Both return null rather than throwing on failure.
 */
package com.pelmevan.msdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	public static final String zipEncode(String decodeStr) {
		return EncodeUtils.encode(ZipUtils.zip(decodeStr));
	}

	public static final String decodeUnzip(String decodeStr) {
		return ZipUtils.unzip(EncodeUtils.decode(decodeStr));
	}

	static final byte[] zip(String str) {
		byte[] compressed = null;
		if (str != null) {
			ZipOutputStream zout = null;
			ByteArrayOutputStream out = null;

			try {
				out = new ByteArrayOutputStream();
				zout = new ZipOutputStream(out);
				zout.putNextEntry(new ZipEntry("0"));
				// getBytes() uses the platform default charset, and out.toString() in unzip
				// decodes with that same default.
				zout.write(str.getBytes());
				zout.closeEntry();
				compressed = out.toByteArray();
			} catch (IOException e) {

			} finally {
				if (zout != null) {
					try {
						zout.close();
					} catch (IOException e) {
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
		// null for null input or when an IOException occurs.
		return compressed;
	}

	static final String unzip(byte[] compressed) {
		String decompressed = null;
		if (compressed != null) {
			ByteArrayOutputStream out = null;
			ByteArrayInputStream in = null;
			ZipInputStream zin = null;
			try {
				out = new ByteArrayOutputStream();
				in = new ByteArrayInputStream(compressed);
				zin = new ZipInputStream(in);
				// Moves to the first entry; any later entries are ignored. With no entry, the read
				// loop gets nothing and the result is an empty string.
				zin.getNextEntry();
				byte[] buffer = new byte[1024];
				int offset = -1;
				// Copies in 1024-byte chunks until read returns -1 at the end of the entry.
				while ((offset = zin.read(buffer)) != -1) {
					out.write(buffer, 0, offset);
				}
				decompressed = out.toString();
			} catch (IOException e) {
			} finally {
				if (zin != null) {
					try {
						zin.close();
					} catch (IOException e) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}

				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return decompressed;
	}
}
