package com.cymevel.kit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymevel.kit.net.http.HttpTransaction;
import com.cymevel.kit.secret.SimpleCipher;

import java.io.UnsupportedEncodingException;

public class AndroidSdkLibrary extends Activity{

	String aUrl = "";
	private TextView mTv;

	private Button mBtn;
	
	byte[] aRequestBytes;

	static int CRYPTKEY = 90;

	public String mTxt;
	
	/**
	 * Created with the activity, so this Handler runs on the UI thread. The worker thread hands
	 * results over through message 1, and only this Handler touches mTv.
	 */
	private Handler mBroadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mTv.append((String) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.test_httptransaction);

		mTv = findViewById(R.id.tv1);
		mBtn = findViewById(R.id.button1);
		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transaction is built and read off the UI thread. The result comes back only
				// through message 1, which carries mTxt to the Handler.
				new Thread() {
					public void run() {
						HttpTransaction aTransaction;
						try {
							aTransaction = new HttpTransaction(
									AndroidSdkLibrary.this,
									"http://203.0.113.10:8080/ucenter/question");
							byte[] adata = aTransaction.getData();
							// The marker is removed before decryption, so only the bytes after it
							// reach SimpleCipher.
							adata = CancelHead(adata);
							adata = SimpleCipher.decompressAfterdecrypt(adata);
							String aString = new String(adata);
							synchronized (AndroidSdkLibrary.this) {
								mTxt = "onCompleted"+aString;
								mBroadHandler.obtainMessage(1, mTxt).sendToTarget();
							}
						} catch (Exception e) {
							e.printStackTrace();
							synchronized (AndroidSdkLibrary.this) {
								mTxt = "onCompleted "+e.toString();
								mBroadHandler.obtainMessage(1, mTxt).sendToTarget();
							}
						}
					}
				}.start();
			}
		});
		
	}
	
	// Drops the leading "flystm!" marker from the response when the marker is present.
	public static byte[] CancelHead(byte[] data){
		// The bytes are decoded with the platform default charset only to search for the marker.
		// With the marker at the start, 7 bytes are dropped, so a 20-byte response becomes 13 bytes.
		String aString = new String(data);
		if (!aString.startsWith("flystm!")) {
			return data;
		}
		int aHeadcount = 0;
		try {
			aHeadcount = "flystm!".getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			// With a count of 0, the whole array is copied unchanged.
			aHeadcount = 0;
		}
		byte[] aData = new byte[data.length-aHeadcount];
		System.arraycopy(data, aHeadcount, aData, 0, data.length-aHeadcount);
		return aData;
	}
}
