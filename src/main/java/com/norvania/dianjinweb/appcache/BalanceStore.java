/*
 * Keeps the current app's points balance in a per-app properties file, through a singleton. load
 * must run before getBalance or getProperties, since both use the Properties that load creates.
 * The file holds a key entry and a value entry. The key entry is an encoded string of eight random
 * characters followed by the key. The value entry is encrypted JSON carrying the app id and
 * balance. getBalance reads the value entry but nothing here writes it, and getProperties returns
 * the live Properties object.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.json.JSONObject;

/** 
 * 积分存储
 * 
 */
public class BalanceStore {
	private static BalanceStore instance = null;

	private static final String keyProperty = ByteStringCodec.encode("key"
			.getBytes());
	private static final String valueProperty = ByteStringCodec.encode("value"
			.getBytes());

	private final String lock = "LOCK";
	private Properties properties;

	private BalanceStore() {
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static synchronized BalanceStore getInstance() {
		if (null == instance) {
			instance = new BalanceStore();
		}
		return instance;
	}

	/**
	 * 编码加密值
	 * 
	 * @param encryptedKey
	 * @return
	 */
	private String encodeValue(String encryptedKey) {
		// 基底字符串长度8
		String value = CryptoUtil.randomString(8);
		// getStoredKey strips off these eight leading random characters, so "abcdefgh" followed by
		// "K" reads back as the key "K".
		value += encryptedKey;
		return ByteStringCodec.encode(value.getBytes());
	}

	/**
	 * 保存 Properties
	 * 
	 * @param context
	 * @return
	 */
	private boolean saveProperties(Context context) {
		// 保存信息
		boolean ret = false;
		// Writes the whole Properties over the file and returns true only when store and close
		// both succeed. Errors are printed and give false.
		File file = new File(getFilePath(context));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			properties.store(fos, null);
			fos.close();
			ret = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;

	}

	/**
	 * 获取存储的Key
	 * 
	 * @return
	 */
	private byte[] getStoredKey() {
		String decodedKey = new String(ByteStringCodec.decode(properties
				.getProperty(keyProperty, "")));
		// A decoded value of eight characters or fewer yields an empty key.
		String key = decodedKey.length() > 8 ? decodedKey.substring(8) : "";
		return key.getBytes();
	}

	/**
	 * 获取配置文件路径
	 * 
	 * @param context
	 * @return
	 */
	private String getFilePath(Context context) {
		return StorageDirs.getStorageDir(context) + FileNameEncoder.encode(String.valueOf(AppIdProvider.getInstance().getAppId(context)).getBytes()) + ".properties";
	}

	/**
	 * 获取当前应用积分
	 * 
	 * @return
	 */
	public synchronized long getBalance(Context context) {
		long balance = 0L;
		String encodedValue = properties.getProperty(valueProperty, "");
		byte[] data = ByteStringCodec.decode(encodedValue);
		byte[] key = getStoredKey();
		// 解密存储的value
		try {
			// A failure from decryption onward, such as a wrong key or text that is not JSON,
			// falls into the empty catch. The balance then stays 0 and the file is unchanged.
			byte[] decrypt = CryptoUtil.decrypt(data, key);
			String decrypted = new String(decrypt);
			JSONObject json = new JSONObject(decrypted);
			// A missing id reads as 0. If the stored id differs from this app's id, the balance
			// reports 0 and the file is rewritten with only a fresh key, dropping the value entry.
			int appId = json.optInt("id", 0);
			if (appId == AppIdProvider.getInstance().getAppId(context)) {
				balance = json.optLong("balance", 0);
			} else {
				// ID不相符时积分清零，重设值加密密钥。
				balance = 0;
				String recoveredKey = encodeValue(CryptoUtil.generateKey());
				properties.clear();
				properties.setProperty(keyProperty, recoveredKey);
				saveProperties(context);
			}

		} catch (Exception e) {
		}
		return balance;
	}

	/**
	 * 返回Properties
	 * 
	 * @return
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * 读取Properties
	 * 
	 * @param context
	 */
	public void load(Context context) {
		File file = new File(getFilePath(context));

		properties = new Properties();

		// A new file gets a freshly generated key before it is saved.
		if (!file.exists()) {
			try {
				file.createNewFile();
				FileInputStream instream = new FileInputStream(file);
				properties.load(instream);
				properties.setProperty(keyProperty,
						encodeValue(CryptoUtil.generateKey()));
				saveProperties(context);
				instream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			FileInputStream instream;
			try {
				instream = new FileInputStream(file);
				properties.load(instream);
				instream.close();
				// The existing key is kept but wrapped with a new random prefix and saved, so the
				// stored key entry changes on every load.
				String key = encodeValue(new String(getStoredKey()));
				properties.setProperty(keyProperty, key);
				saveProperties(context);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
