/*
 * Keeps app settings and login details as single keys in one private SharedPreferences file. Each
 * setter puts one value through the shared editor and commits it synchronously. Password setters
 * and getters pass values through encrypt and decrypt. Both use an AES key held in the Android key
 * store under a fixed alias, which key() creates the first time it is needed. The stored form is
 * Base64 of a 12-byte IV followed by the GCM cipher text and tag.
 */
package com.galdador.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Thin wrapper over one SharedPreferences file; every setter writes one key and commits
 * synchronously before returning. Passwords are stored encrypted (see encrypt).
 */
public class SharePreferenceUtil {
	/** Alias of the AndroidKeyStore AES key that encrypts stored passwords. */
	private static final String KEY_ALIAS = "preference_key";
	/** Length of the GCM IV that starts each encrypted value. */
	private static final int IV_LENGTH = 12;
	private SharedPreferences sp;
	/**
	 * One editor, created in the constructor, is reused by every setter; each put is followed at
	 * once by its own commit.
	 */
	private SharedPreferences.Editor editor;

	public SharePreferenceUtil(Context context, String name) {
		// Instances built with the same name read and write the same file.
		this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}
	
	public Boolean getPushServiceState() {
		// Reads true until a value has been stored.
		return sp.getBoolean("serviceState", true);
	}
	
	public void setPushServiceState(boolean serviceState) {
		editor.putBoolean("serviceState", serviceState);
		editor.commit();
	}
	
	public String getProvince(){
		return sp.getString("province", "");
	}
	
	public void setProvince(String province){
		editor.putString("province", province);
		editor.commit();
	}
	
	public int getCity(){
		return sp.getInt("city", 0);
	}
	
	public void setCity(int city){
		editor.putInt("city", city);
		editor.commit();
	}
	
	public Integer getImg(){
		return sp.getInt("img", 0);
	}
	
	public void setImg(int img){
		editor.putInt("img", img);
		editor.commit();
	}
	
	public boolean getIsStart(){
		return sp.getBoolean("isStart", false);
	}
	
	public void setIsStart(boolean isStart){
		editor.putBoolean("isStart", isStart);
		editor.commit();
	}
	public void setIsFirst(boolean isFirst){
		editor.putBoolean("isFirst", isFirst);
		editor.commit();
	}
	
	public boolean getisFirst(){
		// Reads true until setIsFirst has stored a value.
		return sp.getBoolean("isFirst", true);
	}
	
	/**
	 * 保存热门功能
	 */
	public void setHotFunctions(String hotFunctions){
		editor.putString("hotFunctions", hotFunctions);
		editor.commit();
	}
	
	public String getHotFunctions(){
		return sp.getString("hotFunctions", "");
	}
	
	/**
	 * 保存账号状态
	 * 
	 * @param ACCT_STS
	 */
	public void setACCT_STS(boolean ACCT_STS) {
		// The key is "ACCT_NO_STS", not the method name; the getter below reads the same key.
		editor.putBoolean("ACCT_NO_STS", ACCT_STS);
		editor.commit();
	}

	/**
	 * 获取账号状态
	 */
	public boolean getACCT_STS() {
		return sp.getBoolean("ACCT_NO_STS", true);
	}
	
	  /**
	     * 保存用户的id
	     */
	    public void setUSUS_ID(String USUS_ID){
	    	editor.putString("USUS_ID",USUS_ID);
	    	editor.commit();
	    }
	    
	    public String getUSUS_ID(){
	    	return sp.getString("USUS_ID", "");
	    }
	    
	    /**
	     * 保存用户的密码
	     */
	    public void setUSUS_PWD(String PWD){
	    	// encrypt throws IllegalStateException when the key store or cipher fails, or when PWD
	    	// is null, so nothing is put or committed in those cases.
	    	editor.putString("USUS_PWD",encrypt(PWD));
	    	editor.commit();
	    }
	    
	    public String getUSUS_PWD(){
	    	// A value written before encryption was used fails to decrypt and is returned as
	    	// stored.
	    	return decrypt(sp.getString("USUS_PWD", ""));
	    }
	    
	    /**
	     * 保存记住密码按钮的状态
	     */
	    public void setREMEMBER_STS(boolean STS){
	    	editor.putBoolean("REMEMBER_STS",STS);
	    	editor.commit();
	    }
	    
	    public boolean getREMEMBER_STS(){
	    	return sp.getBoolean("REMEMBER_STS", false);
	    }
	    
	    /**
	     * 保存密码还是指纹
	     */
	    public void setLoginByFigurePrint(boolean isFigurePrint){
	    	editor.putBoolean("FIGURE_PRINT",isFigurePrint);
	    	editor.commit();
	    }
	    
	    public boolean getLoginByFigurePrint(){
	    	return sp.getBoolean("FIGURE_PRINT", false);
	    }
	    
	    /**
	     * 保存用户ID
	     */
	    public void setFigurePrintUserID(String userID){
	    	editor.putString("FIGURE_PRINT_ID",userID);
	    	editor.commit();
	    }
	    
	    public String getFigurePrintUserID(){
	    	return sp.getString("FIGURE_PRINT_ID", "");
	    }
	    
	    /**
	     * 保存用户PWD
	     */
	    public void setFigurePrintUserPWD(String PWD){
	    	editor.putString("FIGURE_PRINT_PWD",encrypt(PWD));
	    	editor.commit();
	    }
	    
	    public String getFigurePrintUserPWD(){
	    	return decrypt(sp.getString("FIGURE_PRINT_PWD", ""));
	    }

	/** AES/GCM under the key store's key: Base64 of the IV followed by the cipher text. */
	public static String encrypt(String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// No IV is passed, so the provider generates a fresh one for each call, and getIV
			// reads it back below.
			cipher.init(Cipher.ENCRYPT_MODE, key());
			// The output carries the GCM tag after the cipher text; with the default 128-bit tag,
			// a 5-byte password gives 21 bytes.
			byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			// copyOf copies the IV and pads the array to full length; arraycopy then fills in the
			// data after it, e.g. 12 + 21 = 33 bytes, which is 44 Base64 characters.
			byte[] out = Arrays.copyOf(cipher.getIV(), IV_LENGTH + data.length);
			System.arraycopy(data, 0, out, IV_LENGTH, data.length);
			// NO_WRAP gives one line with no newline, matching the flag decrypt uses.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reverses encrypt; a value that does not decrypt (stored before encryption, or "") comes back as it is. */
	public static String decrypt(String stored) {
		try {
			// Bad Base64 throws IllegalArgumentException and lands in the catch below.
			byte[] in = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The first 12 bytes are the IV, and the 128-bit tag length matches what encrypt
			// produced; an input shorter than 12 bytes throws here.
			cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
			// A tag that does not verify throws AEADBadTagException, so plain text that happens to
			// be valid Base64 still comes back unchanged.
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return stored;
		}
	}

	/** The key store's AES key, generated on first use; it never leaves the key store. */
	private static SecretKey key() throws Exception {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		// The AndroidKeyStore must be loaded before any lookup.
		keyStore.load(null);
		if (keyStore.containsAlias(KEY_ALIAS)) {
			// Key store keys have no password, hence null.
			return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
		}
		KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
		// The block mode and padding must match the "AES/GCM/NoPadding" transformation used above,
		// or cipher.init fails.
		generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.build());
		// The generated key is saved under KEY_ALIAS, so later calls find it through
		// containsAlias.
		return generator.generateKey();
	}

}
