/*
 * Static helpers for device storage, files and names: byte sizes from StatFs, a hexadecimal
 * hardware address, Java-serialized objects written to and read from a path, and extension checks
 * against the OPEN_ constants. The methods share no mutable state, and each call stands alone.
 * saveFile replaces any existing file and restricts its mode before writing. readObjectFile reads
 * back what saveFile wrote, and returns null when the file is absent or cannot be read.
 */
package com.quanotix.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.quanotix.manager.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class FileUtils {
	
	/***
	 * 根据bytes转换为对应的大小 K/M/G
	 * @param size
	 * @return
	 */
	public static String getSizeString(String size){
		// Null or empty input gives "0" with no unit; any other non-numeric text makes
		// Long.parseLong throw NumberFormatException.
		if(TextUtils.isEmpty(size)){
			return "0";
		}
		long len = Long.parseLong(size);
		StringBuffer sb = new StringBuffer();

		// Below 1024 bytes the raw count is shown, e.g. "512B"; negative values also land here.
		if(len < 1024){
			sb.append(len).append('B');
		}else if(len < 1024 * 1024){
			// The fraction is the remainder scaled to hundredths and truncated, not rounded, and
			// zero-padded: 1034 bytes gives 10*100/1024 = 0, so "1KB", while 1126 bytes gives
			// 102*100/1024 = 9, so "1.09KB".
			long di = len%1024 * 100 /1024;
			if(di == 0){
				sb.append(len/1024).append("KB");
			}else{
				sb.append(len/1024).append(di < 10 ? ".0" : ".").append(di).append("KB");
			}
		}else{
			// Same truncated hundredths per mebibyte: 1572864 bytes gives 524288*100/1048576 = 50,
			// so "1.50MB". There is no larger unit, so 2 GiB reads "2048MB".
			long di = len%(1024 * 1024) * 100 /(1024 * 1024);
			if(di == 0){
				sb.append(len/(1024 * 1024)).append("MB");
			}else{
				sb.append(len/(1024 * 1024)).append(di < 10 ? ".0" : ".").append(di).append("MB");
			}
		}
		return sb.toString();
	}
	
	
	
	
	/**
	 * 获取手机Mac地址
	 * @return mac地址
	 */
	public static String getMacAddress() {
		StringBuffer mBuffer = new StringBuffer();
		try {
			// Walks interfaces in enumeration order and stops at the first one that has a hardware
			// address and whose display name contains "eth"; its bytes become lowercase hex with
			// no separators, so six bytes give twelve characters.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				byte[] b = intf.getHardwareAddress();
				if (null != b && intf.getDisplayName().contains("eth")) {
					for (int i = 0; i < b.length; i++) {
						// Masking with 0xFF turns negative bytes into 0-255, and the padding below
						// keeps each byte two digits wide.
						String str = Integer.toHexString(b[i] & 0xFF);
						if (str.length() == 1) {
							str = "0" + str;
						}
						mBuffer.append(str);
					}
					break;
				}
			}
		} catch (SocketException e) {
		}
		// Null, not an empty string, when no interface matches or enumeration threw
		// SocketException.
		return mBuffer.length() == 0 ? null : mBuffer.toString();
	}

	/**
	 * 是否存在外部存储空间
	 * @return
	 */
	public static boolean externalMemoryAvailable() {
		// Only MEDIA_MOUNTED counts; read-only mounts and every other state yield false.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/***
	 * 获取外部可用存储空间大小(字节)
	 * @return
	 */
	public static long getAvailableExternalMemorySize() {
		// Returns -1 when external storage is not mounted, so callers must check for it before
		// treating the result as bytes.
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Both factors are long, so the product is computed in long.
			return availableBlocks * blockSize;

		} else {
			return -1;
		}
	}

	/**
	 * 获取外部可用存储空间大小(M)
	 * @return
	 */
	public static long getAvailableExternalMemorySize_M() {
		// Integer division truncates to whole mebibytes, and the -1 result for unmounted storage
		// becomes 0 here.
		long size = getAvailableExternalMemorySize()/(1024*1024);
		L.i("外部可用存储空间是："+Long.toString(size));
		return size;
	}
	
	/***
	 * 获取手机内部可用空间大小
	 * @return
	 */
	public static long getAvailableInternalMemorySize() {
		// Measures the data directory with no mount check, so there is no -1 result in this
		// method.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/***
	 * 获取手机内部总的存储空间
	 * @return
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}
	
	/***
	 * 获取外部总的存储空间大小
	 * @return
	 */
	public static long getTotalExternalMemorySize() {
		// Total capacity rather than free space; -1 again when not mounted.
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return -1;
		}
	}
	
	/***
	 * 获取手机内部剩余存储空间
	 * @return
	 */
	public static long getInternalAvailableSpace() {
		// Starts at -1 so that any exception from StatFs leaves that value as the result instead
		// of propagating.
		long freeBytesInternal = -1;
		try {
			File root = Environment.getDataDirectory();
			StatFs stat = new StatFs(root.getPath());
			// restat refreshes the figures for the path before they are read.
			stat.restat(Environment.getDataDirectory().getPath());
			// Both values are cast to long before multiplying so the byte count is computed in
			// long.
			freeBytesInternal = (long) stat.getAvailableBlocks()
					* (long) stat.getBlockSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return freeBytesInternal;
	}
	
	/**
	 * 读取保存的Object
	 * 
	 * @param path 地址
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T readObjectFile(String path) {
		FileInputStream fin = null;
		ObjectInputStream objectInput = null;
		Object obj = null;
		try {
			File f = new File(path);
			// A missing file is only logged; obj stays null and null is returned.
			if (!f.exists()) {
				L.d("readObjectFile---f.exists()=" + f.exists() + ";;path=" + path);
			} else {
				fin = new FileInputStream(path);
				objectInput = new ObjectInputStream(fin);
				// readObject needs the classes of the stored objects on the classpath; any
				// failure, such as ClassNotFoundException or a corrupt stream, is caught below and
				// null is returned.
				obj = objectInput.readObject();
				objectInput.close();
				fin.close();
				L.d("readObjectFile---obj=" + obj + ";;path=" + path);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes again for the case where an exception skipped the closes above; closing an
			// already closed stream has no effect.
			if (objectInput != null) {
				try {
					objectInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Unchecked cast: a type mismatch surfaces as ClassCastException where the caller assigns
		// the result, not here.
		return (T) obj;
	}
	
	
	/**
	 * 保存文件
	 * 
	 * @param object
	 * @param absPath
	 * @return
	 */
	public static boolean saveFile(Object object, String absPath) {
		L.d("保存文件到file文件absPath=" + absPath);
		// A null object, a null path or an empty path is rejected up front with false.
		if (object == null || absPath == null || absPath.length() <= 0) {
			return false;
		}
		File file = new File(absPath);
		if (file.exists()) {
			try {
				// Owner-only, so other apps can neither read nor replace the object; waited for and
				// destroyed so the process and its streams are released.
				String command = "chmod 600 " + file;
				Runtime runtime = Runtime.getRuntime();
				Process process = runtime.exec(command);
				process.waitFor();
				process.destroy();
			} catch (Exception e) {
				L.d("saveFile--file.delete();---chmod 600;=" + e + ";;path=" + absPath + ";;");
			}
			// An existing file is removed so that a fresh one is written; the delete result is
			// only logged.
			boolean flag = file.delete();
			L.d("saveFile--file.delete();---object=" + flag + ";;path=" + absPath + ";;");
		}
		file = new File(absPath);
		try {
			// touch creates an empty file at the path; a failure is only logged, and the stream
			// opened below still tries to create the file.
			org.apache.commons.io.FileUtils.touch(file);
		} catch (IOException e) {
			L.d("saveFile--file.delete();---FileUtils.touch(file);=" + e + ";;path=" + absPath + ";;");
		}
		try {
			// Owner-only, waited for and destroyed, as above.
			String command = "chmod 600 " + file;
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(command);
			process.waitFor();
			process.destroy();
		} catch (Exception e) {
			L.d("saveFile--file.delete();---chmod 600;=" + e + ";;path=" + absPath + ";;");
		}
		FileOutputStream fout = null;
		ObjectOutputStream objectOutput = null;
		try {
			fout = new FileOutputStream(absPath);
			objectOutput = new ObjectOutputStream(fout);
			// object must be Serializable; otherwise writeObject throws, the method returns false,
			// and an empty or partial file is left at the path.
			objectOutput.writeObject(object);
			objectOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// The ObjectOutputStream is closed first, which also closes fout; the second close
				// is then a no-op.
				if (objectOutput != null) {
					objectOutput.close();
				}
				if (fout != null) {
					fout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// true means only that serialization and flush succeeded; failures of touch or chmod do
		// not change it.
		return true;
	}

	/**
	 * 上传文件格式（整理）
	 */
	public static final int OPEN_IMAGE = 0x901;
	public static final int OPEN_TEXT = 0x902;
	public static final int OPEN_VIDEO = 0x903;
	public static final int OPEN_AUDIO = 0x904;
	public static final int OPEN_TABLE = 0x905;
	/** 存储卡根路径 */
	public static final String ROOTPATH = Environment.getExternalStorageDirectory().getPath();

	/**
	 * 判断文件格式
	 *
	 * @param fileName 文件名
	 */
	public static boolean isCommonFile(int fileType, String fileName) {
		// Keeps the text after the last dot, lowercased, so "Photo.JPG" becomes "jpg"; with no
		// dot, lastIndexOf gives -1 and the whole name is used, and a null name throws
		// NullPointerException.
		fileName = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		L.d(fileName + " ********* " + "jpg");
		// 图片
		String ivack = ",gif,jpg,jpeg,png,bmp,";
		// 文章
		String tack = ",txt,";
		// 视频
		String vack = ",mp4,3gp,avi,wmv,rm,rmvb,";
		// 音频
		String aack = ",mp3,wav,wma,";
		// 表格
		String cack = ",xls,";
		String acceptExt = "";
		switch (fileType) {
			case OPEN_IMAGE:
				acceptExt = ivack;
				break;
			case OPEN_TEXT:
				acceptExt = tack;
				break;
			case OPEN_VIDEO:
				acceptExt = vack;
				break;
			case OPEN_AUDIO:
				acceptExt = aack;
				break;
			case OPEN_TABLE:
				acceptExt = cack;
				break;
			default:
				acceptExt = "";
				break;
		}
		// Wrapping the extension in commas forces a whole-entry match: ",jpg," is found in the
		// image list, while "jp" becomes ",jp," and is not. An unknown fileType leaves the list
		// empty, so the result is false.
		if (acceptExt.indexOf("," + fileName + ",") > -1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isCommonFile(int fileType, File file) {
		// Judges by the name's suffix alone, not by path or content.
		return isCommonFile(fileType, file.getName());
	}
}
