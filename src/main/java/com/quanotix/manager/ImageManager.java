/*
 * Supplies the shared Universal Image Loader instance plus three display-option sets. Each set is
 * built on its first request, kept in a static field and returned from that field on every later
 * call. All three show gallery_default for an empty URI or a failed load and cache in memory and
 * on disc. They differ in loading placeholder, scaling, decoding and fade-in.
 */
package com.quanotix.manager;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quanotix.R;

/**
 * 图片管理器
 *
 */
public class ImageManager {
	private static DisplayImageOptions newsHeadOptions;
	private static DisplayImageOptions viewsHeadOptions;
	private static DisplayImageOptions userImageOptions;
	
	/**
	 * @return ImageLoader单例对象
	 */
	public static  ImageLoader getInstance(){
		return ImageLoader.getInstance();
	}


	/**
	 * Unlike the user-image options, these also show gallery_default while an image is loading.
	 */
	public static DisplayImageOptions getNewsHeadOptions(){
		if(newsHeadOptions == null){
			// 显示图片的配置
			newsHeadOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.gallery_default)
					.showImageOnFail(R.drawable.gallery_default) //加载失败的图片
					.showImageOnLoading(R.drawable.gallery_default) //加载中的图片
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
		}
		return newsHeadOptions;
	}
	
	/**
	 * Scales images to the exact view size and decodes them as RGB_565, which uses 2 bytes per
	 * pixel instead of 4. It honours EXIF rotation and fades images in over 100 ms.
	 */
	public static DisplayImageOptions getViewsHeadOptions(){
		if(viewsHeadOptions == null){
			viewsHeadOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.gallery_default) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.gallery_default) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.gallery_default) // 设置图片加载/解码过程中错误时候显示的图片
			.resetViewBeforeLoading(false)  // 设置图片在加载前是否重置、复位
			.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.imageScaleType(ImageScaleType.EXACTLY) // 设置图片的缩放方式
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
			.considerExifParams(true) // 考虑JPEG图像EXIF参数（旋转，翻转）
			.displayer(new FadeInBitmapDisplayer(100)) // 图片淡入显示
			.build();
		}
		return viewsHeadOptions;
	}

	/**
	 * Unlike the news options, no loading placeholder is set here.
	 */
	public static DisplayImageOptions getUserImageOptions(){
		if(userImageOptions == null){
			// 显示图片的配置
			userImageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.gallery_default)
					.showImageOnFail(R.drawable.gallery_default) //加载失败的图片
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
		}
		return userImageOptions;
	}
}
