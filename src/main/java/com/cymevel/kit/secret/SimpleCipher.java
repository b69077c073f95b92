/*
 * Undoes the question server's encoding in two passes: an XOR pass into a new array, then a gunzip
 * of that array streamed into a growing buffer.
 */
package com.cymevel.kit.secret;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * The question server's body: gzip output with every byte XOR-ed with CRYPTKEY.
 */
public class SimpleCipher {

	static final int CRYPTKEY = 90;

	private SimpleCipher() {
	}

	public static byte[] decompressAfterdecrypt(byte[] data) throws IOException {
		byte[] plain = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			plain[i] = (byte) (data[i] ^ CRYPTKEY);
		}
		// A gzip header is expected once the XOR is undone, so any other bytes, including empty
		// input, make this stream throw an IOException to the caller.
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(plain));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
