/*
 * Collects company certificate images and project photos for a project submission and sends them
 * as one multipart HTTP POST. Tapping a certificate slot stores its type code in currentImageType
 * and opens a bottom popup. A camera or gallery result then shows the bitmap in that slot, drops
 * the earlier entry of that type, and appends the new one to the parallel lists imageItems and
 * imageTypes. When editing, restoreImagesFromInfo starts image-loader requests whose listener
 * appends to the same lists. The next button turns those lists and updateInfo into form fields and
 * JPEG parts through fillUploadParams and compressToJpeg, then postMultipartAsync runs
 * sendMultipartRequest on a new thread.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.dialog.LoadingDialog;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.DashedLineView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.common.session.BitmapFileCache;
import cn.selmezo.android.modules.forum.utils.ImageItem;
import cn.selmezo.android.modules.user.activity.fragmentactivity.PageAdvancer;
import cn.selmezo.android.modules.user.activity.fragmentactivity.UploadPage;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.MyGridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class UploadProjectPicFragment extends BaseFragment implements UploadPage {
	/**
	 * Inflated in onCreateView; findViews searches it and showTipImage uses it as the anchor for
	 * the popup.
	 */
	View rootView;
	TextView titleText, switchStatusText;
	PageAdvancer hostActivity;
	/**
	 * One slot per type code: businessImage 1, taxImage 2, codeImage 3, unonlineImage 4 and
	 * triadImage 5, as assigned by the click listeners in setListeners.
	 */
	public ImageView businessImage, taxImage, codeImage, unonlineImage,
			triadImage;
	/**
	 * Source of every text field sent on submit. setListeners sets it back to null after its own
	 * restore, which lets setUpdateInfo accept a later bean.
	 */
	UpDateInfoBean updateInfo;
	/**
	 * Value of the "from" extra. The code compares it with "claim", "upload", "modification" and
	 * "checking" to pick the visible controls and the endpoint.
	 */
	String sourceFrom;
	/**
	 * Type code of the slot tapped last, 1 to 5. openCamera treats 6 as the project photo grid.
	 */
	public int currentImageType;
	protected LoadingDialog loadingDialog;
	/**
	 * projectType "0" hides the photo list and uses the unclaimed endpoints; "1" shows the list
	 * and uses the upload endpoint.
	 */
	String projectId, projectType = "", recordId;
	private Button nextButton;
	private TextView topText, bottomText;
	LinearLayout certLayout, popupLayout;
	private DashedLineView dashedLine;
	private LinearLayout imageListLayout;
	PopupWindow popupWindow = null;
	boolean pending = false;

	// popup对话框
	private int popupHeight, popupWidthSpec, popupHeightSpec;
	TextView popupTitleText;
	ImageView popupImage;
	private MyGridView imageGrid;
	/**
	 * Parallel to imageNames: entry i is sent as a part named imageNames.get(i). Both lists are
	 * rebuilt on every submit.
	 */
	private List imageBytes = new ArrayList();
	private List imageNames = new ArrayList();

	/**
	 * Chooses which type codes fillUploadParams packs: 4 and 5 when set, otherwise 1 to 4.
	 */
	boolean triadMode = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new UploadResultHandler(this);
	/**
	 * JPEG bytes of the project gallery photos. sendMultipartRequest sends them only when it gets
	 * a non-empty bytesKey.
	 */
	List uploadBytes = new ArrayList();
	ArrayList itemImages;// 描述图片
	/**
	 * Parallel to imageTypes: index i holds the bitmap, and imageTypes holds its type code as a
	 * string such as "3".
	 */
	List imageItems = new ArrayList();
	List imageTypes = new ArrayList();
	/**
	 * Static, so every instance of this fragment shares the same adapter. It is replaced each time
	 * initImageGrid runs.
	 */
	public static PhotoGridAdapter adapter; // 照片Grid适配器
	/**
	 * The numeric request codes match the literal cases 1, 2 and 3 in onActivityResult: 1 is a
	 * gallery pick for a slot, 2 is a camera shot for the photo grid, 3 is a camera shot for a
	 * slot.
	 */
	private final int requestCodeCapture = 2;// 拍照标志位
	private final int requestCodePick = 1;// 相册图片
	private final int requestCodeOther = 3;// 其他图片

	// 仅在尚未设置时保存信息并回显图片
	@Override
	public void setUpdateInfo(UpDateInfoBean updateInfo) {
		// restoreImagesFromInfo touches the views and the adapter, so this may run only after
		// onActivityCreated has found them.
		if (this.updateInfo == null) {
			this.updateInfo = updateInfo;
			restoreImagesFromInfo();
		}
	}

	/**
	 * Reports every page index as ready; this page does no checks of its own.
	 */
	@Override
	public boolean isPageReady(int pageIndex) {
		return true;
	}

	/**
	 * Needs initPopupWindow to have run, because it shows popupWindow at the bottom of rootView
	 * and then fills in the title and the sample image. Under "normal", the image height scales
	 * with the screen width and keeps the drawable's aspect ratio; for example, a 1080-pixel
	 * screen and a 600x400 drawable give a height of 1080*400/600 = 720 and a width of 600.
	 * "triad" and "logo" use wrap-content with 10-pixel vertical margins. Any other style keeps
	 * the earlier layout params.
	 */
	void showTipImage(String title, int icon, String style) {
		popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

		WindowManager wm = (WindowManager) getContextSafe().getSystemService(
				Context.WINDOW_SERVICE);
		popupImage.setVisibility(View.VISIBLE);
		popupTitleText.setText(title);
		Drawable dw = getResources().getDrawable(icon);
		if (style.equals("normal")) {
			int width = wm.getDefaultDisplay().getWidth();
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) popupImage
					.getLayoutParams();
			// The multiplication happens before the integer division, so the result is not
			// truncated to zero when the drawable is wider than it is tall.
			lps.height = width * dw.getIntrinsicHeight() / dw.getIntrinsicWidth();
			lps.width = dw.getIntrinsicWidth();
		} else if (style.equals("triad")) {
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lps.setMargins(0, 10, 0, 10);
			popupImage.setLayoutParams(lps);
		} else if (style.equals("logo")) {
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lps.setMargins(0, 10, 0, 10);
			popupImage.setLayoutParams(lps);
		}
		popupImage.setImageResource(icon);
	}

	/**
	 * Builds a fresh HttpClient with its own connection manager for each call and closes it in
	 * finally. Every map entry becomes a UTF-8 text part, then the image parts are added. On
	 * status 200 the response body comes back as a string; any other status raises HttpException.
	 */
	final String sendMultipartRequest(String url, Map<String, String> params,
			List<byte[]> imageList, String bytesKey, String imgName,
			List<byte[]> bytes, List names) throws IOException, HttpException {
		final HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		// With expect-continue, the client sends the headers first and waits for the server's 100
		// Continue before it streams the multipart body.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ClientConnectionManager mgr = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);
		HttpClient client = new DefaultHttpClient(mgr, httpParams);
		try {
			HttpPost httpPost = new HttpPost(url);
			MultipartEntity requestEntity;
			requestEntity = new MultipartEntity();
			if (params != null && params.size() > 0) {
				Iterator<Entry<String, String>> itor = params.entrySet()
						.iterator();
				while (itor.hasNext()) {
					Entry<String, String> item = itor.next();
					StringBody stringBody = new StringBody((String) item
							.getValue(), Charset.forName("UTF-8"));

					requestEntity.addPart((String) item.getKey(), stringBody);
				}
			}
			// With a non-empty bytesKey and imgName, the request carries the named certificate
			// parts and also every imageList entry under the one bytesKey and file name. Otherwise
			// only the certificate parts go out. For example, uploadProjectImages passes
			// "imageList", but the unclaimed calls pass "", so their gallery photos stay unsent.
			if (!bytesKey.equals("") && !imgName.equals("")) {
				if (bytes != null && bytes.size() > 0) {
					for (int i = 0; i < bytes.size(); i++) {// 多张图片处理
						// The part name doubles as the file name with ".png" appended, so
						// "taxImage" becomes field "taxImage" with file "taxImage.png"; the names
						// list must be at least as long as bytes.
						ByteArrayBody titleImgByteArrayBody = new ByteArrayBody(
								(byte[]) bytes.get(i), names.get(i) + ".png");
						requestEntity.addPart((String) names.get(i),
								titleImgByteArrayBody);
					}
				}
				if (imageList != null && imageList.size() > 0) {
					for (int i = 0; i < imageList.size(); i++) {// 多张图片处理
						ByteArrayBody titleImgByteArrayBody = new ByteArrayBody(
								(byte[]) imageList.get(i), imgName);
						// Every gallery photo is added under the same key, so the server receives
						// several parts with one name.
						requestEntity.addPart(bytesKey, titleImgByteArrayBody);
					}
				}
			} else {
				if (bytes != null && bytes.size() > 0) {
					for (int i = 0; i < bytes.size(); i++) {// 多张图片处理
						ByteArrayBody titleImgByteArrayBody = new ByteArrayBody(
								(byte[]) bytes.get(i), names.get(i) + ".png");
						requestEntity.addPart((String) names.get(i),
								titleImgByteArrayBody);
					}
				}
			}

			httpPost.setEntity(requestEntity);
			// Execute POST method
			HttpResponse response = client.execute(httpPost);
			// Only 200 counts as success, so a 201 or 204 also ends in HttpException; a null
			// response is reported as " null ".
			if (response == null
					|| response.getStatusLine().getStatusCode() != 200) {
				String statusCode = " null ";
				if (response != null) {
					statusCode = "" + response.getStatusLine().getStatusCode();
				}
				throw new HttpException("status code = " + statusCode);
			}
			HttpEntity respEntity = response.getEntity();
			// Reads the whole body into memory before finally shuts down the connection manager.
			return EntityUtils.toString(respEntity, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			mgr.shutdown();
		}
	}

	/**
	 * Shows the shared loadingDialog as cancelable, then starts a new thread with the request and
	 * returns at once. Android does not allow network calls on the main thread.
	 */
	private void postMultipartAsync(String url, Map params, List imageList,
			String bytesKey, String imgName, List bytes, List names) {
		loadingDialog.showLoading("正在上传...");
		loadingDialog.setCancelable(true);
		new Thread(new SubmitRunnable(this, url, params, imageList, bytesKey,
				imgName, bytes, names)).start();
	}

	/**
	 * Needs a non-null updateInfo and len no larger than imageTypes.size(). Copies the user id and
	 * company fields into params, then packs the first len entries into imageBytes and imageNames.
	 * For example, types ["1","5","4"] with triadMode false give businessImage and unonlineImage,
	 * and type 5 is skipped.
	 */
	void fillUploadParams(Map<String,String> params,int len) {
		String companyName = updateInfo.getCompanyName();
		String legalRepresentative = updateInfo.getLegalRepresentative();
		String phone = updateInfo.getPhone();
		String companyAddress = updateInfo.getCompanyAddress();
		String realName = updateInfo.getRealName();
		String idCardNo = updateInfo.getIdCardNo();
		params.put("uid", AppPreferences.getUserId());
		params.put("companyName", companyName);
		params.put("legal", legalRepresentative);
		params.put("phone", phone);
		params.put("companyAddress", companyAddress);
		params.put("idCardNo", idCardNo);
		params.put("realName", realName);

		// Clearing first keeps parts from an earlier attempt out of a retried submit.
		if (imageBytes.size() != 0) {
			imageBytes.clear();
		}
		if (imageNames.size()!=0) {
			imageNames.clear();
		}

		if (triadMode) {
			// 三证合一
			for (int i = 0; i < len; i++) {
				if (((String) imageTypes.get(i)).equals("4")) {

					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("unonlineImage");

				} else if (((String) imageTypes.get(i)).equals("5")) { // 三证合一

					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("triadImage");
				}
			}
		} else {
			// 否则 组织结构代码证
			for (int i = 0; i < len; i++) {
				if (((String) imageTypes.get(i)).equals("1")) { // 营业执照

					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("businessImage");

				} else if (((String) imageTypes.get(i)).equals("2")) { // 税务登记证
					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("taxImage");

				} else if (((String) imageTypes.get(i)).equals("3")) { // 组织机构代码证

					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("codeImage");

				} else if (((String) imageTypes.get(i)).equals("4")) {

					imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(i))
							.getBitmap()));
					imageNames.add("unonlineImage");

				}
			}
		}

	}

	/**
	 * 上传图片
	 */
	void uploadProjectImages(Map params) {
		// The only caller that passes a non-empty key, so only this request includes the
		// uploadBytes gallery photos as "imageList" parts.
		String url = "https://api.upload-service.example/service_api/api/v1/project/upload";

		postMultipartAsync(url, params, uploadBytes, "imageList",
				"imageList.png", imageBytes, imageNames);
	}

	/**
	 * 更新未认领的项目信息
	 * 
	 * @param params
	 */
	final void updateUnclaimedProject(Map params) {
		// The empty key and name make sendMultipartRequest ignore uploadBytes, so only the
		// certificate parts and text fields are sent.
		postMultipartAsync("https://api.upload-service.example/service_api/api/v1/project/unclaim/myupdate", params,
				uploadBytes, "", "", imageBytes, imageNames);
	}

	/**
	 * 上传未认领的项目信息
	 */
	void postUnclaimedProjects(Map params) {
		// Same part layout as updateUnclaimedProject, sent to the create endpoint instead.
		postMultipartAsync("https://api.upload-service.example/service_api/api/v1/project/unclaim/my", params, uploadBytes,
				"", "", imageBytes, imageNames);
	}

	/**
	 * Reads the host activity's intent. Bundle.getString returns null for a missing key, so an
	 * absent extra replaces projectType's empty default with null.
	 */
	private void readIntentExtras() {
		final Intent intent = getActivity().getIntent();
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				sourceFrom = extras.getString("from");
				projectId = extras.getString("pid");
				projectType = extras.getString("PROJECTTYPE");
				recordId = extras.getString("id");
				// Only the "modification" source carries a serialized bean, which setListeners
				// later restores into the slots.
				if (sourceFrom.equals("modification")) {
					updateInfo = (UpDateInfoBean) extras
							.getSerializable("UPDATEINFOBEAN");
				}
			}
		}

	}

	/**
	 * 寻找控件
	 */
	private void findViews() {
		// Must run after onCreateView has inflated rootView. It starts in the certificate layout
		// with matching title and toggle text.
		nextButton = (Button) rootView.findViewById(R.id.next_bt);
		certLayout = (LinearLayout) rootView
				.findViewById(R.id.upload_project_cer_ll); // 组织机构层
		topText = (TextView) rootView.findViewById(R.id.uppic_top_tv);
		bottomText = (TextView) rootView.findViewById(R.id.uppic_bom_tv);
		dashedLine = (DashedLineView)rootView.findViewById(R.id.dashline);
		titleText = (TextView) rootView
				.findViewById(R.id.upload_project_text3);
		switchStatusText = (TextView) rootView
				.findViewById(R.id.upload_change_status);
		// setFlags replaces all paint flags, so anti-aliasing has to be turned back on in the next
		// line.
		switchStatusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		switchStatusText.getPaint().setAntiAlias(true);// 抗锯齿
		titleText.setText("组织机构代码证(副本)");
		switchStatusText.setText("切换至三证合一上传页面");

		imageGrid = (MyGridView) rootView.findViewById(R.id.GridView1); // 项目图片列表
		businessImage = (ImageView) rootView
				.findViewById(R.id.upload_project_image1); // 营业执照
		taxImage = (ImageView) rootView
				.findViewById(R.id.upload_project_image2); // 税务执照
		codeImage = (ImageView) rootView
				.findViewById(R.id.upload_project_image3); // 组织机构
		triadImage = (ImageView) rootView
				.findViewById(R.id.upload_project_image3_1); // 三证合一
		unonlineImage = (ImageView) rootView
				.findViewById(R.id.upload_project_image4);
		imageListLayout = (LinearLayout) rootView
				.findViewById(R.id.upload_imagelist); // 图片列表
	}

	/**
	 * Holds the fragment through a WeakReference so an unfinished load does not keep it in memory.
	 * Only a completed load appends an entry; a failed or cancelled load leaves its type out of
	 * imageTypes.
	 */
	private class ImageLoadListener implements ImageLoadingListener {

		final int imageType;
		final WeakReference<UploadProjectPicFragment> fragmentRef;
		public ImageLoadListener(UploadProjectPicFragment fragment,int type) {
			imageType =type;
			fragmentRef = new WeakReference<UploadProjectPicFragment>(fragment);
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Type 5 switches to the triad layout, types 1 to 3 switch back to the certificate
			// layout, and the logo (type 4) leaves the mode as it is. The loaded bitmap is then
			// appended with its type, in the order the loads finish, not the order they were
			// started.
			if (imageType == 5) {
				fragmentRef.get().triadMode = true;
				fragmentRef.get().titleText.setText("三证合一");
				fragmentRef.get().certLayout.setVisibility(View.GONE);
				fragmentRef.get().codeImage.setVisibility(View.GONE);
				fragmentRef.get().triadImage.setVisibility(View.VISIBLE);
			} else if (imageType != 4) {
				fragmentRef.get().triadMode = false;
				fragmentRef.get().titleText.setText("组织机构代码证(副本)");
				fragmentRef.get().certLayout.setVisibility(View.VISIBLE);
				fragmentRef.get().codeImage.setVisibility(View.VISIBLE);
				fragmentRef.get().triadImage.setVisibility(View.GONE);
			}
			ImageItem imageItem = new ImageItem();
			imageItem.setBitmap(loadedImage);
			fragmentRef.get().imageItems.add(imageItem);
			fragmentRef.get().imageTypes.add("" + imageType);
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}

	}

	/**
	 * Creates loadHandler on the first call so onDestroy has something to clear. RGB_565 uses 2
	 * bytes per pixel instead of ARGB_8888's 4, which halves the bitmap memory. Images are cached
	 * in memory and on disk, and a placeholder shows while loading.
	 */
	public void loadImageInto(final int imageType, String url,
			ImageView imageView) {
		if (loadHandler == null) {
			loadHandler = new ImageLoadHandler(this, getActivity());
		}
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.shangchuan_t).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().displayImage(url, imageView, options,
				new ImageLoadListener(this, imageType));
		
	}

	/**
	 * Inflates the popup once and measures it with unconstrained specs to get popupHeight. The
	 * window spans the full width, wraps its content height, takes focus and closes on outside
	 * touches.
	 */
	private void initPopupWindow() {
		/** 利用layoutInflater获得View **/
		popupWindow = new PopupWindow(getContextSafe());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.upload_ll_popup);
		popupWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		popupHeightSpec = View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		popupLayout.measure(popupWidthSpec, popupHeightSpec);
		popupHeight = popupLayout.getMeasuredHeight();
		// 设置位置
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		BitmapDrawable dw1 = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(dw1);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		popupTitleText = (TextView) view.findViewById(R.id.item_text);
		popupImage = (ImageView) view.findViewById(R.id.upload_image_popup);
		// A tap on the surrounding parent layout closes the popup.
		parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// An empty listener makes the title clickable, so taps on it are consumed by the title
		// itself.
		popupTitleText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		// openCamera picks the request code from currentImageType, so the slot chosen before this
		// tap decides where the photo goes.
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openCamera();
				popupWindow.dismiss();
			}
		});
		// The gallery button is handled by PickImageClickListener, which is given this fragment.
		bt2.setOnClickListener(new PickImageClickListener(this));
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * The transparent selector hides the grid's default press highlight. The new adapter replaces
	 * the static one and is refreshed before it is attached.
	 */
	private void initImageGrid() {
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PhotoGridAdapter(this,
				getActivity()); // 初始化
		adapter.refresh();
		imageGrid.setAdapter(adapter);
		imageGrid.setOnItemClickListener(new GalleryItemClickListener(this));
	}

	/**
	 * The grid and popup must be set up first, because every slot listener below calls
	 * showTipImage, which uses popupWindow.
	 */
	private void setListeners() {
		initImageGrid();
		initPopupWindow();
		businessImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentImageType = 1;
				showTipImage("营业执照", R.drawable.yingyezhizhao,"normal");
			}

		});
		taxImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentImageType = 2;
				showTipImage("税务登记证", R.drawable.shuiwudengjizheng,"normal");
			}
		});
		codeImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentImageType = 3;
				showTipImage("组织机构代码证", R.drawable.zuzhijigoudaimazheng,"normal");
			}
		});
		triadImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentImageType = 5;
				showTipImage("三证合一", R.drawable.sanzhenghecheng,"triad");
			}
		});
		unonlineImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentImageType = 4;
				showTipImage("企业LOGO", R.drawable.companylogo,"logo");
			}
		});

		// The current title decides which way the toggle goes, and the link text is then set to
		// name the other page.
		switchStatusText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (titleText.getText().equals("组织机构代码证(副本)")) {
					triadMode = false;
					titleText.setText("三证合一");
					switchStatusText.setText("切换至组织机构代码证(副本)上传页面");
					certLayout.setVisibility(View.GONE);
					codeImage.setVisibility(View.GONE);
					triadImage.setVisibility(View.VISIBLE);
				} else {
					triadMode = false;
					titleText.setText("组织机构代码证(副本)");
					switchStatusText.setText("切换至三证合一上传页面");
					certLayout.setVisibility(View.VISIBLE);
					codeImage.setVisibility(View.VISIBLE);
					triadImage.setVisibility(View.GONE);
				}
			}
		});

		// Hides or shows the project photo list by source and project type. Combinations not
		// listed keep the layout's own visibility.
		if (sourceFrom.equals("claim")
				|| (sourceFrom.equals("modification") && projectType.equals("0"))
				|| (sourceFrom.equals("checking") && projectType.equals("0"))) {
			imageListLayout.setVisibility(View.GONE);
		} else if (sourceFrom.equals("upload")
				|| (sourceFrom.equals("modification") && projectType
						.equals("1"))
				|| (sourceFrom.equals("checking") && projectType.equals("1"))) {
			imageListLayout.setVisibility(View.VISIBLE);
		}
		// 浏览模式下隐藏上传相关的控件
		if (sourceFrom.equals("checking")) {
			nextButton.setVisibility(View.GONE);
			topText.setVisibility(View.GONE);
			bottomText.setText("项目图集");
			switchStatusText.setVisibility(View.GONE);
			dashedLine.setVisibility(View.GONE);
			// Slots that cannot be clicked open no popup, so a project under review cannot be
			// changed here.
			businessImage.setClickable(false);
			taxImage.setClickable(false);
			codeImage.setClickable(false);
			unonlineImage.setClickable(false);
			triadImage.setClickable(false);
		}
		// Restores the bean read from the intent. Setting updateInfo to null afterwards lets
		// setUpdateInfo accept the next bean.
		if (sourceFrom.equals("modification") && updateInfo != null) {
			restoreImagesFromInfo(); // 从info中读取图片
			updateInfo = null;
		}
		// Creates and shows a new loading dialog before any check. Each early return below
		// dismisses it and shows the dashed line again.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog = new LoadingDialog(getContextSafe(), R.style.dialogTheme);
				loadingDialog.show();
				int len = 0; // 三证合一 ， 组织结构代码证 , 项目图集
				// A snapshot of the entry count; fillUploadParams and the re-pack loops read only
				// the first len entries.
				len = imageTypes.size();

				Map<String,String> params = new HashMap<String, String>();
				if (sourceFrom.equals("upload")
						|| (sourceFrom.equals("modification") && projectType.equals("1"))) { // upload if not claim
					dashedLine.setVisibility(View.GONE); // 去掉虚线
					fillUploadParams(params,len);
					boolean sameType=false;
					// The check uses the title text rather than triadMode, so it follows the page
					// currently shown.
					if (titleText.getText().equals("三证合一")) {

						// sameType stays true only if every entry is type 4 or 5. The first entry
						// of any other type ends the loop and shows the toast.
						// When the check passes, the lists from fillUploadParams are dropped and
						// every picked image is re-sent, the logo as "unonlineImage" and the triad as "triadImage".
						if (imageTypes.size() > 0) {
							for (int i = 0; i < imageTypes.size(); i++) {
								if (((String) imageTypes.get(i)).equals("4")
										|| ((String) imageTypes.get(i))
												.equals("5")) {// 三证合一及LOGO
									sameType = true;
								} else {
									sameType = false;
									break;
								}

							}
							if (sameType) {
								if (imageBytes.size() > 0) {
									imageBytes.clear();
									imageNames.clear();
								}
							} else {
								loadingDialog.dismiss();
								dashedLine.setVisibility(View.VISIBLE); // 恢复虚线
								ToastUtil.showToast(getContextSafe(), "三证合一只能单独添加一种证件");
								return;
							}

							for (int j = 0; j < len; j++) {
								imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(j)).getBitmap()));
								imageNames.add(((String) imageTypes.get(j)).equals("4") ? "unonlineImage" : "triadImage");

							}

						} else {
							loadingDialog.dismiss();
							dashedLine.setVisibility(View.VISIBLE); // 恢复虚线
							ToastUtil.showToast(getContextSafe(), "请先添加三证合一图片");
							return;
						}

					}

					// A new upload has no pid; only a known project id is sent.
					if (projectId != null) {
						params.put("projectId", projectId);
					}
					// A modified upload names its record.
					if (recordId != null) {
						params.put("id", recordId);
					}
					// These fields come straight from updateInfo, which must be set by the time
					// the button is tapped.
					params.put("projectName", updateInfo.getProjectName());
					params.put("itemAmount", updateInfo.getItemAmount());
					params.put("productMain", updateInfo.getProductMain());
					params.put("projectDescription", updateInfo.getProjectDescription());
					params.put("joiningAdvantage", updateInfo.getJoiningAdvantage());
					params.put("joiningCondition", updateInfo.getJoiningCondition());
					// 项目图集：每张已选图片一段 JPEG
					uploadBytes.clear();
					// (photos already on the server, of a modified upload, have no bitmap and are kept there)
					for (int i = 0; i < ForumUploadCache.selectedImages.size(); i++) {
						Bitmap photo = ((ImageItem) ForumUploadCache.selectedImages.get(i)).getBitmap();
						if (photo != null) {
							uploadBytes.add(compressToJpeg(photo));
						}
					}
					// With no certificates, a request goes out only if some gallery photo has a
					// bitmap. For example, len 0 with two new photos uploads, but len 0 with only
					// server photos shows the toast.
					if (len == 0) {
						if (uploadBytes.size() > 0) {
							uploadProjectImages(params);
						} else {
							loadingDialog.dismiss();
							dashedLine.setVisibility(View.VISIBLE); // 恢复虚线
							// if no data upload at all, just alert a message
							ToastUtil.showToast(getContextSafe(), "您上传了0个图片,不修改任何内容");
							return;

						}
					} else {
						// With at least one certificate, the upload goes out even when the gallery
						// is empty.
						uploadProjectImages(params);
					}

				} else if (sourceFrom.equals("claim")
						|| (sourceFrom.equals("modification") && projectType
								.equals("0"))) {
					if (sourceFrom.equals("modification")) {
						dashedLine.setVisibility(View.GONE); // 去掉虚线
					}
					fillUploadParams(params, len);
					boolean sameType=false;
					if (titleText.getText().equals("三证合一")) {
						if (imageTypes.size() > 0) {

							for (int i = 0; i < imageTypes.size(); i++) {
								if (((String) imageTypes.get(i)).equals("4")
										|| ((String) imageTypes.get(i))
												.equals("5")) {// 三证合一及LOGO
									sameType = true;
								} else {
									sameType = false;
									break;
								}

							}
							if (sameType) {
								if (imageBytes.size() > 0) {
									imageBytes.clear();
									imageNames.clear();
								}
							} else {
								loadingDialog.dismiss();
								dashedLine.setVisibility(View.VISIBLE); // 恢复虚线
								ToastUtil.showToast(getContextSafe(), "三证合一只能单独添加一种证件");
								return;
							}

							for (int j = 0; j < len; j++) {
								imageBytes.add(compressToJpeg(((ImageItem) imageItems.get(j)).getBitmap()));
								imageNames.add(((String) imageTypes.get(j)).equals("4") ? "unonlineImage" : "triadImage");

							}

						} else {
							loadingDialog.dismiss();
							dashedLine.setVisibility(View.VISIBLE); // 恢复虚线
							ToastUtil.showToast(getContextSafe(), "请先添加三证合一图片");
							return;
						}
					}
					if (projectId != null) {
						params.put("projectId", projectId);
					}
					// A modification sends its record id and updates the existing entry; a claim
					// creates a new one.
					if (sourceFrom.equals("modification")) {
						params.put("id", recordId);
						updateUnclaimedProject(params);
					} else {
						postUnclaimedProjects(params);
					}
				}
			}
		});
	}

	/**
	 * Needs a non-null updateInfo and a created adapter. Copies the saved gallery items into both
	 * ForumUploadCache lists, sets cacheCursor to their count and refreshes the grid. It then
	 * clears the certificate lists and starts async loads. The lists fill only as the loads
	 * finish: a triad URL gives ["5","4"] or ["4","5"].
	 */
	private void restoreImagesFromInfo() {
		if (updateInfo.getItemImage()!= null) {
			itemImages = (ArrayList) updateInfo.getItemImage();
			if (ForumUploadCache.selectedImages != null) {
				ForumUploadCache.selectedImages.clear();
			}
			if (ForumUploadCache.tempSelectedImages != null) {
				ForumUploadCache.tempSelectedImages.clear();
			}
			ForumUploadCache.selectedImages.addAll(itemImages);

			// 重置全局变量cacheCursor
			ForumUploadCache.cacheCursor = ForumUploadCache.selectedImages
					.size();
			ForumUploadCache.tempSelectedImages.addAll(ForumUploadCache.selectedImages);

			adapter.refresh();
		}

		if (imageTypes.size() > 0) {
			imageTypes.clear();
			imageItems.clear();
		}

		// A non-empty triad URL selects the triad layout and loads only types 5 and 4; otherwise
		// types 1 to 4 are loaded.
		if (updateInfo.getTriadImage() != null && !updateInfo.getTriadImage().equals("")) {
			triadMode = true;
			titleText.setText("三证合一");
			certLayout.setVisibility(View.GONE);
			codeImage.setVisibility(View.GONE);
			triadImage.setVisibility(View.VISIBLE);
			loadImageInto(5, updateInfo.getTriadImage(), triadImage);
			loadImageInto(4, updateInfo.getUnonlineImage(), unonlineImage);
		} else {
			triadMode = false;
			titleText.setText("组织机构代码证(副本)");
			certLayout.setVisibility(View.VISIBLE);
			codeImage.setVisibility(View.VISIBLE);
			triadImage.setVisibility(View.GONE);
			loadImageInto(1, updateInfo.getBusinessLicenseImage(),
					businessImage);
			loadImageInto(2, updateInfo.getTaxRegistrationImage(), taxImage);
			loadImageInto(3, updateInfo.getOrganizationCodeImage(), codeImage);
			loadImageInto(4, updateInfo.getUnonlineImage(), unonlineImage);
		}
	}

	/**
	 * 对得到的bitmap进行缩放以适应最大宽、高的正方形图片.
	 * 
	 * @param bitmap
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		// Scales to exactly maxWidth x maxHeight without keeping the aspect ratio. For example,
		// 960x640 with 480,480 gives factors 0.5 and 0.75 and a 480x480 result. Filtering is
		// turned on for smoother resampling.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) maxWidth / w, (float) maxHeight / h);
		return Bitmap
				.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	// 压缩位图并转化成JPEG格式字节数组
	public byte[] compressToJpeg(Bitmap bitmap) {
		// Every image, whatever its size, becomes a 480x480 JPEG at quality 50 before upload.
		Bitmap bmp = scaleBitmap(bitmap, 480, 480);
		// 将 Bitmap 转换成JPEG 格式
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 50, os);
		try {
			// flush and close do nothing on a ByteArrayOutputStream, so the bytes are returned in
			// either case.
			os.flush();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return os.toByteArray();

	}

	/**
	 * The order matters: extras are read before setListeners checks sourceFrom, and views are
	 * found before listeners use them. The cast fails if the host activity does not implement
	 * PageAdvancer.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("TAG", "onActivityCreated");
		hostActivity = (PageAdvancer) getActivity();
		loadingDialog = new LoadingDialog(getContextSafe(), R.style.dialogTheme);
		readIntentExtras();
		findViews();
		setListeners();
	}

	ImageLoadHandler loadHandler = null;

	/**
	 * Code 1 decodes a gallery pick into the current slot, code 2 adds a camera shot to the shared
	 * photo list, and code 3 puts a camera shot into the current slot. A result that is not
	 * RESULT_OK changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		switch (requestCode) {
		case 1:
			if (Activity.RESULT_OK == resultCode) { // 选择系统相册
				ContentResolver resolver = getContextSafe().getContentResolver();
				try {
					Uri originalUri = data.getData(); // 获得图片的uri
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes as
					// 2000x1500, a quarter of the pixels.
					options.inSampleSize = 2;
					InputStream in = resolver.openInputStream(originalUri);
					Bitmap photo;
					try {
						photo = BitmapFactory.decodeStream(in, null, options);
					} finally {
						if (in != null) {
							in.close();
						}
					}
					ImageItem imageItem = new ImageItem();
					imageItem.setBitmap(photo);

					// Drops the slot's earlier entry so the new image is appended in its place.
					for (int i = 0; i < imageTypes.size(); i++) {
						if (((String) imageTypes.get(i)).equals(currentImageType + "")) {
							imageItems.remove(i);
							imageTypes.remove(i);
						}
					}
					switch (currentImageType) {
					case 1:
						businessImage.setImageBitmap(photo);
						imageItems.add(imageItem);
						imageTypes.add(currentImageType + "");
						break;
					case 2:
						taxImage.setImageBitmap(photo);
						imageItems.add(imageItem);
						imageTypes.add(currentImageType + "");
						break;
					case 3:
						codeImage.setImageBitmap(photo);
						imageItems.add(imageItem);
						imageTypes.add(currentImageType + "");
						break;
					case 4:
						unonlineImage.setImageBitmap(photo);
						imageItems.add(imageItem);
						imageTypes.add(currentImageType + "");
						break;
					case 5:
						triadImage.setImageBitmap(photo);
						imageItems.add(imageItem);
						imageTypes.add(currentImageType + "");
						break;
					}

				} catch (IOException e) {
					// 读取图片失败时忽略
				}
			}
			break;
		case 2: {

			// Grid photos are accepted only while fewer than five are selected. The temp list is
			// then rebuilt as a copy of the selected list.
			if (ForumUploadCache.selectedImages.size() < 5) {
				if (Activity.RESULT_OK == resultCode) { // 如果是直接从相机获取
					String name = String.valueOf(System.currentTimeMillis());// 用系统时间命名
					Bundle bundle = data.getExtras();
					// Without an output URI, the camera returns only a small thumbnail under the
					// "data" extra.
					Bitmap bitmap = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
					BitmapFileCache.saveBitmap(name, bitmap);
					ImageItem item = new ImageItem();
					item.setBitmap(bitmap);
					ForumUploadCache.selectedImages.add(item);
					if (ForumUploadCache.tempSelectedImages != null) {
						ForumUploadCache.tempSelectedImages.clear();
					}
					ForumUploadCache.tempSelectedImages
							.addAll(ForumUploadCache.selectedImages);// 更新存储
				}
			}

			break;
		}
		case 3: {

			if (Activity.RESULT_OK == resultCode) { // 如果是直接从相机获取
				String name = String.valueOf(System.currentTimeMillis());// 用系统时间命名
				Bundle bundle = data.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
				BitmapFileCache.saveBitmap(name, bitmap);

				for (int i = 0; i < imageTypes.size(); i++) {
					if (((String) imageTypes.get(i)).equals(currentImageType + "")) {
						imageItems.remove(i);
						imageTypes.remove(i);
					}
				}
				ImageItem item;
				switch (currentImageType) {
				case 1:
					businessImage.setImageBitmap(bitmap);
					item = new ImageItem();
					item.setBitmap(bitmap);
					imageItems.add(item);
					imageTypes.add(currentImageType + "");
					break;
				case 2:
					taxImage.setImageBitmap(bitmap);
					item = new ImageItem();
					item.setBitmap(bitmap);
					imageItems.add(item);
					imageTypes.add(currentImageType + "");
					break;
				case 3:
					codeImage.setImageBitmap(bitmap);
					item = new ImageItem();
					item.setBitmap(bitmap);
					imageItems.add(item);
					imageTypes.add(currentImageType + "");
					break;
				case 4:
					unonlineImage.setImageBitmap(bitmap);
					item = new ImageItem();
					item.setBitmap(bitmap);
					imageItems.add(item);
					imageTypes.add(currentImageType + "");
					break;
				case 5:
					triadImage.setImageBitmap(bitmap);
					item = new ImageItem();
					item.setBitmap(bitmap);
					imageItems.add(item);
					imageTypes.add(currentImageType + "");
					break;
				}
			}
			break;
		}
		}

	}

	/**
	 * Stores the value and returns this so calls can be chained.
	 */
	public UploadProjectPicFragment setUploadType(int uploadType) {
		this.uploadType = uploadType;
		return this;
	}

	/**
	 * Unlike setUpdateInfo, this replaces any existing bean and restores no images.
	 */
	public void setUpdateInfoDirect(UpDateInfoBean updateInfo) {
		this.updateInfo = updateInfo;
	}

	private int uploadType;
	String imageMimeType = "image/*";

	/**
	 * Stops with a toast unless external storage is mounted. Type 6 uses requestCodeCapture for
	 * the photo grid; every other type uses requestCodeOther for the tapped slot.
	 */
	public void openCamera() {
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			ToastUtil.showToast(getContextSafe(), "请检查内存卡");
			return;
		}
		if (currentImageType == 6) {
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCodeCapture);
		} else {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
					requestCodeOther);// 意图 获取相机的照片数据
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates without attaching to the container; the view is kept in rootView for findViews and
	 * as the popup anchor.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.i("TAG", "onCreateView");
		rootView = inflater.inflate(R.layout.view_uploadprojectpic, container,
				false);
		return rootView;
	}

	/**
	 * Removes every pending message and callback from loadHandler so none runs after the fragment
	 * is destroyed.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadHandler != null) {
			loadHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Refreshes the static adapter, created in onActivityCreated, before the page shows again, so
	 * the grid reflects changes to the shared ForumUploadCache lists.
	 */
	@Override
	public void onStart() {
		adapter.refresh();
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
