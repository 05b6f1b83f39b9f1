/*
 * Downloads an image for sharing and, when a NewDealDetailFragment is attached, caches it in the
 * app's image directory before telling that fragment to continue with the stored view. The first
 * argument is the URL and the second is the file name. doInBackground builds a DownloadedImage
 * even when the request throws. saveImageToCache then writes it only if a stream, a context and
 * mounted storage are all present. setUiBridge supplies the context and view and must be called
 * before execute.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.DownloadedImage;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

public class GetShareImageTask extends AsyncTask<String, Integer, DownloadedImage> {

	private static final String TAG = GetShareImageTask.class.getName();
	public RestfulHandler serviceHandler;
	private Fragment mUiBridgeFragment = null;
	View view;
	/**
	 * Application context taken from whichever setUiBridge was called; saving is skipped while it
	 * is null.
	 */
	private Context mContext = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected DownloadedImage doInBackground(String... arg0) {
		Service service;
		serviceHandler = null;
		ServiceResponse serviceResponse = null;
		DownloadedImage response = null;
		try {

			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "*/*; charset=utf-8");
			headers.put("Accept-Language", "en-us");
			headers.put("Accept-Encoding","gzip, deflate");

			service = new Service();
			service.setUrl(arg0[0]);
			service.setHeaderValues(headers);
			serviceHandler = new RestfulHandler(service);

			if (isCancelled()) {
				return null;
			}

			serviceResponse = serviceHandler.sendRequest();

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}

		// Built even after a failed request, so the caller gets an image with a name and no stream
		// rather than null.
		response = new DownloadedImage();

		if (serviceResponse != null) {

			if (serviceResponse.getResponseCode() == 200) {
				response.setInputStream(serviceResponse.getInputStream());
			} else {
				response.setInputStream(null);
			}
		}

		response.setImgName(arg0[1]);
		// Checked again after the request so that a task cancelled while downloading writes
		// nothing to disk.
		if (isCancelled()) {
			return null;
		}

		this.saveImageToCache(response);

		return response;
	}

	private void saveImageToCache(DownloadedImage response) {
		File output;
		BufferedInputStream inputStream = null;
		FileOutputStream os = null;

		if (response.getInputStream() != null
				&& mContext != null
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

			try {

				// Only a deal detail fragment gets the image saved; with the activity variant of
				// setUiBridge no file is written.
				if (mUiBridgeFragment instanceof NewDealDetailFragment) {
					output = new File(Utils.getWowcherImageDirectory(mContext));
				}else{
					output=null;
				}
				if (output != null) {
					output.mkdirs();
					File file = new File(output, response.getImgName());

					os = new FileOutputStream(file);

					inputStream = new BufferedInputStream(
							response.getInputStream());

					// Starting capacity of the in-memory buffer, which grows to hold the whole
					// image before it is written.
					int bufferSize = 1024;

					ByteArrayBuffer baf = new ByteArrayBuffer(bufferSize);

					int current = 0;

					while ((current = inputStream.read()) != -1) {
						baf.append((byte) current);
					}

					os.write(baf.toByteArray());
					// Close the output stream
					os.flush();
					os.close();

					inputStream.close();
				}

			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			} finally {
				try {
					response.getInputStream().close();
				} catch (IOException e) {
					Logger.e(TAG, e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(DownloadedImage result) {
		super.onPostExecute(result);

		// The view given to setUiBridge is passed back unchanged. The activity variant sets no
		// fragment, so no callback runs for it.
		if (mUiBridgeFragment instanceof NewDealDetailFragment) {
			((NewDealDetailFragment) mUiBridgeFragment)
					.onFinishGetShareImageTask(view);
		}
	}

	public void setUiBridge(Activity activity, View view) {

		mContext = activity.getApplicationContext();
		this.view = view;
	}
	
	public void setUiBridge(Fragment mUiBridgeFragment,View view) {

		this.mUiBridgeFragment = mUiBridgeFragment;
		mContext=	this.mUiBridgeFragment.getActivity().getApplicationContext();
		this.view = view;

		}
}
