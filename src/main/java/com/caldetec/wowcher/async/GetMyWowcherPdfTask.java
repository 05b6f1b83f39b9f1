/*
 * Downloads a voucher PDF with the stored auth cookie, writes it to the app's PDF directory on
 * external storage, then reports back to a MyWowchersFragment. doInBackground forms the URL from
 * its first two arguments and records the HTTP status. On a 200 it passes the body stream to
 * writeFileToSdcard, which buffers it fully and saves it as the second argument plus .pdf. The
 * fragment must be attached through setUiBridge before execute, because the background work reads
 * its activity and context.
 */
package com.caldetec.wowcher.async;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.DownloadedPdf;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

public class GetMyWowcherPdfTask extends AsyncTask<String, Integer, DownloadedPdf> {

	private static final String TAG = GetMyWowcherPdfTask.class.getName();
	private Fragment mUiBridgeFragement = null;
	private boolean isLoadingFinished = false;
	/**
	 * Status of the last response; stays 0 when no response came back.
	 */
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
			headers.put("Accept-Encoding", "gzip, deflate");
			
			Utils.setBrandRelatedHeadersWithCookie(mUiBridgeFragement.getActivity().getApplicationContext(), headers);

			service = new Service();
			// The second argument is both the URL suffix and the file name, so a base plus 42
			// requests base42 and saves 42.pdf.
			service.setUrl(arg0[0] + arg0[1]);
			service.setHeaderValues(headers);
			serviceHandler = new RestfulHandler(service);

			if (isCancelled()) {
				return null;
			}

			serviceResponse = serviceHandler.sendRequest();
			mResponse = new DownloadedPdf();
			if (serviceResponse != null) {
				mResponseCode = serviceResponse.getResponseCode();
				if (serviceResponse.getResponseCode() == 200) {
					// Only a successful response refreshes the stored auth token from its headers.
					Utils.processAuthTokenCookie(mUiBridgeFragement.getContext(), serviceResponse.getHeaders());
					response_stream = serviceResponse.getInputStream();
					mResponse.setInputStream(response_stream);
				} else {
					mResponse.setInputStream(null);
				}
			}

			mResponse.setPdfName(arg0[1] + ".pdf");

			// When the file cannot be written the task returns null, but onPostExecute still
			// reports the field and the status code.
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

				output = new File(Utils.getMyWowcherPdfDirectory(mUiBridgeFragement.getActivity().getApplicationContext()));
				output.mkdirs();
				File file = new File(output, response.getPdfName());

				inputStream = new BufferedInputStream(response.getInputStream());

				// The whole body is held in memory; 50 is only the starting capacity, and the
				// buffer grows as bytes are appended.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

			
				int current = 0;
				while ((current = inputStream.read()) != -1) {
					baf.append((byte) current);
				}
				// An existing file with the same name is replaced.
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

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		this.mUiBridgeFragement = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(DownloadedPdf result) {
		super.onPostExecute(result);

		// Set before delivery so a fragment attached later through setUiBridge still receives the
		// result.
		this.isLoadingFinished = true;

		if (mUiBridgeFragement != null && mUiBridgeFragement.getActivity() != null) {
			if (mUiBridgeFragement instanceof MyWowchersFragment) {
				((MyWowchersFragment) mUiBridgeFragement)
						.onFinishGetWowcherPdfTask(mResponse,mResponseCode);
			}
		}
	}

	public void setUiBridge(Fragment mUiBridgeFragment) {

		this.mUiBridgeFragement = mUiBridgeFragment;

		// Delivers the stored result at once to a fragment attached after the task has already
		// finished.
		if (isLoadingFinished) {

			if (mUiBridgeFragement instanceof MyWowchersFragment) {
				((MyWowchersFragment) mUiBridgeFragement)
						.onFinishGetWowcherPdfTask(mResponse,mResponseCode);
			}
		}
	}

}
