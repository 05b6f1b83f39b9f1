/*
 * Supplies rows to an AdapterView from a list of categories read from the DataStore singleton at
 * construction or later passed to setCategoriesList. getView reuses a convertView through the
 * ViewHolder kept in its tag and styles each row. Categories with an image path get a visible
 * image area loaded by Picasso and an optional rounded background colour; the others get a
 * selector background. Text colour and left padding come from the category when it gives a colour,
 * otherwise from a colour selector.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class CategoriesListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Kept as a field and reassigned on every getView, so it refers only to the row being built at
	 * that moment.
	 */
	private ViewHolder holder = null;
	private List<Categories> categories ;
	private Target loadtarget;
	public CategoriesListAdapter(final Context context) {
		this.mContext = context;
		categories = DataStore.getInstance().getCategoriesList();
	}

	public int getCount() {
		return categories.size();
	}

	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View v = convertView;
		// A new row is inflated, and its views are cached in a ViewHolder tag, only when there is
		// no view to recycle.
		if(convertView == null) {
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.category_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) v.findViewById(R.id.rowTextView);
			holder.backgroundImage = (ImageView) v.findViewById(R.id.special_page_background);
			holder.view = v.findViewById(R.id.view_with_rounder_corner);
			holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.sp_layout);
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}

		// A non-empty image path switches the row to image mode; the title's background is made
		// transparent so the image shows through it.
		if(categories.get(position).getImagePath() != null && !categories.get(position).getImagePath().isEmpty()){
			holder.relativeLayout.setVisibility(View.VISIBLE);
			if(categories.get(position).getBackgroundColor() != null){
				//Background color of special page
				holder.view.setBackground(Utils.buttonWithRoundedCorners(mContext, categories.get(position).getBackgroundColor()));
			}
			holder.name.setBackgroundColor(Color.TRANSPARENT);
			loadBackgroundBitmap(position,holder.backgroundImage);
		}else{
			holder.relativeLayout.setVisibility(View.GONE);
			holder.name.setBackgroundResource(R.drawable.categories_list_item_selector);
		}

		holder.name.setText(categories.get(position).getLinkText());

		// The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
		// throws IllegalArgumentException. Titles with their own colour are indented 20dp, default
		// titles 10dp.
		if(categories.get(position).getTextColor() != null && !categories.get(position).getTextColor().isEmpty()){
			//Text color of title
			holder.name.setTextColor(Color.parseColor(categories.get(position).getTextColor().toString()));
			holder.name.setPadding(Utils.dpToPx(20,mContext), 0, 0, 0);
		}else{
			holder.name.setTextColor(mContext.getResources().getColorStateList(R.color.category_text_color_selector));
			holder.name.setPadding(Utils.dpToPx(10,mContext), 0, 0, 0);
		}

		//Add top margin to the "All Categories" item
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
		// Only a row whose link text equals "All Categories", ignoring case, gets the 4dp top
		// margin.
		if(categories.get(position).getLinkText().equalsIgnoreCase("All Categories")){
			layoutParams.setMargins(0, Utils.dpToPx(4,mContext), 0, 0);
			holder.name.setLayoutParams(layoutParams);
		}
		return v;
	}

	public Categories getItem(int position) {
		return categories.get(position);
	}

	public static class ViewHolder{
		TextView name;
		ImageView backgroundImage ;
		View view;
		RelativeLayout relativeLayout;
	}

	public long getItemId(final int position) {
		return position;
	}
	/**
	 * Only the list reference is replaced and no change is signalled, so notifyDataSetChanged must
	 * be called for the rows to redraw.
	 */
	public void setCategoriesList(ArrayList<Categories> categories) {
		this.categories = categories ;	
	}

	/**
	 * Picasso loads the category's image path straight into the given ImageView.
	 */
	public void loadBackgroundBitmap(int position, ImageView textView) {
		Picasso.with(mContext).load(categories.get(position).getImagePath()).into(textView);
	}

	/**
	 * Loads the image as a Bitmap and sets it as the TextView's background. The Target is created
	 * on first use and kept in loadtarget, and the request is tagged with the context so it can be
	 * paused or cancelled through that tag. A failed load leaves the background as it was.
	 */
	public void loadBitmap(int position, final TextView textView) {
		if (loadtarget == null) loadtarget = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// set background drawable
				BitmapDrawable background = new BitmapDrawable(mContext.getResources(), bitmap);
				textView.setBackground(background);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};

		Picasso.with(mContext)
				.load(categories.get(position).getImagePath())
				.tag(mContext)
				.into(loadtarget);
	}
}
