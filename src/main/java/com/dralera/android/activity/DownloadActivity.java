/*
 * Lists recommended apps and lets the user download, cancel, resume or install each one through
 * the bound DLService. onCreate builds the list, picks the public Downloads folder, gets the
 * shared download managers, loads the app list (cached JSON first, then a network request) and
 * starts and binds the service. parseApps matches each app against its file on disk and any known
 * task to set its state flags. A click checks the network, may ask for confirmation on mobile
 * data, and then handleAppAction picks one action from those flags.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.downloader.DLService;
import com.dralera.android.downloader.DownloadListener;
import com.dralera.android.entity.AppInfo;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.JsonStorage;
import com.dralera.android.web.NetworkUtils;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.DownloadStateManager;
import unnamed.DownloadTask;
import unnamed.DownloadTaskManager;
import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;

public class DownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.download_toolbar) Toolbar mToolBar;
    @InjectView(R.id.rl_loading) RelativeLayout rl_loading;
    /**
     * Stays null until the service is connected; handleAppAction and onDestroy check for that.
     */
    DLService downloadService;
    Handler updateHandler;
    DownloadListener downloadListener = new DownloadProgressListener(this);
    private final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    private ListView listView;
    private String downloadPath;
    /**
     * Static and fetched again in each onCreate; the static helpers below read it, so they depend
     * on onCreate having run first.
     */
    static DownloadStateManager downloadManager;
    private DownloadListAdapter adapter;
    private static DownloadTaskManager downloadTaskManager;
    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.download);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("应用推荐");
        mToolBar.setLogoDescription("应用推荐");
        mToolBar.setTitleTextColor(android.graphics.Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setSelector(R.drawable.home_item_selector);
        listView.setSmoothScrollbarEnabled(true);
        listView.setCacheColorHint(0);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        ImageLoaderHelper.attachScrollPauser(listView);
        adapter = new DownloadListAdapter(this, apps, this);
        listView.setAdapter(adapter);
        // The handler receives the same list and adapter the screen shows, so its updates show up
        // in this list.
        updateHandler = new DownloadHandler(apps, adapter, listView);

        File dir =
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdir();
        }
        downloadPath = dir.getPath();

        downloadManager = DownloadStateManager.getInstance(this
                .getApplicationContext());
        downloadTaskManager = DownloadTaskManager.getInstance(this.getApplicationContext());

        loadApps(true);

        // Starting the service as well as binding it keeps it running after unbindService in
        // onDestroy.
        startService(new Intent(this, DLService.class));
        bindService(new Intent(this, DLService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);


    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows so that progress that changed while the screen was hidden becomes
        // visible.
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Any cached copy is parsed and shown at once; the overlay appears only when no cache exists.
     * The network request is sent either way, and forceUpdate is passed to its callback.
     */
    void loadApps(boolean forceUpdate) {
        JSONObject data =
                JsonStorage.load(UrlBuilder.getFullUrl("/message/apps"));
        if (data != null) {
            parseApps(data);
        } else {
            rl_loading.setVisibility(View.VISIBLE);
        }

        RequestParams params = new RequestParams();
        params.put("channel", ApiConfig.getChannel());
        params.put("pkg", ApiConfig.getPackageName());
        ApiClient.getWithUrlFlag("/message/apps", params, true,
                new DownloadWebCallback(this,
                        "[recommandapps](/message/apps)", forceUpdate));
    }

    protected void parseApps(JSONObject json) {
        // The list is cleared first so that parsing the cache and then the response does not
        // duplicate entries; when "apps" is missing it stays empty and the overlay keeps its
        // current visibility.
        apps.clear();
        JSONArray arr = (JSONArray) json.opt("apps");
        if (arr == null) {
            this.showDefaultToast("数据跑的太慢了,同学你还是过会再来吧~");
            return;
        }
        // Only fields marked with Gson's @Expose are read from the JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ArrayList<AppInfo> as =
                gson.fromJson(arr.toString(),
                        new DownloadListTypeToken(this).getType());
        apps.addAll(as);

        for (AppInfo app : apps) {
            File file = new File(downloadPath, app.getApkName());
            // The state comes from two checks. With a file and a task in the manager's active
            // list, the app is marked paused; with a file and some other task, it is downloading;
            // with a file and no task, it is downloaded at 100; with no file, everything is reset
            // to 0 and any stored task is removed.
            if (apkExists(file)) {
                DownloadTask task = downloadManager.findTask(app.getUrl());
                if (task != null) {
                    if (isPausedTask(task.getUrl())) {
                        app.setIsDownload(false);
                        app.setIsDownloading(false);
                        app.setIsPaused(true);
                        Logger.logDebug(app.getName() + "暂停下载");
                    } else {
                        app.setIsDownload(false);
                        app.setIsDownloading(true);
                        app.setIsPaused(false);
                        Logger.logDebug(app.getName() + "正在下载");
                    }
                    app.setProgress(task.getProgress());
                } else {
                    app.setIsDownloading(false);
                    app.setIsDownload(true);
                    app.setIsPaused(false);
                    app.setProgress(100);
                    Logger.logDebug(app.getName() + "已下载");
                }
            } else {
                app.setIsPaused(false);
                app.setIsDownload(false);
                app.setIsDownloading(false);
                app.setProgress(0);
                downloadTaskManager.removeTask(app.getUrl());
            }
            // The notification id is the app's position in the list, e.g. the third app gets 2.
            app.setNotifyId(apps.indexOf(app));
        }

        adapter.notifyDataSetChanged();
        // Hidden only after a successful parse.
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        AppInfo app = apps.get(position);
        startDownload(app);
    }

    void startDownload(final AppInfo app) {
        Context context = this;
        if(!NetworkUtils.isNetworkAvailable(context)){
            ToastUtil.showToast("请打开手机网络再试试吧", ToastColors.blueColor);
            return;
        }

        // On mobile data the user must answer a dialog that cannot be cancelled;
        // DownloadConfirmListener handles the choice, while on Wi-Fi the action runs straight
        // away.
        if (!NetworkUtils.isWifiConnected()) {
            final ShelfDialog shelfdialog = ShelfDialog.create(this);
            shelfdialog.setTitle("提示")
                    .setMessage("非WIFI环境下载将花费较多流量，是否继续？")
                    .setCancelable2(false)
                    .setRightButtonText("否")
                    .setLeftButtonText("是")
                    .setListener(new DownloadConfirmListener(this, app, shelfdialog))
                    .show();
        } else {
            handleAppAction(app);
        }
    }

    void handleAppAction(AppInfo app) {
        // Without a bound service, only installing a finished download can proceed, since that
        // path does not use the service.
        if (downloadService == null
                && (app.isDownloading() || app.isPaused() || !app.isDownloaded())) {
            return;
        }
        // Checked in order, so a downloading app is cancelled, a paused one is restarted with the
        // same path, file name and notification id, and a downloaded one is installed.
        if (app.isDownloading()) {
            downloadService.cancelDownload(app.getUrl());
        } else if (app.isPaused()) {
            downloadService.startDownload(app.getUrl(), downloadPath,
                    app.getApkName(), app.getNotifyId(), R.mipmap.tifenapp);
        } else if (app.isDownloaded()) {
            File file = new File(downloadPath, app.getApkName());
            DLService.installApk(this, file);
        } else {
            downloadManager.getTaskIndex(app.getUrl());
            downloadManager.getTaskStatus(app.getUrl());

            downloadService.startDownload(app.getUrl(), downloadPath,
                    app.getApkName(), app.getNotifyId(), R.mipmap.tifenapp);
        }
    }


    /**
     * Returns the position of the first app whose URL equals url, or -1 when none matches.
     */
    int findAppIndex(String url) {
        for (AppInfo app : apps) {
            if (app.getUrl().equals(url)) {
                return apps.indexOf(app);
            }
        }

        return -1;
    }

    private static boolean isPausedTask(String url) {
        List<DownloadTask> pausingTasks = downloadManager.getActiveTasks();
        for (DownloadTask task : pausingTasks) {
            if (task.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    static boolean isTaskRunning(String url) {
        // Unlike isPausedTask, this searches every task the manager holds, not only the active
        // ones.
        List<DownloadTask> tasks = downloadManager.getAllTasks();
        for (DownloadTask task : tasks) {
            if (task.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    private boolean apkExists(File file) {
        return file.exists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the service's listener afterwards stops progress callbacks from reaching this
        // closed screen.
        unbindService(serviceConnection);
        if (downloadService != null) {
            downloadService.setListener(null);
        }
        downloadListener = null;
    }

    @Override
    public void goBack() {
        finish();
    }

}
