/*
 * Builds a full-screen list of recommended apps entirely in code: a title bar with this app's
 * label and a back button above a grid of entries read from the apps.json asset. Entries whose
 * package is already installed are dropped before the grid is filled, so the adapter and the
 * item-click listener share one list of uninstalled apps and index it by the same grid position.
 * Tapping an entry either launches that package or opens its store page in a market app or
 * browser. The back button and the Back key both start the activity named by
 * Config.getHomeActivity() when that class loads, then finish this one.
 */
package ad.activity;

import ad.Config;
import ad.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListActivity extends Activity {

    /**
     * Assigned twice in onCreate: first from the installed label, which becomes the title text,
     * then by parseJsonFromApps from the JSON "app_name" key, which replaces the field but not the
     * already-set title.
     */
    private String app_name;
    /**
     * The same list object is handed to RecomAdapter, so a grid position maps directly to an index
     * here; any change to this list must be mirrored in the adapter's view of it.
     */
    private ArrayList<RecomEntity> mArrayList;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置背景
        LinearLayout mRecomLL = new LinearLayout(this); //背景布局,即最顶层布局
        AssetManager am = getAssets();

        // Read through the class loader under "assets/nio/...", unlike start.png below, which is
        // opened through AssetManager at a path built by Config.getSdkFilePath.
        InputStream is = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/recommend_1_bg.png");

        Drawable bg_drawable = Drawable.createFromStream(is, "null");

        mRecomLL.setBackground(bg_drawable);
        mRecomLL.setOrientation(LinearLayout.VERTICAL);
        mRecomLL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Stays null when start.png cannot be opened; close() accepts null, so the cleanup further
        // down still runs.
        InputStream isStart = null;
        try {
            isStart = am.open(Config.getSdkFilePath("applist/layoutimg/start.png"));
        } catch (IOException e) {
            if (Util.DEBUG) {
                Log.e("start.png", "null");
            }
            e.printStackTrace();
        }

        LinearLayout llTitleBar = new LinearLayout(this);
        LinearLayout llTitle = new LinearLayout(this);
        LinearLayout llBtn = new LinearLayout(this);

        //GridView
        LinearLayout mRecomLL2 = new LinearLayout(this);//GridView布局
        GridView mRecomGV = new GridView(this); //GV

        //设置标题与返回键布局高度 与GridView布局高度比1:4
        llTitleBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRecomLL.addView(llTitleBar);

        //设置标题与返回键的布局宽度 4:1
        llTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4));
        llBtn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        //设置居中属性
        llTitle.setGravity(Gravity.CENTER);
        llBtn.setGravity(Gravity.CENTER);

        llTitleBar.addView(llTitle);
        llTitleBar.addView(llBtn);

        //设置标题属性
        TextView mTV = new TextView(this);
        app_name = getApplicationNameByPackageName(this);
        mTV.setText(app_name);

        mTV.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        mTV.setTextSize(20);

        llTitle.addView(mTV);

        //设置返回键属性
        Button mBack = new Button(this);
        // Fixed 70×28 dp size, converted to pixels by Util.dpiToPixels so the button keeps its
        // size across screen densities.
        mBack.setLayoutParams(new LinearLayout.LayoutParams(Util.dpiToPixels(this, 70), Util.dpiToPixels(this, 28)));

        mBack.setBackground(Drawable.createFromStream(isStart, "null"));
        // Both streams are closed only after their drawables have been decoded, because
        // createFromStream reads from them.
        close(is);
        close(isStart);
        llBtn.addView(mBack);

        //设置包含GridView的布局属性
        mRecomLL2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 4));

        //设置gridview每行显示的条目数量
        mRecomGV.setNumColumns(GridView.AUTO_FIT);
        mRecomGV.setColumnWidth(Util.dpiToPixels(this, 90));
        mRecomGV.setPadding(Util.dpiToPixels(this, 10), 0, 0, 0);

        mRecomLL2.addView(mRecomGV);
        mRecomLL.addView(mRecomLL2);

        //设置布局
        setContentView(mRecomLL);

        // Leaves the list for the home activity; finish() runs even when the class is missing, so
        // the button always closes this screen.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent1 = null;

                Class<?> homeClass = null;
                try {
                    // Config.getHomeActivity() must name a class this class loader can find.
                    // Otherwise intent1 stays null and the list only finishes.
                    homeClass = Class.forName(Config.getHomeActivity());

                    if (Util.DEBUG)
                        Log.e("onClick:", "正在跳转到主界面:" + homeClass.toString());

                    intent1 = new Intent(AppListActivity.this, homeClass);

                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                }

                if (intent1 != null) startActivity(intent1);
                finish();
            }
        });

        //实例化RecomEntity
        String strJson = Util.readAssetAsString(this, Config.getSdkFilePath("applist/apps.json"), "utf-8");
        List<RecomEntity> list = parseJsonFromApps(strJson);
        // The cast holds because parseJsonFromApps always returns an ArrayList.
        mArrayList = (ArrayList<RecomEntity>) list;
        // unInstalled edits the list in place and returns the same object, so this reassignment
        // keeps the reference unchanged.
        mArrayList = unInstalled(this, mArrayList);
        mRecomGV.setAdapter(new RecomAdapter(this, mArrayList));

        mRecomGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mArrayList directly because the adapter shows that same
                // list in the same order.
                openApp(mArrayList.get(position).getPkg());
            }
        });

    }

    /**
     * 解析Json
     */
    private List<RecomEntity> parseJsonFromApps(String json) {
        // Entries parsed before a JSONException are kept, e.g. if the third object lacks "pkg" the
        // first two are returned; a missing "appsdata" array yields an empty list.
        List<RecomEntity> list = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            // Throws before any entry is read when "app_name" is absent, so that key is required
            // for any app to be listed.
            app_name = object.getString("app_name");

            JSONArray array = object.getJSONArray("appsdata");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String caption = obj.getString("caption");
                // The icon path goes through Config.getSdkFilePath here, so RecomAdapter can pass
                // it straight to AssetManager.open.
                String icon = Config.getSdkFilePath(obj.getString("icon"));
                String pkg = obj.getString("pkg");
                if (Util.DEBUG)
                    Log.e("parseJsonFromApps:", "正在解析apps.json");
                list.add(new RecomEntity(caption, icon, pkg));
            }

        } catch (JSONException e) {
            if (Util.DEBUG)
                Log.e("parseJsonFromApps:", "解析apps.json出错");
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 从列表中移除已安装的应用,返回剩余的未安装应用
     */
    private ArrayList<RecomEntity> unInstalled(Context context, ArrayList<RecomEntity> mlist) {
        // Collects the indexes of list entries whose package matches an installed one, comparing
        // each entry with every installed package.
        ArrayList<Integer> arrayList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packList = pm.getInstalledPackages(0);
        if (packList != null)
            for (int i = 0; i < mlist.size(); i++) {
                for (int j = 0; j < packList.size(); j++) {
                    PackageInfo pak = packList.get(j);

                    if (pak.packageName.equals(mlist.get(i).getPkg())) {
                        arrayList.add(i);
                    }
                }
            }

        if (arrayList.size() > 0) {
            // Removes from the highest index down so earlier removals do not shift indexes still
            // pending, e.g. with matches [1, 3] in five entries, index 3 goes first, then 1.
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                // The int cast selects remove(int index); passing the Integer would call
                // remove(Object) and look for an equal element instead.
                mlist.remove((int) arrayList.get(i));
            }
        }

        return mlist;
    }

    private void openApp(String pkgName) {
        // 根据包名获取应用信息
        PackageInfo packageInfo = null;
        try {
            // Throws NameNotFoundException when the package is not installed, which leaves
            // packageInfo null and selects the store branch below.
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            if (Util.DEBUG)
                Log.e("openApp:", "正在启动浏览器或市场");
            // 跳转到应用网页
            Intent intentHttp = new Intent(Intent.ACTION_VIEW);
            // The market URI is tried first; resolveActivity checks that some activity handles it
            // before startActivity, which would otherwise throw ActivityNotFoundException.
            intentHttp.setData(Uri.parse("market://details?id=" + pkgName));

            //Verify it resolves
            if (intentHttp.resolveActivity(getPackageManager()) != null) {
                startActivity(intentHttp);
            } else {
                // Fallback when no market app handles the first URI: the same intent is retargeted
                // to the web store page, which a browser can open.
                intentHttp.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));

                if (intentHttp.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentHttp);
                } else {
                    Toast.makeText(AppListActivity.this, "没浏览器,没市场", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // 启动已安装的应用
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            // Restricting a MAIN/LAUNCHER query to the package finds its launchable activities; if
            // none are found, nothing starts.
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
            Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
            ResolveInfo resolveInfo = iterator.hasNext() ? iterator.next() : null;
            if (resolveInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Only the first launcher match is used, and only its package name; the launch
                // intent itself comes from getLaunchIntentForPackage.
                Intent intent1 = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent1);
            }
        }
    }

    /** Closes an image stream once it is decoded; a stream that could not be opened is null. */
    private static void close(InputStream is) {
        // Null is accepted because callers pass streams whose open may have failed.
        if (is == null) return;
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String getApplicationNameByPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        // Returned as is when the own package cannot be looked up, so the title is then an empty
        // string.
        String result = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Holder for the views of one grid cell, stored as the cell's tag so a recycled cell can be
     * refilled without rebuilding its views.
     */
    private static class RecomGridView {
        private ImageView mIVrecomGV;
        private TextView mTVrecomGV;
        private RelativeLayout mLLrecomGV;
    }

    /**
     * Draws each entry of the shared list as a tile whose background cycles through six images;
     * click handling uses the outer list, not getItem or getItemId.
     */
    class RecomAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * The six tile backgrounds, decoded once when the adapter is built and reused by every
         * getView call.
         */
        private ArrayList<Drawable> mList;
        private RecomEntity mRecomEntity;
        /**
         * Same list instance as the activity's mArrayList, so getCount follows its filtered size.
         */
        private ArrayList<RecomEntity> mArrayList;

        public RecomAdapter(Context mContext, ArrayList<RecomEntity> list) {
            super();
            this.mContext = mContext;
            this.mArrayList = list;
            initList();
        }

        /**
         * Builds mList in order bg_1 to bg_6 so that position % 6 picks them in sequence.
         */
        private void initList() {
            mList = new ArrayList<>();
            InputStream is1 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_1.png");
            InputStream is2 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_2.png");
            InputStream is3 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_3.png");
            InputStream is4 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_4.png");
            InputStream is5 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_5.png");
            InputStream is6 = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/applist1_bg_6.png");
            Drawable d1 = Drawable.createFromStream(is1, "null");
            Drawable d2 = Drawable.createFromStream(is2, "null");
            Drawable d3 = Drawable.createFromStream(is3, "null");
            Drawable d4 = Drawable.createFromStream(is4, "null");
            Drawable d5 = Drawable.createFromStream(is5, "null");
            Drawable d6 = Drawable.createFromStream(is6, "null");
            close(is1);
            close(is2);
            close(is3);
            close(is4);
            close(is5);
            close(is6);

            mList.add(d1);
            mList.add(d2);
            mList.add(d3);
            mList.add(d4);
            mList.add(d5);
            mList.add(d6);

        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecomGridView view = null;
            // A new cell is built only when there is no recycled view; otherwise the holder saved
            // in the tag supplies the views to refill.
            if (convertView == null) {
                //在gridview中，每一个条目是一个自定义的view（相对布局，包含广告标志、图标、标题和下载标签）

                RelativeLayout backLL = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                backLL.setGravity(Gravity.CENTER_HORIZONTAL);
                backLL.setLayoutParams(lp);

                RelativeLayout rl = new RelativeLayout(mContext);
                // Each tile is 90×150 dp inside a centered outer layout; the children below are
                // placed by top and left margins inside it.
                rl.setLayoutParams(new RelativeLayout.LayoutParams(Util.dpiToPixels(mContext, 90), Util.dpiToPixels(mContext, 150)));
                backLL.addView(rl);

                ImageView AdGV = new ImageView(mContext);
                RelativeLayout.LayoutParams Adlp = new RelativeLayout.LayoutParams(Util.dpiToPixels(mContext, 20), Util.dpiToPixels(mContext, 20));
                // The 20 dp badge sits 60 dp from the left, flush with the top of the tile.
                Adlp.setMargins(Util.dpiToPixels(mContext, 60), 0, 0, 0);
                AdGV.setLayoutParams(Adlp);
                InputStream isAd = getClass().getClassLoader().getResourceAsStream("assets/nio/applist/layoutimg/ad.png");
                Drawable dAd = Drawable.createFromStream(isAd, "null");
                close(isAd);
                AdGV.setImageDrawable(dAd);
                rl.addView(AdGV);

                ImageView ivrecomGV = new ImageView(mContext);
                RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(Util.dpiToPixels(mContext, 40), Util.dpiToPixels(mContext, 40));
                ivlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // 40×40 dp icon placed 20 dp from the top; its caption starts at 76 dp and the
                // download label at 110 dp, stacking the three vertically.
                ivlp.setMargins(Util.dpiToPixels(mContext, 25), Util.dpiToPixels(mContext, 20), 0, 0);
                ivrecomGV.setLayoutParams(ivlp);
                rl.addView(ivrecomGV);

                AutoScrollTextView tvrecomGV = new AutoScrollTextView(mContext);
                RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(Util.dpiToPixels(mContext, 80), Util.dpiToPixels(mContext, 40));
                tvrecomGV.setTextSize(16);
                tvrecomGV.setSingleLine();
                tvrecomGV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A repeat limit of -1 makes the marquee loop forever for captions wider than 80
                // dp.
                tvrecomGV.setMarqueeRepeatLimit(-1);
                tvlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvrecomGV.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                tvlp.setMargins(0, Util.dpiToPixels(mContext, 76), 0, 0);
                tvrecomGV.setLayoutParams(tvlp);
                rl.addView(tvrecomGV);

                TextView DownloadTV = new TextView(mContext);
                RelativeLayout.LayoutParams Downlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Util.dpiToPixels(mContext, 30));
                DownloadTV.setTextSize(10);
                DownloadTV.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                Downlp.setMargins(0, Util.dpiToPixels(mContext, 110), 0, 0);
                DownloadTV.setText("DownLoad");
                Downlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                DownloadTV.setLayoutParams(Downlp);
                DownloadTV.setPadding(10, 10, 10, 10);

                //设置按钮圆角矩形
                float outerRadians[] = {20, 20, 20, 20, 20, 20, 20, 20};//左上,右上,右下,左下
                // Eight values are x/y radius pairs for the four corners, so every corner gets a
                // 20 px radius; null inset and inner radii give a solid rounded rectangle.
                RoundRectShape rr = new RoundRectShape(outerRadians, null, null);
                ShapeDrawable bgShape = new ShapeDrawable(rr);
                // Alpha 0x3c is 60 of 255, about 24% opaque white over the tile.
                bgShape.getPaint().setColor(Color.argb(0x3c, 0xff, 0xff, 0xff));
                bgShape.getPaint().setStyle(Paint.Style.FILL);
                DownloadTV.setBackground(bgShape);
                rl.addView(DownloadTV);

                //得到各个控件的对象
                view = new RecomGridView();
                view.mIVrecomGV = ivrecomGV;
                view.mTVrecomGV = tvrecomGV;
                view.mLLrecomGV = rl;
                //将控件对象保存到条目的最外层布局中,以便复用
                convertView = backLL;
                // Tagging the outermost view matters because GridView hands that same view back as
                // convertView.
                convertView.setTag(view);
            } else {
                view = (RecomGridView) convertView.getTag();
            }

            // Backgrounds cycle by position, e.g. position 7 gives 7 % 6 = 1, the second image
            // (bg_2).
            Drawable dbg = mList.get(position % 6);
            view.mLLrecomGV.setBackground(dbg);

            //设置资源
            mRecomEntity = mArrayList.get(position);

            AssetManager am = mContext.getAssets();
            InputStream is = null;
            // Icons are reopened and decoded on every getView call, including for recycled cells,
            // since nothing caches the bitmaps.
            try {
                is = am.open(mRecomEntity.getIcon());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bm = BitmapFactory.decodeStream(is);
            close(is);
            view.mTVrecomGV.setText(mRecomEntity.getCaption());
            view.mIVrecomGV.setImageBitmap(bm);

            return convertView;
        }

    }

    /**
     * Holds one apps.json entry; getIcon returns the asset path already resolved by
     * Config.getSdkFilePath, and getPkg is the key used both for installed-package matching and
     * for launching.
     */
    class RecomEntity {
        private String caption;
        private String icon;
        private String pkg;

        public RecomEntity() {
            super();
        }

        public RecomEntity(String caption, String icon, String pkg) {
            super();
            this.caption = caption;
            this.icon = icon;
            this.pkg = pkg;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        @Override
        public String toString() {
            return "RecomEntity{" +
                    "caption='" + caption + '\'' +
                    ", icon='" + icon + '\'' +
                    ", pkg='" + pkg + '\'' +
                    '}';
        }
    }

    @SuppressLint("AppCompatCustomView")
    private class AutoScrollTextView extends TextView {

        public AutoScrollTextView(Context context) {
            super(context);
        }

        public AutoScrollTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean isFocused() {
            return true;
        }   //必须有此方法,才会产生滚动效果
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the back button: it starts the home activity when that class loads and
        // always finishes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = null;
            Class<?> homeClass = null;
            try {
                homeClass = Class.forName(Config.getHomeActivity());
                if (Util.DEBUG)
                    Log.e("onClick:", "正在跳转到主界面:" + homeClass.toString());

                intent1 = new Intent(AppListActivity.this, homeClass);

            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            }
            if (intent1 != null) startActivity(intent1);
            finish();
            // Returning false after finish() keeps the default Back handling from running here;
            // other keys fall through to the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
