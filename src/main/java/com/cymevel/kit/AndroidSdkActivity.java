package com.cymevel.kit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymevel.kit.net.http.HttpTransactionAsynchronous;
import com.cymevel.kit.net.http.IHttpDebugCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AndroidSdkActivity extends Activity implements IHttpDebugCallback {
    
	Button mButton;

	TextView mBodyText;

	String mtxt;
	
	/**
	 * Created with the activity, so this Handler runs on the UI thread and is the only place
	 * mBodyText changes. Only message 1 is acted on. It appends the text that the
	 * message carries.
	 */
	private Handler mBroadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mBodyText.append((String) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        mButton = findViewById(R.id.connect_server_button);
        mBodyText = findViewById(R.id.body_content);
        
        mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click starts a separate transaction, and this activity receives its
				// callbacks.
				new HttpTransactionAsynchronous(AndroidSdkActivity.this, "http://d.cn", AndroidSdkActivity.this).start();
			}
		});
        
    }

	@Override
	public synchronized void onException(Exception exception) {
		mtxt = "onException" + exception.toString() + "\r\n";
		mBroadHandler.obtainMessage(1, mtxt).sendToTarget();
	}

	@Override
	public synchronized void onCompleted(int responseCode, byte[] data) {
		try {
			mtxt = "onCompleted" + new String(data, "UTF-8") + "\r\n";
		} catch (UnsupportedEncodingException e) {
			mtxt = "onException UnsupportedEncodingException \r\n";
			e.printStackTrace();
			
		}
		// The message carries this text, so a later callback that overwrites mtxt can't change it.
		mBroadHandler.obtainMessage(1, mtxt).sendToTarget();
	}

	@Override
	public synchronized void onRequestHeader(Map<String, List<String>> requestProperties) {
		// This only stores the text. No message is sent for it, so it does not reach the screen.
		Set<String> keySet = requestProperties.keySet();
		StringBuffer stringBuffer = new StringBuffer();
		for (String key : keySet) {
			stringBuffer.append("R Key: "+key + "\t\t\tValue: " + requestProperties.get(key));
		}
		mtxt = stringBuffer.toString();
	}

	@Override
	public synchronized void onResponseHeader(Map<String, List<String>> responseProperties) {
		Set<String> keySet = responseProperties.keySet();
		StringBuffer stringBuffer = new StringBuffer();
		for (String key : keySet) {
			stringBuffer.append("Key: "+key + "\tValue: " + responseProperties.get(key));
		}
		mtxt = stringBuffer.toString();
	}
}
