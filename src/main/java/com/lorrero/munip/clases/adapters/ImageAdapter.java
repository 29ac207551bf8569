package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.lorrero.munip.clases.ImageViewDownload;

import java.util.ArrayList;

/**
 * Gallery adapter showing one downloaded image per URL. It only keeps references, so it can be
 * built before the activity's onCreate, and it follows later changes to the caller's list.
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> mImageUrls;

	public ImageAdapter(Context context, ArrayList<String> imageUrls) {
		mContext = context;
		mImageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// The count follows the caller's list as it is now.
		return mImageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call builds a new view and starts a new download of
		// its URL.
		ImageViewDownload i = new ImageViewDownload(mContext);
		i.SetImageUrl(mImageUrls.get(position));
		i.DownloadImage();
		i.setAdjustViewBounds(true);
		// The parent is a Gallery, so its own LayoutParams type is needed.
		i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		i.setPadding(5, 5, 5, 5);
		return i;
	}

}
