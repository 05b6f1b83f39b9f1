/*
 * Posts a JSON body to a returns endpoint, saves the PDF it returns into the same directory the
 * voucher PDFs use, and then reports to a ReturnsPortalActivity. The arguments are the URL, the
 * file name without extension, and the JSON body as text. doInBackground adds brand and cookie
 * headers, sends the request, keeps the status code, and on a 200 hands the stream to
 * writeFileToSdcard. onPostExecute delivers the stored response and status, and setUiBridge
 * replays them when the activity attaches after completion. setUiBridge must precede execute,
 * since the background code reads the activity's contexts.
 */
package com.caldetec.wowcher.async;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.DownloadedPdf;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.returnsportal.ReturnsPortalActivity;
import com.caldetec.wowcher.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class GetReturnsPortalPdfTask extends AsyncTask<String, Integer, DownloadedPdf> {

	private static final String TAG = GetReturnsPortalPdfTask.class.getName();
	private ReturnsPortalActivity mUiBridgeActivity = null;
	private boolean isLoadingFinished = false;
	private int mResponseCode;
	private DownloadedPdf mResponse = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected DownloadedPdf doInBackground(String... arg0) {
		Service service;
		RestfulHandler serviceHandler = null;
		ServiceResponse serviceResponse = null;
		InputStream response_stream;
		try {

			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "*/*; charset=utf-8");
			headers.put("Accept-Language", "en-us");
			headers.put("Accept-Encoding",
					"gzip, deflate");
			headers.put("Content-Type","application/json");
			Utils.setBrandRelatedHeadersWithCookie(
					mUiBridgeActivity.getApplicationContext(), headers);
			// The body text is parsed and then serialised again. Text that is not valid JSON
			// throws JSONException, which is logged and leaves the result null.
			JSONObject json = new JSONObject(arg0[2]);
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			byte[] input = json.toString().getBytes();

			service = new Service();
	    	service.setMethodtype("POST");
			service.setUrl(arg0[0]);
			service.setHeaderValues(headers);
			service.setInput(input);
			serviceHandler = new RestfulHandler(service);

			if (isCancelled()) {
				return null;
			}

			serviceResponse = serviceHandler.sendRequest();
			mResponse = new DownloadedPdf();
			if (serviceResponse != null) {
				mResponseCode = serviceResponse.getResponseCode();
				Log.e("ResponseCode",mResponseCode+"");
				// Only a 200 refreshes the auth token and keeps the body; other codes leave no
				// stream to save.
				if (serviceResponse.getResponseCode() == 200) {
					Utils.processAuthTokenCookie(
							mUiBridgeActivity.getBaseContext(),
							serviceResponse.getHeaders());
					response_stream = serviceResponse.getInputStream();
					mResponse.setInputStream(response_stream);
				} else {
					mResponse.setInputStream(null);
				}
			}

			// A name of returns-1 is saved as returns-1.pdf.
			mResponse.setPdfName(arg0[1] + ".pdf");

			if (!writeFileToSdcard(mResponse)) {
				return null;
			}

		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}

		return mResponse;
	}

	private boolean writeFileToSdcard(DownloadedPdf response) {
		File output;
		BufferedInputStream inputStream = null;
		FileOutputStream os = null;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			try {

				// This is the voucher PDF directory, so a returns label and a voucher with the
				// same name overwrite each other.
				output = new File(Utils.getMyWowcherPdfDirectory(mUiBridgeActivity.getApplicationContext()));
				output.mkdirs();
				File file = new File(output, response.getPdfName());

				inputStream = new BufferedInputStream(
						response.getInputStream());

				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				int current = 0;
				// Reads one byte at a time into the growable buffer before the file is opened, so
				// a read failure leaves any existing file untouched.
				while ((current = inputStream.read()) != -1) {
					baf.append((byte) current);
				}
				os = new FileOutputStream(file);
				os.write(baf.toByteArray());
				// Close the output stream
				os.flush();
				os.close();

				return true;

			} catch (IOException e1) {
				Logger.e(TAG, e1.getMessage(), e1);
			} finally {
				try {
					if (response.getInputStream() != null) {
						response.getInputStream().close();
					}

				} catch (IOException e) {
					Logger.e(TAG, e.getMessage(), e);
				}

			}
		}

		// Reached when external storage is not mounted or the copy threw.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		this.mUiBridgeActivity = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(DownloadedPdf result) {
		super.onPostExecute(result);

		// Lets setUiBridge replay the result to an activity that attaches later.
		this.isLoadingFinished = true;

		if (mUiBridgeActivity != null
				&& mUiBridgeActivity.getBaseContext() != null) {
			if (mUiBridgeActivity instanceof ReturnsPortalActivity) {
				mUiBridgeActivity
						.onFinishGetWowcherPdfTask(mResponse, mResponseCode);
			}
		}
	}

	public void setUiBridge(ReturnsPortalActivity mUiBridgeActivity) {

		this.mUiBridgeActivity = mUiBridgeActivity;

		if (this.isLoadingFinished) {

			if (mUiBridgeActivity instanceof ReturnsPortalActivity) {
				mUiBridgeActivity
						.onFinishGetWowcherPdfTask(mResponse, mResponseCode);
			}
		}
	}

}
