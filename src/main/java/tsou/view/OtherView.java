/*
 * Builds a scrolling home-style screen with an ad banner, two image grids of channels, four tiles
 * linked to channels, and a two-column product grid that is fetched in the background.
 * onDataAttached takes the channel list from result.list and a type string from result.msg. It
 * starts the ad task and scales paddings, margins and sizes from a 640-unit design width to the
 * screen with lengthConvert. It then fills the grids with GridAdapter, wires the tiles to channels
 * 12 to 15, and finally starts CompanyInfo. CompanyInfo fills the shared list1 off the main
 * thread, then appends a GridAdapter8 grid on the main thread; the product adapters read list1
 * directly when bound or clicked.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.zhihuixintai.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView{

	/**
	 * Banner found in initView; typeAD configures this same instance and returns it.
	 */
	private ADLayout adLayout;

	/**
	 * Set from result.list in onDataAttached; the tile listeners read it later at click time, by
	 * fixed indices 12 to 15.
	 */
	private List<ChannelBean> channelBeans;

	LinearLayout llItem2_1;
	/**
	 * Products filled by getCompanyInfo on a worker thread and read by onPostExecute and the
	 * product adapters; it is cleared and refilled rather than replaced, so the instance they hold
	 * stays current.
	 */
	private List<ImageListBean> list1;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		adLayout = (ADLayout)mContainer.findViewById(R.id.ad_lay);
		// Created here because getCompanyInfo and the adapters read and fill list1 directly.
		list1=new ArrayList<ImageListBean>();
	}

	private void initData() {

	}
	/**
	 * 广告区域
	 */
	public View typeAD() throws Exception {
		// Starts the ad load and returns adLayout at once, before loading ends; the listener
		// changes the banner only when the status is SUCCESS, so on failure the banner keeps its
		// default look.
		mCommonAsyncTask.taskInitAD(adLayout, null,new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					if(TsouConfig.AD_COMPATIBLE){//兼容配置
						if(!TsouConfig.AD_HAS_TITLE) adLayout.hideTitle();//是否显示标题
						if(!TsouConfig.AD_HAS_POINTS) adLayout.hidePoint();//是否显示点
						if(TsouConfig.AD_NAV_ABLE) adLayout.openNavigator();//是否开启导航
						// The cast requires the point strip to sit inside a FrameLayout, otherwise
						// it throws ClassCastException.
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						params.gravity = TsouConfig.AD_POINTS_POSITION;//点的位置
					}
					// Auto scroll depends only on its own flag, not on AD_COMPATIBLE.
					if(TsouConfig.AD_AUTO_SCROLL) adLayout.openAutoScroll();//是否自动滚动
				}
			}
		});
		return adLayout;
	}

	/**
	 * Builds one grid of sum columns from the slice [start, end) of the list passed in, which
	 * shadows the list1 field. For example, getview(4, 8, 12, ..., 160, 145, channels) with 10
	 * channels gives subList(8, 10), so two cells of 160 by 145 units, scaled. image0 is
	 * INVISIBLE, so it still takes up its space.
	 */
	private View getview(int sum,int start,int end,AsyncResult<? extends TsouBean> result,
			int width,int height,List list1){
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		// An empty BitmapDrawable draws nothing, so pressing a cell shows no highlight.
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(sum);
		image7.setVisibility(View.INVISIBLE);
		// subList is clamped to the list size, so a short list yields fewer cells. The constructor takes
		// height before width, matching this argument order.
		mGridView4.setAdapter(new GridAdapter(getContext(), list1.subList(Math.min(start, list1.size()), Math.min(end, list1.size())), lengthConvert(height),lengthConvert(width)).setType(result.msg, ""));
		return view4;
	}

	/**
	 * Maps design units, where 640 is the full width, to pixels. It multiplies before dividing to
	 * keep precision; integer division truncates. With sWidth 1080, 160 gives 270, and 145 gives
	 * 156600 / 640, which is 244.
	 */
	private int lengthConvert(int length){
		return StaticConstant.sWidth * length / 640;
	}

	/**
	 * Positive sizes are scaled; zero or negative values such as MATCH_PARENT (-1) or WRAP_CONTENT
	 * (-2) pass through unchanged. The view must already have layout params, as views inflated
	 * inside a parent do.
	 */
	private void setParams(View view, int width, int height){
		ViewGroup.LayoutParams params =  view.getLayoutParams(); //取控件currentParams当前布局参数
		params.width = width > 0 ? lengthConvert(width) : width ;
		params.height = height > 0 ? lengthConvert(height) : height ;
		view.setLayoutParams(params);
	}

	/**
	 * Same rule as the single-view setParams, applying one width and height to each view given.
	 */
	private void setParams(int width, int height,View ... view){
		for(View v : view){
			ViewGroup.LayoutParams params =  v.getLayoutParams(); //取控件currentParams当前布局参数
			params.width = width > 0 ? lengthConvert(width) : width ;
			params.height = height > 0 ? lengthConvert(height) : height ;
			v.setLayoutParams(params);
		}
	}

	/**
	 * Only for children of a LinearLayout because of the cast. It edits the existing params object
	 * in place, scaling each margin, without calling setLayoutParams.
	 */
	private void setLLMargins(View view,int top,int bottom,int left,int right){
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	
	/**
	 * Same as setLLMargins, but for children of a RelativeLayout.
	 */
	private void setRLMargins(View view,int top,int bottom,int left,int right){
		((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	/**
	 * Takes top, bottom, left, right and reorders them into Android's left, top, right, bottom
	 * order, scaling each one.
	 */
	private void setPadding(View view,int top,int bottom,int left,int right){
		view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right),lengthConvert(bottom));
	}

	/**
	 * Keeps result.msg so CompanyInfo.onPostExecute, which runs later, can pass it to
	 * GridAdapter8.
	 */
	private String type = null;
	/**
	 * Lays out the screen for the given data. The unchecked cast assumes result.list holds
	 * ChannelBean items. Padding and margin values here are design units that go through
	 * lengthConvert.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		type = result.msg;
		channelBeans = (List<ChannelBean>) result.list;
		typeAD();

		LinearLayout llItem1 = (LinearLayout) findViewById(R.id.llItem1);
		LinearLayout llItem2 = (LinearLayout) findViewById(R.id.llItem2);
		LinearLayout llItem3 = (LinearLayout) findViewById(R.id.llItem3);
		LinearLayout llItem3_1 = (LinearLayout) findViewById(R.id.llItem3_1);
		LinearLayout llItem3_2 = (LinearLayout) findViewById(R.id.llItem3_2);
		LinearLayout llItem3_3 = (LinearLayout) findViewById(R.id.llItem3_3);
		LinearLayout llItem3_0 = (LinearLayout) findViewById(R.id.llItem3_0);

		ImageView line1 = (ImageView) findViewById(R.id.line1);
		ImageView line2 = (ImageView) findViewById(R.id.line2);
		ImageView line3 = (ImageView) findViewById(R.id.line3);
		setPadding(llItem1, 8, 8, 8, 8);
		setPadding(llItem2, 8, 0, 8, 8);
		setPadding(llItem3, 0, 8, 8, 8);

		setLLMargins(line1, 0, 0, 12, 12);
		setLLMargins(line2, 0, 0, 12, 12);
		setLLMargins(line3, 0, 0, 12, 12);

		// 624 units plus the 8-unit left and right margins set next make 640, the full design
		// width.
		setParams(llItem3_0, 624, 112);
		setLLMargins(llItem3_0, 10, 10, 8, 8);

		setParams(llItem3_1, 248, 242);
		setParams(llItem3_2, 377, 93);
		setParams(llItem3_3, 377, 150);
		// MATCH_PARENT is kept; only the 9-unit height is scaled.
		setParams(ViewGroup.LayoutParams.MATCH_PARENT, 9, line1, line2, line3);

		// Items 0-7 fill this grid, 8-11 the next, 12-15 the tiles; a missing one is left out.
		llItem1.addView(getview(4,0, 8, result, 160, 145, channelBeans));

		llItem2.addView(getview(4,8, 12, result, 160, 145, channelBeans));
		// Each tile checks the list size before get, so a short channel list makes that tile do
		// nothing instead of throwing.
		llItem3_0.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (channelBeans.size() > 12) new Skip(mContext).skipToListActivity(channelBeans.get(12));
			}
		});
		llItem3_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (channelBeans.size() > 13) new Skip(mContext).skipToListActivity(channelBeans.get(13));
			}
		});
		llItem3_2.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (channelBeans.size() > 14) new Skip(mContext).skipToListActivity(channelBeans.get(14));
			}
		});
		llItem3_3.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (channelBeans.size() > 15) new Skip(mContext).skipToListActivity(channelBeans.get(15));
			}
		});
		// Started last, so its product grid is appended to llItem after the channel content above.
		new CompanyInfo().execute();
	}

	/**
	 * Expects the clicked view's tag to be a ChannelBean and opens that channel's list.
	 */
	@Override
	public void onClick(View v) {
		ChannelBean channel = (ChannelBean)v.getTag();
		new Skip(mContext).skipToListActivity(channel);
	}

	/**
	 * A blocking network call, so it runs in CompanyInfo.doInBackground. A null, empty or "[]"
	 * reply leaves list1 as it was. Only AppException is caught; a Gson parse error propagates to
	 * the caller.
	 */
	public void getCompanyInfo() {
		try {
			String companyString = Protocol.getInstance(mContext).getJsonData(
			ServersPort.getInstance().Pro_List("102267", 2));
			if (companyString != null && !companyString.equals("")
			&& !companyString.equals("[]")) {
				Type type1 = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
				Gson gson = new Gson();
				// Cleared just before adding, so a failed or empty fetch keeps the old items.
				list1.clear();
				list1.addAll(gson.fromJson(companyString, type1));
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like getview, but for products with CompanyGridAdapter and a null type. Only end is clamped,
	 * so start must not exceed the list size.
	 */
	private View getview2(int sum,int start,int end,
			int width,int height,List list1){
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(sum);
		image7.setVisibility(View.INVISIBLE);
		if (end > list1.size()) {
			end = list1.size();
		}
		mGridView4.setAdapter(new CompanyGridAdapter(getContext(), list1.subList(start, end), lengthConvert(height),lengthConvert(width)).setType(null, ""));
		return view4;
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the main thread, so all view
	 * changes are made in onPostExecute.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getCompanyInfo();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Nothing is added when the fetch failed or returned no items.
			if (list1.size()>0) {
				View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
				MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
				XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
				mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
				mGridView4.setNumColumns(2);
				image7.setVisibility(View.INVISIBLE);
				// GridAdapter8 takes width before height, here both 288 units. Two columns give
				// 576 of the 640 design units.
				mGridView4.setAdapter(new GridAdapter8(getContext(), list1, lengthConvert(288), lengthConvert(288)).setType(type, ""));
				((LinearLayout) findViewById(R.id.llItem)).addView(view4);
			}
		}
	}


	/**
	 * Channel image cell. Each cell's image is sized to the pixel height and width given, once
	 * when the cell is inflated, and the cell is reused through the HolderView tag.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter(Context context, List<T> list, int height,int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView img;
			if (convertView == null) {
				img = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				img.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams  params =  img.imageView.getLayoutParams(); //取控件currentParams当前布局参数
				params.height = height;// 设置当前控件布局的高度
				params.width = width;
				img.imageView.setLayoutParams(params);
				convertView.setTag(img);
			} else {
				img = (HolderView) convertView.getTag();
			}

			// Set on every bind because a recycled cell may have shown another position.
			img.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());

			// Recreated on each bind so the listener captures the current position.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ChannelBean channel = (ChannelBean) getItem(position);
					new Skip(mContext).skipToListActivity(channel);
				}
			});
			return convertView;
		}
	}




	/**
	 * Same cell pattern as GridAdapter, using the multi_item0 layout and ImageListBean items. The
	 * image comes from the adapter's own items, while a click looks up the product in list1 at the
	 * same position.
	 */
	public class CompanyGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public CompanyGridAdapter(Context context, List<T> list, int height,int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView img;
			if (convertView == null) {
				img = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item0, null);
				img.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams  params =  img.imageView.getLayoutParams(); //取控件currentParams当前布局参数
				params.height = height;// 设置当前控件布局的高度
				params.width = width;
				img.imageView.setLayoutParams(params);
				convertView.setTag(img);
			} else {
				img = (HolderView) convertView.getTag();
			}

			img.imageView.setImageURL(((ImageListBean) getItem(position)).getLogo());

			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String iid = list1.get(position).getIid();
					// Opens the product screen with its iid and the PRODUCT type, passing the same
					// bean twice.
					new Skip(mContext).skipToProductContentActivity(iid, TypeConstant.PRODUCT, "0", "",list1.get(position) ,list1.get(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Cached child views of a cell, stored as the cell's tag so recycled cells skip findViewById.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		LinearLayout bg_box;
	}

	/**
	 * Cached views of a product cell in GridAdapter8: image, title, price, sales and container.
	 */
	class HolderView1 {
		XImageView imageViewUp, imageView;
		RelativeLayout rl;
		TextView title, price, sales;
	}

	/**
	 * Product cell with image, title, price and sales count. Unlike the other adapters, its
	 * constructor takes width before height. Every field is read from list1, which matches the
	 * adapter's own list because CompanyInfo passes list1 itself.
	 */
	public class GridAdapter8<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter8(Context context, List<T> list, int width,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView1 img;
			if (convertView == null) {
				img = new HolderView1();
				convertView = View.inflate(mContext, R.layout.special_item, null);
				img.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				img.title = (TextView) convertView.findViewById(R.id.item_title);
				img.price = (TextView) convertView.findViewById(R.id.item_pirce);
				img.sales = (TextView) convertView.findViewById(R.id.item_count);
				img.rl = (RelativeLayout) convertView.findViewById(R.id.llItem);
				convertView.setTag(img);
			} else {
				img = (HolderView1) convertView.getTag();
			}
			String logo = list1.get(position).getLogo();
			// The image size is applied on each bind rather than at inflation; the values never
			// change, so the result is the same.
			ViewGroup.LayoutParams  params =  img.imageView.getLayoutParams(); //取控件currentParams当前布局参数
			params.height = height;// 设置当前控件布局的高度
			params.width = width;
			img.imageView.setLayoutParams(params);
			img.imageView.setImageURL(logo);
			img.title.setText(list1.get(position).getTitle());
			// The price gets a yen sign prefix, and the sales count is followed by a
			// purchase-count suffix.
			img.price.setText("￥" + list1.get(position).getPrice2());
			img.sales.setText(list1.get(position).getNumsale() + "人购买");

			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String iid = list1.get(position).getIid();
					new Skip(mContext).skipToProductContentActivity(iid, TypeConstant.PRODUCT, "0", "",list1.get(position) ,list1.get(position));
				}
			});
			return convertView;
		}

	}
}
