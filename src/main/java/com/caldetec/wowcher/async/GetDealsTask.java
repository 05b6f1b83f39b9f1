/*
 * Fetches one page of deals in the background, parses the XML reply into a DealResponse, and,
 * unless the task is cancelled, records the refresh time and may cache the deals to a file.
 * params[0] is a trimmed, URL-encoded term and params[1] is a page value. The bridges passed to
 * setUiBridge or setUiBridgeForClass decide which context supplies the app directory and which
 * cache file is written. doInBackground reads those fields on the worker thread, so they should be
 * set before execute. Failures are logged, not thrown, and the task returns whatever response was
 * parsed.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.ShoppingDeals;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.ui.TravelDeals;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.ShoppingDealsUtility;
import com.caldetec.wowcher.util.TravelDealsUtility;
import com.caldetec.wowcher.util.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

/**
 * An async task to get or refresh deals
 *
 */
public class GetDealsTask extends AsyncTask<String, Integer, DealResponse>
{

	/**
	 * Checked first in doInBackground, so it takes priority over the fragment bridge and the
	 * class-name path.
	 */
	private Activity mUiBridgeActivity = null;

	private Fragment mUiBridgeFragement = null;

	/**
	 * Read by both setUiBridge overloads; onPostExecute resets it to false.
	 */
	private boolean isLoadingFinished = false;

	/**
	 * Stays null if the request or the parse fails before assignment; a parsed response is still
	 * returned if a later cache write fails.
	 */
	private DealResponse mResponse = null;

	private final static String TAG = GetDealsTask.class.getName();

	/**
	 * Used only when neither UI bridge applies; matched case-insensitively against "ShoppingDeals"
	 * and "TravelDeals".
	 */
	private String mClassName = null;

	private Context mContext = null;

	private Fragment mFragment = null;

	private Activity mClassActivity = null;

	@Override
	protected DealResponse doInBackground(String... params) 
	{

		// Declared outside the try so the finally block can close its stream.
		ServiceResponse mServiceReponse = null;
		
		try
		{
			HashMap<String, String> headerValues = new HashMap<String, String>();
			headerValues.put("Accept", "text/xml; charset=utf-8");
			headerValues.put("Accept-Language", "en-us");
			headerValues.put("Accept-Encoding", "gzip, deflate");
			headerValues.put("enableCalendarDeals", "true");
			headerValues.put("enableWellBeingDeals", "true");


			Service service = new Service();
			// Fewer than two params throws an index exception, which the catch below logs, leaving
			// a null result; " travel " is trimmed to "travel" before encoding, but params[1] is
			// appended unchanged.
			service.setUrl(ConstantsOld.URL_DEALS 
					+ URLEncoder.encode( params[ 0 ].trim(), "UTF-8") 
					+ ConstantsOld.PAGINATED_STRING 
					+ params[ 1 ]);

			service.setHeaderValues( headerValues );

			RestfulHandler handler = new RestfulHandler( service );

			mServiceReponse = handler.sendRequest();

			if ( mServiceReponse != null ) 
			{

				// The same serializer writes the cache files below, so they use the same "clazz"
				// and "len" attributes the read expects; the non-strict read lets XML elements
				// with no matching field pass.
				TreeStrategy strategy = new TreeStrategy("clazz", "len");
				Serializer serializer = new Persister(strategy);
				mResponse = serializer.read(DealResponse.class, mServiceReponse.getInputStream(), false);
				
				// A cancelled task neither records the refresh time nor caches the deals
				if ( isCancelled() )
				{
					return mResponse;
				}

				// The directory comes from the activity bridge, else the fragment's activity, else
				// mContext for a known class name; otherwise it stays null and nothing is cached.
				File flatfile = null;
				if ( mUiBridgeActivity != null )
				{					
					flatfile = new File(Utils.getWowcherDirectory(mUiBridgeActivity.getApplicationContext()));

					Utils.setLastDealRefreshTime(Calendar.getInstance().getTimeInMillis(), mUiBridgeActivity);
				}
				else if ( mUiBridgeFragement != null && mUiBridgeFragement.getActivity() != null )
				{
					flatfile = new File(Utils.getWowcherDirectory(mUiBridgeFragement.getActivity().getApplicationContext()));

					Utils.setLastDealRefreshTime(Calendar.getInstance().getTimeInMillis(),mUiBridgeFragement.getActivity());
				}
				else if ( mClassName != null )
				{
					if ( mClassName.equalsIgnoreCase("ShoppingDeals") ) 
					{
						flatfile = new File(Utils.getWowcherDirectory(mContext.getApplicationContext()));

						Utils.setLastDealRefreshTime(Calendar.getInstance().getTimeInMillis(), mContext);
					}
					else if ( mClassName.equalsIgnoreCase("TravelDeals") ) 
					{
						flatfile = new File(Utils.getWowcherDirectory(mContext.getApplicationContext()));

						Utils.setLastDealRefreshTime(Calendar.getInstance().getTimeInMillis(), mContext);
					}
				}

				// Splash or deals-list callers share todaydeals.txt, which is written only while
				// the count string equals "0", ignoring case.
				if ( flatfile != null && ( this.mUiBridgeActivity instanceof SplashActivity
						|| this.mUiBridgeFragement instanceof DealsListFragment) ) 
				{
					flatfile.mkdirs();

					File todaysdealfile = new File(flatfile, "todaydeals.txt");

					if ( Utils.todaysDealsCount.equalsIgnoreCase("0") ) 
					{
						serializer.write(mResponse, todaysdealfile);
					}
				}
				else if ( flatfile != null && mClassName.equalsIgnoreCase("ShoppingDeals") ) 
				{
					flatfile.mkdirs();

					File shoppingdealfile = new File(flatfile, "shoppingDeals.txt");

					if ( ShoppingDealsUtility.shoppingDealCount.equalsIgnoreCase("0") )
					{
						serializer.write(mResponse, shoppingdealfile);
					}
				}
				else if ( flatfile != null && mClassName.equalsIgnoreCase("TravelDeals")) 
				{
					flatfile.mkdirs();

					File shoppingdealfile = new File(flatfile, "travelDeals.txt");

					if ( TravelDealsUtility.travelDealCount.equalsIgnoreCase("0") )
					{
						serializer.write(mResponse, shoppingdealfile);
					}
				}
			}
		}
		catch ( Exception e ) 
		{
			// Encoding, network, parse and write failures all end here and are only logged.
			Logger.e(TAG, e.getMessage(), e);
		} finally
		{

			//Release the connection...
			try 
			{
				// The finally block runs on success, on failure and on the cancelled early return,
				// so the stream is closed on each path.
				if ( mServiceReponse != null && mServiceReponse.getInputStream() != null ) 
				{
					mServiceReponse.getInputStream().close();
				}
			} 
			catch (IOException e) 
			{
				Logger.e(TAG, e.getMessage(), e);
			}
		}

		return mResponse;
	}

	@Override
	protected void onPostExecute( DealResponse result ) 
	{
		super.onPostExecute( result );

		isLoadingFinished = false;

		if ( mUiBridgeActivity != null )
		{

			if ( mUiBridgeActivity instanceof SplashActivity )
			{
				SplashActivity instance = ((SplashActivity) mUiBridgeActivity);
			}
		}
		else if ( mUiBridgeFragement != null && mUiBridgeFragement.getActivity() != null )
		{
			DealsListFragment instance = ((DealsListFragment) mUiBridgeFragement);
		}

		// Which branch runs depends on the stored class activity being the splash screen or the
		// main activity.
		if ( mClassName != null )
		{
			if ( mClassName.equalsIgnoreCase( "ShoppingDeals" ) )
			{
				if ( mClassActivity instanceof SplashActivity )
				{
					SplashActivity instance = ((SplashActivity) mClassActivity);
				}
				else if ( mClassActivity instanceof WowcherActivity )
				{
					ShoppingDeals  instance = new ShoppingDeals(mContext, mFragment);
				}
			}
			else if ( mClassName.equalsIgnoreCase( "TravelDeals" ) )
			{
				if ( mClassActivity instanceof SplashActivity )
				{
					SplashActivity instance = ((SplashActivity) mClassActivity);
				}
				else if ( mClassActivity instanceof WowcherActivity )
				{
					TravelDeals  instance = new TravelDeals(mContext, mFragment);
				}
			}
		}

	}

	/**
	 * Replacing the activity bridge after execute may change which directory and file
	 * doInBackground uses if it has not reached that step yet.
	 */
	public void setUiBridge( Activity activity )
	{

		mUiBridgeActivity = activity;

		if ( isLoadingFinished )
		{
			if ( mUiBridgeActivity instanceof SplashActivity )
			{
				SplashActivity instance = ((SplashActivity) mUiBridgeActivity);
			}
		}
	}

	public void setUiBridge( Fragment fragment )
	{

		mUiBridgeFragement = fragment;

		if ( isLoadingFinished )
		{
			if ( mUiBridgeFragement instanceof DealsListFragment ) {
				DealsListFragment instance = ((DealsListFragment) mUiBridgeFragement);
			}
		}
	}

	/**
	 * When className is "ShoppingDeals" or "TravelDeals" and no UI bridge is set, context must be
	 * non-null because doInBackground dereferences it.
	 */
	public void setUiBridgeForClass( String className, Context context, Fragment fragment, Activity activity )
	{

		mClassName = className;

		mContext = context;

		mFragment = fragment;

		mClassActivity = activity;
	}
}
